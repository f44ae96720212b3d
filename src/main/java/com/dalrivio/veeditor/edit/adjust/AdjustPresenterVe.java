/*
 * Supplies the colour-adjustment items and their defaults for the editor. Nine adjustment ids
 * index two read-only maps built once in the static block: one of default values, all zero, and
 * one of whether a value may be negative. getItems builds the item list on its first call by
 * walking four parallel arrays by position. It pairs each id with a label, an icon and a resource
 * path under the adjust root, and later calls return the cached list.
 */
package com.dalrivio.veeditor.edit.adjust;

import com.dalrivio.vebase.R;
import com.dalrivio.vebase.VeApplication;
import com.dalrivio.vebase.demo.model.FilterItem;
import com.dalrivio.vebase.resource.ResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdjustPresenterVe extends AdjustContract.PresenterVe {
    //<editor-fold desc="调节定义">
    /**
     * 亮度
     */
    private final static int AdjustBrightness = 0x0080100;
    /**
     * 对比度
     */
    private final static int AdjustContrast = 0x0080200;
    /**
     * 色温
     */
    private final static int AdjustTemperature = 0x0080300;
    /**
     * 饱和度
     */
    private final static int AdjustSaturation = 0x0080400;
    /**
     * 褪色
     */
    private final static int AdjustFade = 0x0080500;
    /**
     * 高光
     */
    private final static int AdjustHighlight = 0x0080600;
    /**
     * 阴影
     */
    private final static int AdjustShadow = 0x0080700;
    /**
     * 晕影
     */
    private final static int AdjustVignetting = 0x0080800;
    /**
     * 锐化
     */
    private final static int AdjustSharp = 0x0080900;
    /**
     * 是否可以为负数
     */
    private final static Map<Integer, Boolean> DEFAULT_ADJUST_NEGATIVEABLE;
    /**
     * 默认值
     */
    private final static Map<Integer, Float> DEFAULT_ADJUST_VALUE;

    /**
     * Icons are in the same order as the ids in getItems, so index i here must match index i of
     * the names, ids and types arrays there, or items get the wrong icon.
     */
    private final static int[] IMAGES = new int[]{
            R.drawable.ic_change_ld,
            R.drawable.ic_change_dbd,
            R.drawable.ic_change_sw,
            R.drawable.ic_change_bhd,
            R.drawable.ic_change_ts,
            R.drawable.ic_change_gg,
            R.drawable.ic_change_yy,
            R.drawable.ic_change_aj,
            R.drawable.ic_change_rh
    };
    //</editor-fold>

    static {
        // These maps are filled here and then wrapped read-only, so lookups cannot change the
        // shared defaults.
        Map<Integer, Float> adjustValueMap = new HashMap<>();
        Map<Integer, Boolean> adjustNegativeMap = new HashMap<>();
        Boolean maybe = true;
        Boolean maybeNot = false;

        Float Zero = 0.0f;

        adjustValueMap.put(AdjustBrightness, Zero);
        adjustValueMap.put(AdjustContrast, Zero);
        adjustValueMap.put(AdjustTemperature, Zero);
        adjustValueMap.put(AdjustSaturation, Zero);
        adjustValueMap.put(AdjustHighlight, Zero);
        adjustValueMap.put(AdjustFade, Zero);
        adjustValueMap.put(AdjustShadow, Zero);
        adjustValueMap.put(AdjustVignetting, Zero);
        adjustValueMap.put(AdjustSharp, Zero);

        adjustNegativeMap.put(AdjustBrightness, maybe);
        adjustNegativeMap.put(AdjustContrast, maybe);
        adjustNegativeMap.put(AdjustTemperature, maybe);
        adjustNegativeMap.put(AdjustSaturation, maybe);
        adjustNegativeMap.put(AdjustHighlight, maybe);
        // Fade, shadow, vignetting and sharpen start at zero and may not go below it.
        adjustNegativeMap.put(AdjustFade, maybeNot);
        adjustNegativeMap.put(AdjustShadow, maybeNot);
        adjustNegativeMap.put(AdjustVignetting, maybeNot);
        adjustNegativeMap.put(AdjustSharp, maybeNot);

        DEFAULT_ADJUST_VALUE = Collections.unmodifiableMap(adjustValueMap);
        DEFAULT_ADJUST_NEGATIVEABLE = Collections.unmodifiableMap(adjustNegativeMap);
    }

    private List<FilterItem> mItems;

    @Override
    public float getDefaultValue(int id) {
        Float aFloat = getDefaultMap().get(id);
        // An id not among the nine has no entry and falls back to 0 rather than unboxing null.
        return aFloat == null ? 0 : aFloat;
    }

    @Override
    public boolean getDefaultNegative(int id) {
        Boolean b = getDefaultNegativeMap().get(id);
        // Unknown ids give false, so they are treated as not allowed to go negative.
        return b == null ? false : b;
    }

    @Override
    public List<FilterItem> getItems() {
        // Later calls return this same list object, so changes a caller makes to it are seen by
        // every later caller.
        if (mItems != null)
            return mItems;
        mItems = new ArrayList<>();

        VeApplication.context();
        String[] names = new String[]{
                "亮度", "对比度", "色温", "饱和度", "褪色", "高光", "阴影", "暗角", "锐化"
        };
        //亮度，对比度，色温，饱和度,褪色,高光,阴影,晕影,锐化
        int[] adjustValues = new int[]{
                AdjustBrightness,
                AdjustContrast,
                AdjustTemperature,
                AdjustSaturation,
                AdjustFade,
                AdjustHighlight,
                AdjustShadow,
                AdjustVignetting,
                AdjustSharp
        };

        // Each type name is joined to the root path with no separator added, so item 0's path is
        // the root path followed directly by "brightness".
        String[] types = new String[]{
                "brightness", "Contrast", "temperature", "saturation", "fade", "highlight", "shadow", "Vignetting", "sharp"
        };
        String rootPath = ResourceHelper.getInstance().getAdjustRootPath();
        // The loop bound is the id array's length, so names, IMAGES and types must each hold at
        // least nine entries.
        for (int i = 0; i < adjustValues.length; i++) {
            FilterItem item = new FilterItem(names[i], IMAGES[i], rootPath + types[i], adjustValues[i]);
            mItems.add(item);
        }
        return mItems;
    }


    private Map<Integer, Float> getDefaultMap() {
        return DEFAULT_ADJUST_VALUE;
    }

    private Map<Integer, Boolean> getDefaultNegativeMap() {
        return DEFAULT_ADJUST_NEGATIVEABLE;
    }

    private String getTestAdjustPath() {
        return "/sdcard/effect_tob/amazingAdjust/";
    }

}

/*
 * Builds the camera's beauty and filter panel lists from fixed tables, pointing each entry at a
 * folder under the app's files/resource directory. Each call makes new items at their default
 * values, so changing a returned item does not carry into the next call.
 */
package com.dalrivio.vebase.demo.present;

import com.dalrivio.vebase.R;
import com.dalrivio.vebase.VeApplication;
import com.dalrivio.vebase.demo.model.ComposerNode;
import com.dalrivio.vebase.demo.model.FilterItem;
import com.dalrivio.vebase.demo.present.contract.EffectContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Beauty values and filters of the camera, from the unpacked resource bundle (files/resource).
 */
public class EffectPresenterVe extends EffectContract.PresenterVe {
    /**
     * The four BEAUTY arrays are parallel: index i of each describes one slider, and each must be
     * at least as long as BEAUTY_TITLES.
     */
    private static final String[] BEAUTY_TITLES = {"磨皮", "美白", "锐化", "瘦脸", "大眼"};
    private static final String[] BEAUTY_NODES = {"beauty", "beauty", "beauty", "reshape", "reshape"};
    private static final String[] BEAUTY_KEYS = {"smooth", "whiten", "sharp", "face", "eye"};
    private static final float[] BEAUTY_DEFAULTS = {0.5f, 0.35f, 0.7f, 0.3f, 0.3f};
    private static final String[] FILTER_TITLES = {"无", "自然", "清新", "暖阳", "冷调", "黑白"};
    private static final String[] FILTER_DIRS = {"", "natural", "fresh", "warm", "cool", "mono"};

    @Override
    public List<ComposerNode> getComposerItems() {
        String root = resourceRoot("composer");
        List<ComposerNode> items = new ArrayList<>();
        for (int i = 0; i < BEAUTY_TITLES.length; i++) {
            // The first three sliders share the node path ending composer/beauty and differ only
            // by key; the last two share composer/reshape.
            items.add(new ComposerNode(BEAUTY_TITLES[i], root + BEAUTY_NODES[i], BEAUTY_KEYS[i], BEAUTY_DEFAULTS[i]));
        }
        return items;
    }

    @Override
    public List<FilterItem> getFilterItems() {
        String root = resourceRoot("filter");
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < FILTER_TITLES.length; i++) {
            // Index 0 gets an empty resource, meaning no filter, and every id is the entry's list
            // position.
            items.add(new FilterItem(FILTER_TITLES[i], R.drawable.ic_effect_item, i == 0 ? "" : root + FILTER_DIRS[i], i));
        }
        return items;
    }

    /**
     * The folder of a resource kind, ending with a separator.
     */
    static String resourceRoot(String kind) {
        return new File(new File(VeApplication.context().getFilesDir(), "resource"), kind).getPath() + File.separator;
    }
}

/*
 * Builds the editor's bottom function menu: four entries in a horizontal list, plus the panel
 * fragments those entries and the public open/close methods start and stop through Rigger. A click
 * posts the item's value on the `LiveDataBus` under "key_function` and then runs `showFragment`
 * with its tag. Each tracked panel field is non-null only while this view considers that panel
 * open. The open methods check it to avoid stacking duplicates, and the close methods clear it
 * even if closing throws. Closing the cut or audio panel then asks the host `EditorTobActivity` to
 * refresh video or audio status 100 ms later on the main thread.
 */
package com.dalrivio.veeditor.edit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jkb.fragment.rigger.rigger.Rigger;
import com.dalrivio.vebase.LiveDataBus;
import com.dalrivio.vebase.LogUtils;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.EditorTobActivity;
import com.dalrivio.veeditor.edit.canvas.CanvasFragmentVe;
import com.dalrivio.veeditor.edit.cut.CutFragmentVe;
import com.dalrivio.veeditor.edit.cut.audio.AudioFragment;
import com.dalrivio.veeditor.edit.cut.audio.AudioSelectedFragment;
import com.dalrivio.veeditor.edit.sticker.image.ImageStickerTypeFragment;
import com.dalrivio.veeditor.edit.sticker.text.TextStickerTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 最下面的功能菜单ve
 */
public class FunctionView extends FrameLayout implements FunctionAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Numeric values carried in each `FunctionItem` and posted on the bus; only CUT, CANVAS, TEXT
     * and PIP appear in this menu.
     */
    public static final int VALUE_FUNCTION_CUT = 0x00;
    public static final int VALUE_FUNCTION_CANVAS = 0x01;
    public static final int VALUE_FUNCTION_AUDIO = 0x02;
    public static final int VALUE_FUNCTION_STICKER = 0x03;
    public static final int VALUE_FUNCTION_TEXT = 0x04;
    public static final int VALUE_FUNCTION_FILTER = 0x05;
    public static final int VALUE_FUNCTION_ADJUST = 0x06;
    public static final int VALUE_FUNCTION_PIP = 0x07;

    public static final int VALUE_ADD_PIP = 0x08;
    public static final int VALUE_ADD_AUDIO = 0x09;
    public static final int VALUE_BACK_NORMAL = 0x0A;


    /**
     * `showFragment` branches on the cut and canvas tags only, so text and pip clicks just post
     * their value.
     */
    public static final String TAG_FUNCTION_CUT = "cut";
    private final String TAG_FUNCTION_CANVAS = "canvas";
    private final String TAG_FUNCTION_MUSIC = "music";
    private final String TAG_FUNCTION_STICKER = "sticker";
    private final String TAG_FUNCTION_TEXT = "text";
    private final String TAG_FUNCTION_FILTER = "filter";
    private final String TAG_FUNCTION_ADJUST = "adjust";
    private final String TAG_FUNCTION_PIP = "pip";


    private RecyclerView recyclerFunction;
    private TextView tv_func_name;
    private ImageView iv_back_function, iv_bottom_func;
    private LinearLayout ll_func, llContent;
    private RelativeLayout rl_current_function;
    private List<FunctionItem> mItems;
    /**
     * The same map instance is handed to every canvas panel this view opens.
     */
    private SparseIntArray mSelectMap = new SparseIntArray();

    /**
     * Null whenever no cut panel is tracked; `showFragment` also replaces it once it is no longer
     * added.
     */
    private Fragment cutFragment = null;
    private AudioFragment audioFragment;
    private AudioSelectedFragment audioSelectedFragment;    //选择音效
    private TextStickerTypeFragment textShowFragment;
    private ImageStickerTypeFragment stickerShowFragment;

    /**
     * Bound to the main looper so the delayed status callbacks run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;

    public FunctionView(Context context) {
        super(context);
        init(context);

    }

    public FunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttr(context, attrs);

    }

    public FunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttr(context, attrs);

    }

    private void initAttr(Context context, AttributeSet attrs) {

    }


    private void init(Context context) {
        // The context must be a `FragmentActivity`, or this cast throws; the close methods also
        // cast it to `EditorTobActivity`.
        activity = (FragmentActivity) context;
        // Inflated without attaching, then added explicitly, so the `findViewById` calls below
        // search inside this child.
        llContent = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.funciton_bottom_view, this, false);
        addView(llContent);
        recyclerFunction = (RecyclerView) findViewById(R.id.rc_fuc_bottom);
        ll_func = (LinearLayout) findViewById(R.id.ll_func);
        rl_current_function = (RelativeLayout) findViewById(R.id.rl_current_function);
        rl_current_function.setVisibility(View.GONE);
        iv_bottom_func = (ImageView) findViewById(R.id.iv_bottom_func);
        tv_func_name = (TextView) findViewById(R.id.tv_func_name);
        iv_back_function = (ImageView) findViewById(R.id.iv_back_function);
        iv_back_function.setOnClickListener(this);
        ll_func.setOnClickListener(this);
        // No type or select map is set on this adapter, so its titles are never recoloured.
        FunctionAdapter adapter = new FunctionAdapter(getItems(), this);
        recyclerFunction.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerFunction.setAdapter(adapter);
    }

    /**
     * Fixes the menu order as cut, canvas, text, pip.
     */
    private List<FunctionItem> getItems() {
        mItems = new ArrayList<>();
        mItems.add(new FunctionItem("剪辑", R.drawable.ic_func_cut, TAG_FUNCTION_CUT, VALUE_FUNCTION_CUT));
        mItems.add(new FunctionItem("画布", R.drawable.ic_func_canvas, TAG_FUNCTION_CANVAS, VALUE_FUNCTION_CANVAS));
        mItems.add(new FunctionItem("文本", R.drawable.ic_func_text, TAG_FUNCTION_TEXT, VALUE_FUNCTION_TEXT));
        mItems.add(new FunctionItem("画中画", R.drawable.ic_func_pip, TAG_FUNCTION_PIP, VALUE_FUNCTION_PIP));
        return mItems;
    }


    @Override
    public void onItemClick(String tag, int position, int value) {
        // The value is posted before any panel opens, so it is sent even for tags `showFragment`
        // ignores.
        LiveDataBus.getInstance().with("key_function", Integer.class).postValue(value);
        showFragment(tag);
    }

    public void openCutFragment() {
        // Checks only for null, unlike `showFragment`, which also reopens a tracked fragment that
        // is no longer added.
        if (cutFragment == null) {
            LogUtils.d("cutFragment不存在，现在打开...");
            showFragment(TAG_FUNCTION_CUT);
        } else {
            LogUtils.d("cutFragment存在，无需操作...");
        }
    }

    // 关闭cutFragment
    public void closeCutFragment() {
        LogUtils.d("closeCutFragment....");
        try {
            if (cutFragment != null) {
                Rigger.getRigger(cutFragment).close();
                cutFragment = null;

            }
        } catch (Exception e) {
            cutFragment = null;
            LogUtils.e("closeCutFragment Exception...." + e.getMessage());
        }
        // Runs whether or not a cut panel was open, so every call schedules `changeVideoStatus`.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((EditorTobActivity) activity).changeVideoStatus();
            }
        }, 100);

    }

    //音频选择
    public void openAudioShow() {
        if (audioSelectedFragment == null) {
            LogUtils.d("volumeShowFragment不存在，现在打开...");
            audioSelectedFragment = new AudioSelectedFragment();
            Rigger.getRigger(activity).startFragment(audioSelectedFragment);
        }
        // Here the audio panel is started before the cut panel is closed; the text and sticker
        // openers close first.
        closeCutFragment();
    }

    /**
     * 显示字幕操作面板
     */
    public void openTextShow() {
        closeCutFragment();
        if (textShowFragment == null) {
            LogUtils.d("openTextShow文字轨道操作面板不存在，现在打开...");
            textShowFragment = new TextStickerTypeFragment();
            Rigger.getRigger(activity).startFragment(textShowFragment);
        }
    }

    /**
     * 显示贴纸操作面板
     */
    public void openStickerShow() {
        closeCutFragment();
        if (stickerShowFragment == null) {
            LogUtils.d("openStickerShow 贴纸轨道操作面板不存在，现在打开...");
            stickerShowFragment = new ImageStickerTypeFragment();
            Rigger.getRigger(activity).startFragment(stickerShowFragment);
        }
    }


    // 关闭AudioShow
    public void closeAudioShow() {
        LogUtils.d("closeAudioShow....");
        try {
            if (audioSelectedFragment != null) {
                // Closed through the fragment's own `close()`, whereas the other panels close
                // through Rigger.
                audioSelectedFragment.close();
                audioSelectedFragment = null;
            }
        } catch (Exception e) {
            audioSelectedFragment = null;
            LogUtils.e("closeAudioShow Exception...." + e.getMessage());
        }
        // Scheduled on every call, even when no audio panel was tracked.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((EditorTobActivity) activity).changeAudioStatus();
            }
        }, 100);

    }

    /**
     * 关闭字幕面板
     */
    public void closeTextShow() {
        LogUtils.d("closeTextShow....");
        try {
            if (textShowFragment != null) {
                // The text and sticker closers schedule no activity callback.
                Rigger.getRigger(activity).close(textShowFragment);
                textShowFragment = null;
            }
        } catch (Exception e) {
            textShowFragment = null;
            LogUtils.e("closeTextShow Exception...." + e.getMessage());
        }
    }

    /**
     * 关闭贴纸面板
     */
    public void closeStickerShow() {
        LogUtils.d("closeStickerShow....");
        try {
            if (stickerShowFragment != null) {
                Rigger.getRigger(activity).close(stickerShowFragment);
                stickerShowFragment = null;
            }
        } catch (Exception e) {
            stickerShowFragment = null;
            LogUtils.e("closeStickerShow Exception...." + e.getMessage());
        }

    }

    /**
     * 关闭所有的菜单
     * **/
    public void closeAll() {
        LogUtils.d("closeAll 关闭cutFragment和audioShow....");
        // Because the cut and audio closers always post, `closeAll` always schedules both status
        // refreshes.
        closeCutFragment();
        closeAudioShow();

        closeTextShow();
        closeStickerShow();
    }

    public void showFragment(String tag) {
        // The tag must be non-null. The cut branch starts the cut panel before closing the audio,
        // text and sticker panels. A tracked panel its own back arrow closed (pop) is no longer
        // added, so a new one is started.
        if(tag.equals(TAG_FUNCTION_CUT)){
            if (cutFragment == null || !cutFragment.isAdded()) {
                cutFragment = CutFragmentVe.newInstance();

                Rigger.getRigger(activity).startFragment(cutFragment);
            }
            // These run after the cut check even when the cut panel was already open, so picking
            // cut always schedules an audio-status refresh.
            closeAudioShow();
            closeTextShow();
            closeStickerShow();
        }else if(tag.equals(TAG_FUNCTION_CANVAS)){
            // A new canvas panel is started on each call with no field tracking it, so repeated
            // picks stack panels. Its type 393216 matches the adapter's highlighting case.
            CanvasFragmentVe canvasFragmentVe = CanvasFragmentVe.newInstance().setType(393216).setSelectMap(mSelectMap);
            Rigger.getRigger(activity).startFragment(canvasFragmentVe);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public void closeAudioFragment() {
        // Only a non-null `audioFragment` is closed, and the field is left as it was.
        if (audioFragment != null) {
            Rigger.getRigger(activity).close(audioFragment);
        }
    }
}

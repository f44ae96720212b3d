/*
 * Runs the camera preview and recording screen in photo, video or duet mode. onCreate first
 * injects the launch extras and builds the presenter with the duet settings. It then binds the
 * recorder to the preview surface, gives the capture and recorder objects to PreviewModel, and
 * adds the bottom control fragment. Feature panels for filter, beauty and stickers share
 * fragment_container with the bottom fragment. Opening a panel hides whichever fragment is visible
 * along with the tab board, and touching the content view swaps them back. Lifecycle hooks close
 * the camera in onStop and reopen it in onRestart. The recorder is paused in onPause and resumed
 * only once permissions check out in onResume.
 */
package com.dalrivio.verecorder.record.demo;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.android.winnow.WinnowHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.ss.android.dalrivio.VECameraSettings;
import com.dalrivio.vebase.LiveDataBus;
import com.dalrivio.vebase.LogUtils;
import com.dalrivio.vebase.ToastUtils;
import com.dalrivio.vebase.demo.base.PreviewBaseActivity;
import com.dalrivio.vebase.demo.fragment.VeBaseFeatureFragment;
import com.dalrivio.vebase.demo.model.ComposerNode;
import com.dalrivio.vebase.demo.present.PreviewPresenterVe;
import com.dalrivio.vebase.demo.present.contract.PreviewContract;
import com.dalrivio.vebase.old.util.PermissionUtil;
import com.dalrivio.verecorder.R;
import com.dalrivio.verecorder.record.demo.fragment.EffectFragmentVe;
import com.dalrivio.verecorder.record.demo.fragment.PreviewBottomFragment;
import com.dalrivio.verecorder.record.demo.fragment.StickerFragmentVe;
import com.dalrivio.verecorder.record.demo.fragment.TabStickerFragmentVe;
import com.dalrivio.verecorder.record.demo.view.CustomLinearLayout;
import com.dalrivio.verecorder.record.demo.view.RecordDurationTabView;
import com.dalrivio.verecorder.record.demo.view.RecordTabView;
import com.dalrivio.verecorder.record.preview.model.CountDown;
import com.dalrivio.verecorder.record.preview.model.ZoomConfig;
import com.dalrivio.verecorder.record.preview.viewmodel.PreviewModel;

import java.io.File;
import java.io.Serializable;

/**
 * Acts as the PreviewContract view and as the bottom fragment's click listener. The capture and
 * recorder objects it drives all come from mPresenter, which is set in onCreate.
 */
@Puppet
public class PreviewActivity extends PreviewBaseActivity<PreviewContract.PresenterVe>
        implements PreviewContract.View, PreviewBottomFragment.OnItemClickListener {

    /**
     * Filled from the "isDuet" extra by ARouter injection. It stays false when the extra is
     * absent.
     */
    @Autowired
    boolean isDuet;
    public static final int ANIMATOR_DURATION = 400;
    private static final String TAG = "Preview";

    /**
     * Passed to the presenter in onCreate. It is null unless the "duetVideoPath" extra was
     * supplied.
     */
    @Autowired
    String duetVideoPath;
    @Autowired
    String duetAudioPath;
    /**
     * Values held in CURRENT_FEATURE. The record tab maps position 0 to FEATURE_VIDEO and position
     * 1 to FEATURE_PIC.
     */
    public static final int FEATURE_PIC = 0;
    public static final int FEATURE_VIDEO = 1;
    public static final int FEATURE_DUET = 2;

    private SurfaceView surfaceView;
    private View tabIndexLine;
    private View rootView;
    //顶部功能
    private View topFunction;

    private RecordTabView recordTab;
    public RecordDurationTabView recordDurationTab;
    private ImageView ivCapture;

    /**
     * Bound to the main looper, so the delayed board restore in showOrHideBoard runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts as video, matching the record tab's default index 0.
     */
    private int CURRENT_FEATURE = FEATURE_VIDEO;
    private PreviewModel previewModel;
    private PreviewBottomFragment bottomFragment;
    /**
     * Mirrors the selected state of tv_flash. It is reapplied to the new camera after each camera
     * switch.
     */
    private boolean flashOn = false;
    /**
     * Flipped on every camera switch, starting from false.
     */
    private boolean isFrontCamera = false;

    public boolean getIsDuet() {
        return isDuet;
    }

    public String getDuetVideoPath() {
        return duetVideoPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_preview);
        // Must run before setPresenter below, because the presenter is built from isDuet and the
        // duet paths that this injection fills in.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.black_all)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .navigationBarAlpha(1.0f)
                .init();
        setPresenter(new PreviewPresenterVe(isDuet, duetVideoPath, duetAudioPath));
        // Obtains PreviewModel through the application-aware factory, scoped to this activity.
        previewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(PreviewModel.class);

        // initView has to come before initRecorder because it assigns surfaceView. initRecorder
        // would otherwise receive null.
        initView();
        mPresenter.initRecorder(surfaceView);
        // The capture and recorder objects only exist after initRecorder, so PreviewModel can be
        // given them only at this point.
        previewModel.inject(mPresenter.getCapture(), mPresenter.getRecorder());
        // Clicks the resolution view before the bottom fragment exists. This is fine because the
        // resolution handler only touches previewModel.
        initConfig();
        initBottom();
        // Registers PreviewModel as a lifecycle observer so it follows this activity's lifecycle
        // events.
        getLifecycle().addObserver(previewModel);

        // A Bitmap posted on the "fragment" key is shown in ivCapture, and the top controls are
        // hidden while it is displayed.
        LiveDataBus.getInstance().with("fragment", Bitmap.class).observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap newName) {
                LogUtils.d("onChanged----:" + newName.toString());
                ivCapture.setVisibility(View.VISIBLE);
                ivCapture.setImageBitmap(newName);
                hideFeature();
            }
        });
        previewModel.registerOrientation(getContext());

        //设置默认美化
        generateFragment("effect");
        // generateFragment only builds and caches mEffectFragment so that init can be called on it
        // here. It is not added to the container until showFeature("effect") adds it under the tag
        // "effect".
        mEffectFragment.init();

        SeekBar ec_seekbar = findViewById(R.id.ec);
        ec_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Hands the raw seek bar progress straight to PreviewModel, which is responsible
                // for mapping it to an exposure value.
                previewModel.setExposureCompensation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 默认设置
     */
    private void initConfig() {
        //分辨率
        findViewById(R.id.resolution).performClick();
    }

    public boolean getFlashOn() {
        return flashOn;
    }

    /**
     * Adds the bottom fragment to fragment_container without a tag, so showFeature's tag lookup
     * never returns it. Callers track it through the bottomFragment field instead.
     */
    private void initBottom() {
        bottomFragment = PreviewBottomFragment.newInstance();
        bottomFragment.setOnClickListener(this);
        bottomFragment.inject(mPresenter.getCapture(), mPresenter.getRecorder(), previewModel);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, bottomFragment).commit();
    }

    private TextView tv_duet_change;

    /**
     * Reapplies the duet rules after any visibility reset. In duet mode the feature is forced to
     * video and the photo/video tab and its indicator are hidden, while tv_duet_change is left as
     * it is. Outside duet mode the duet toggle is removed.
     */
    private void operateDuetUi() {
        if (isDuet) {
            CURRENT_FEATURE = FEATURE_VIDEO;
            recordTab.setVisibility(View.INVISIBLE);
            tabIndexLine.setVisibility(View.INVISIBLE);
        } else {
            tv_duet_change.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tv_duet_change = findViewById(R.id.tv_duet_change);
        tv_duet_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The duet switch is handled entirely by the presenter.
                mPresenter.onSwitchDuet();
            }
        });
        ivCapture = findViewById(R.id.iv_capture);
        surfaceView = findViewById(R.id.preview);
        recordTab = findViewById(R.id.record_tab);
        recordDurationTab = findViewById(R.id.record_duration_tab);
        topFunction = findViewById(R.id.top_function);
        tabIndexLine = findViewById(R.id.tab_index_line);

        recordTab.setDefaultSelectIndex(0);
        recordTab.setListener(new RecordTabView.OnSelectedListener() {
            @Override
            public void onSelected(WinnowHolder winnowHolder) {
                // Positions other than 0 and 1 fall through the switch, leaving the current
                // feature unchanged.
                int position = winnowHolder.getAdapterPosition();
                switch (position) {
                    case 0:
                        CURRENT_FEATURE = FEATURE_VIDEO;
                        bottomFragment.refreshFeature(CURRENT_FEATURE);
                        recordDurationTab.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        CURRENT_FEATURE = FEATURE_PIC;
                        bottomFragment.refreshFeature(CURRENT_FEATURE);
                        recordDurationTab.setVisibility(View.GONE);
                        break;
                }

            }
        });

        // Index 1 selects the 60-second configuration below.
        recordDurationTab.setDefaultSelectIndex(1);
        recordDurationTab.setListener(new RecordDurationTabView.OnSelectedListener() {
            @Override
            public void onSelected(WinnowHolder winnowHolder) {
                int position = winnowHolder.getAdapterPosition();
                switch (position) {
                    case 0:
                        // Sets a 30-second limit at normal speed (1.0f). Position 1 sets 60
                        // seconds with the same speed.
                        bottomFragment.setConfiguration(30, 1.0f, CustomLinearLayout.TimeStatus.TIME_30, CustomLinearLayout.SpeedStatus.SPEED_NORMAL);
                        break;
                    case 1:
                        bottomFragment.setConfiguration(60, 1.0f, CustomLinearLayout.TimeStatus.TIME_60, CustomLinearLayout.SpeedStatus.SPEED_NORMAL);
                        break;

                }
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvZoom = findViewById(R.id.zoom);
        tvZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the ZoomConfig at the index supplied by zoomAuto. The label is the zoom
                // value followed by "X", so a zoom of 2 reads "2X".
                ZoomConfig zoomConfig = previewModel.zoomConfigs.get(previewModel.zoomAuto.get());
                TextView textView = (TextView) v;
                textView.setText(zoomConfig.zoom + "X");
                previewModel.zoom(zoomConfig.zoom);
            }
        });
        findViewById(R.id.delay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PreviewModel picks the countdown setting, and its icon resource replaces the
                // button image.
                CountDown countDown = previewModel.setCountDown();
                ImageView imageView = (ImageView) v;
                imageView.setImageResource(countDown.res);
            }
        });
        findViewById(R.id.ratio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same index picks both the label from pics and the argument passed to
                // changePic.
                int index = previewModel.picAuto.get();
                TextView textView = (TextView) v;
                textView.setText(previewModel.pics[index]);
                previewModel.changePic(index);
            }
        });
        findViewById(R.id.resolution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the handler that initConfig triggers at startup. The index selects both
                // the displayed name and the ratio applied by changeRatio.
                int index = previewModel.resolutionAuto.get();
                TextView textView = (TextView) v;
                textView.setText(previewModel.RESOLUTIONS_NAME[index]);
                previewModel.changeRatio(index);
            }
        });
        findViewById(R.id.tv_switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCapture().switchCamera();
                // The current flash choice is applied again to the camera just switched to.
                mPresenter.getCapture().switchFlashMode(flashOn ? VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_ON : VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
                isFrontCamera = !isFrontCamera;
            }
        });
        findViewById(R.id.tv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filter and beauty both use EffectFragmentVe, told apart by the fragment tag
                // "filter" or "effect".
                showFeature("filter");
                topFunction.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.tv_beauty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeature("effect");
                topFunction.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.tv_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the selected state first, then derives flashOn and the camera flash mode
                // from it.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    flashOn = true;
                    mPresenter.getCapture().switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_ON);
                } else {
                    flashOn = false;
                    mPresenter.getCapture().switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
                }
            }
        });

        rootView = findViewById(R.id.content);
        // Any touch on the content view closes an open feature panel. Returning false lets the
        // touch continue to other handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.d("onTouch----");
                //关闭fragment
                closeFeature(true);
                return false;
            }
        });

        // Strings posted on "onPress" drive the press-to-record gesture. Values other than
        // "ACTION_DOWN" and "ACTION_UP" are ignored.
        LiveDataBus.getInstance().with("onPress", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String newName) {
                if (newName.equals("ACTION_DOWN")) {
                    mPresenter.onNormalDown();
                } else if (newName.equals("ACTION_UP")) {
                    mPresenter.onNormalUp();
                }
            }
        });
        // Runs last, because it needs recordTab, tabIndexLine and tv_duet_change already assigned
        // above.
        operateDuetUi();
    }

    /**
     * If a feature panel is visible, hides it with the board animation, shows bottomFragment
     * again, and restores the tab board when isShowTab is true. The result is true whenever
     * showingFragment finds anything visible. When the bottom fragment itself is the visible one,
     * nothing changes but true is still returned.
     */
    public boolean closeFeature(boolean isShowTab) {
        Fragment fragment = showingFragment();
        if (fragment != null && !(fragment instanceof PreviewBottomFragment)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);
            fragmentTransaction.hide(fragment).commitNow();
            if (bottomFragment != null) {
                fragmentTransaction.show(bottomFragment).commitNow();
            } else {
                // Shows a message if the bottom fragment has not been created.
                ToastUtils.show("bottomFragment为空了");
            }
            showOrHideBoard(isShowTab);
        }
        return fragment != null;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        // PreviewModel.registerOrientation receives this value.
        return getApplicationContext();
    }

    /**
     * Releases the capture object, then the recorder, checking each one for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter.getCapture() != null) {
            mPresenter.getCapture().destroy();
        }
        if (mPresenter.getRecorder() != null) {
            mPresenter.getRecorder().onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("preview onPause....");
        // The matching resume happens in requestRecordFunctionPermissions, which onResume calls.
        if (mPresenter.getRecorder() != null) {
            mPresenter.getRecorder().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("preview onResume....");
        requestRecordFunctionPermissions();
    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("preview onStop....");
        // Closes the camera on stop. It is reopened in onRestart rather than onResume, so the
        // first launch does not pass through open here.
        mPresenter.getCapture().close();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("preview onRestart....");
        mPresenter.getCapture().open();
    }

    @Override
    public void onStartTask() {

    }

    /**
     * Receives a feature key from the bottom fragment, such as "filter", "effect" or "sticker". It
     * opens that panel and keeps the top controls visible.
     */
    @Override
    public void onItemClick(String item) {
        LogUtils.d("onItemClick:" + item);
        showFeature(item);
        topFunction.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early until initView has assigned surfaceView. The visible fragment is hidden first.
     * The requested one is then found by tag or created through generateFragment, and shown. For
     * an unknown key generateFragment returns null, so only a toast appears and the fragment
     * hidden above stays hidden.
     */
    protected void showFeature(String item) {
        if (surfaceView == null) {
            return;
        }
        Fragment showingFragment = showingFragment();
        if (showingFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(showingFragment).commitNow();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);

        Fragment fragment = fragmentManager.findFragmentByTag(item);
        if (fragment == null) {
            fragment = generateFragment(item);
            if (fragment == null) {
                ToastUtils.show("fragment为空");
                return;
            } else {
                // Adding with the key as tag lets the next call find this fragment with
                // findFragmentByTag instead of creating it again.
                fragmentTransaction.add(R.id.fragment_container, fragment, item).show(fragment).commitNow();
            }
        } else {
            fragmentTransaction.show(fragment).commitNow();
        }
        // The cast relies on every fragment stored under these tags being a VeBaseFeatureFragment.
        VeBaseFeatureFragment veBaseFeatureFragment = (VeBaseFeatureFragment) fragment;
        veBaseFeatureFragment.refreshIcon(CURRENT_FEATURE);
        // Hides the tab board immediately while a panel is open.
        showOrHideBoard(false);
    }

    /**
     * Hiding is immediate. Showing waits ANIMATOR_DURATION (400 ms), then reapplies the duet
     * rules, since making recordTab visible would otherwise undo the duet hiding.
     */
    private void showOrHideBoard(boolean isShow) {
        if (isShow) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showingFragment();
                    recordTab.setVisibility(View.VISIBLE);
                    topFunction.setVisibility(View.VISIBLE);
                    tabIndexLine.setVisibility(View.VISIBLE);
                    operateDuetUi();
                }
            }, ANIMATOR_DURATION);
        } else {
            recordTab.setVisibility(View.GONE);
            topFunction.setVisibility(View.INVISIBLE);
            tabIndexLine.setVisibility(View.GONE);
            tvZoom.setVisibility(View.GONE);
            tv_duet_change.setVisibility(View.GONE);
        }
    }

    /**
     * Checks in a fixed order: bottom, filter, sticker, effect. The first non-hidden one is
     * returned, or null if none of them exists or all are hidden.
     */
    private Fragment showingFragment() {
        if (bottomFragment != null && !bottomFragment.isHidden()) {
            return bottomFragment;
        }
        if (mFilterFragment != null && !mFilterFragment.isHidden()) {
            return mFilterFragment;
        }
        if (mStickerFragment != null && !mStickerFragment.isHidden()) {
            return mStickerFragment;
        }
        if (mEffectFragment != null && !mEffectFragment.isHidden()) {
            return mEffectFragment;
        } else {
            return null;
        }
    }

    /**
     * Creates each panel once and returns the cached instance on later calls. The fragment is not
     * added to any transaction here. Any key other than "sticker", "effect" or "filter" yields
     * null.
     */
    private Fragment generateFragment(String type) {
        if (type.equals("sticker")) {
            if (mStickerFragment != null) {
                return mStickerFragment;
            }
            // The sticker panel is a TabStickerFragmentVe. Selecting a sticker file forwards it to
            // the presenter, and a null file is passed on as it is.
            StickerFragmentVe stickerFragment = new TabStickerFragmentVe().setCheckAvailableCallback(checkAvailableCallback).setType(256);
            stickerFragment.setCallback(new StickerFragmentVe.IStickerCallback() {
                @Override
                public void onStickerSelected(File file) {
                    LogUtils.d(file == null ? "所选贴纸file为null" : "file路径：" + file.getAbsolutePath());
                    mPresenter.setSticker(file);
                }
            });
            mStickerFragment = stickerFragment;
            return stickerFragment;
        } else if (type.equals("effect") || type.equals("filter")) {
            // Effect and filter are separate EffectFragmentVe instances, each cached in its own
            // field.
            if (mEffectFragment != null && type.equals("effect")) {
                return mEffectFragment;
            }
            if (mFilterFragment != null && type.equals("filter")) {
                return mFilterFragment;
            }

            // The filter panel is built with only_filter set to true. The beauty panel gets false.
            EffectFragmentVe effectFragmentVe = generateEffectFragment(type.equals("filter"));
            effectFragmentVe.setCheckAvailableCallback(checkAvailableCallback).setCallback(new EffectFragmentVe.IEffectCallback() {
                @Override
                public void updateComposeNodes(String[] nodes) {
                    // Joins the node names for logging with a trailing space after each, so
                    // ["a","b"] logs as "a b ".
                    StringBuilder builder = new StringBuilder();
                    for (String node : nodes) {
                        builder.append(node);
                        builder.append(" ");
                    }
                    LogUtils.d("updateComposeNodes：" + builder.toString());
                    mPresenter.setComposerNodes(nodes);
                }

                @Override
                public void updateComposeNodeIntensity(ComposerNode node) {
                    LogUtils.d("updateComposeNodeIntensity： " + "node=" + node.getNode() + " key=" + node.getKey() + " progress=" + node.getValue());
                    // Forwards the changed node to the presenter with true as the second argument.
                    mPresenter.updateComposerNode(node, true);
                }

                @Override
                public void onFilterSelected(File file) {
                    LogUtils.d("onFilterSelected： file=" + (file != null ? file.getAbsolutePath() : "file为null"));
                    mPresenter.onFilterSelected(file);
                }

                @Override
                public void onFilterValueChanged(float cur) {
                    LogUtils.d("onFilterValueChanged： cur=" + cur);
                    mPresenter.onFilterValueChanged(cur);
                }

                @Override
                public void setEffectOn(boolean isOn) {
                    LogUtils.d("setEffectOn： isOn=" + isOn);
                }

                @Override
                public void onDefaultClick() {
                    LogUtils.d("onDefaultClick....");
                }
            });
            // Stores the new instance in the field matching its type, so the next call returns it
            // from the cache.
            if (type.equals("effect")) {
                mEffectFragment = effectFragmentVe;
            } else if (type.equals("filter")) {
                mFilterFragment = effectFragmentVe;
            }

            return effectFragmentVe;
        }
        return null;
    }

    protected EffectFragmentVe mEffectFragment;
    protected EffectFragmentVe mFilterFragment;
    private StickerFragmentVe mStickerFragment;

    /**
     * Every effect panel gets "body" set to true, the onlyFilter flag, and the effect type read
     * from the launch intent.
     */
    private EffectFragmentVe generateEffectFragment(boolean onlyFilter) {
        EffectFragmentVe effectFragment = new EffectFragmentVe();
        Bundle args = new Bundle();
        args.putBoolean("body", true);
        args.putBoolean("only_filter", onlyFilter);
        args.putSerializable("effect_type", getEffectType());
        effectFragment.setArguments(args);
        return effectFragment;
    }

    public enum EffectType {
        CAMERA,
        VIDEO
    }

    /**
     * Falls back to CAMERA when the "effect_type" extra is missing or is not an EffectType.
     */
    protected EffectType getEffectType() {
        Serializable serializableType = getIntent().getSerializableExtra("effect_type");
        if (!(serializableType instanceof EffectType)) {
            return EffectType.CAMERA;
        }
        return (EffectType) serializableType;
    }

    /**
     * Reports every limit type as available. The sticker and effect panels both receive this
     * callback.
     */
    private ICheckAvailableCallback checkAvailableCallback = new ICheckAvailableCallback() {
        @Override
        public boolean checkAvailable(int limitType) {
            return true;
        }
    };


    /**
     * Writes the elapsed-time text into the bottom fragment's time view, so bottomFragment must
     * already exist.
     */
    public void showTime(String time) {
        LogUtils.d("time:" + time);
        bottomFragment.getTv_record_time().setText(time);
    }

    /**
     * Restores the top controls and tab board after a captured image has been shown, then
     * reapplies the duet rules.
     */
    public void showFeature() {
        tabIndexLine.setVisibility(View.VISIBLE);
        recordTab.setVisibility(View.VISIBLE);
        topFunction.setVisibility(View.VISIBLE);
        ivCapture.setVisibility(View.GONE);
        operateDuetUi();
    }

    private TextView tvZoom;

    public void hideTime() {
        bottomFragment.getTv_record_time().setVisibility(View.GONE);
    }

    /**
     * Hides the top controls while a capture is displayed. The record-time view stays visible only
     * in video mode.
     */
    public void hideFeature() {
        tabIndexLine.setVisibility(View.GONE);
        recordTab.setVisibility(View.GONE);
        topFunction.setVisibility(View.INVISIBLE);
        tvZoom.setVisibility(View.GONE);
        tv_duet_change.setVisibility(View.GONE);
        bottomFragment.getTv_record_time().setVisibility(CURRENT_FEATURE == FEATURE_PIC ? View.GONE : View.VISIBLE);
    }
    public interface ICheckAvailableCallback {
        boolean checkAvailable(int limitType);
    }

    public interface OnCloseListener {
        void onClose();
    }


    /**
     * The request code and the four permissions checked each time the screen resumes.
     */
    private int PERMISSION_REQUEST_CODE = 0;
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 申请录制所需权限
    private void requestRecordFunctionPermissions() {
        // Without every permission, a request is made and the recorder is not resumed. With them,
        // the recorder is resumed and surfaceView is set GONE then VISIBLE.
        boolean hasPermission = PermissionUtil.hasPermission(this, permissions);
        if (!hasPermission) {
            LogUtils.d("无权限，申请权限----");
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            mPresenter.getRecorder().onResume();
            surfaceView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This permissions parameter shadows the field, so the check uses the array returned with
        // the result. Both branches finish the activity, and the granted branch tells the user to
        // open the screen again.
        boolean hasPermission = PermissionUtil.hasPermission(this, permissions);
        if (!hasPermission) {
            Toast.makeText(this, "为保证功能正常使用，请确保打开所需权限", Toast.LENGTH_LONG).show();
        } else {
            ToastUtils.show("已给与权限，请重新进入");
        }
        finish();
    }
}

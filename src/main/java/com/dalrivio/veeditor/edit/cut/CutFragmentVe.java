/*
 * Shows the editing tool row and turns each tapped item into an action on CutViewModel or a child
 * fragment. onViewCreated installs a CutPresenterVe and obtains the view model before building the
 * adapter. onItemClick first notifies the optional ICutSelectedCallback, then runs
 * dispatchFunction. Reverse playback is the one long-running action, and its listener owns a
 * progress dialog and posts each update to the main thread. On destroy the fragment posts
 * STATE_BACK on the key_mainViewModel bus.
 */
package com.dalrivio.veeditor.edit.cut;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivio.vebase.LiveDataBus;
import com.dalrivio.vebase.ToastUtils;
import com.dalrivio.vebase.demo.fragment.VeBaseFeatureFragment;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.base.EditViewModelFactory;
import com.dalrivio.veeditor.edit.cut.speed.SpeedTypeFragment;
import com.dalrivio.veeditor.edit.cut.volume.VolumeFragment;
import com.dalrivio.veeditor.edit.fragment.CutContract;
import com.dalrivio.veeditor.edit.fragment.CutPresenterVe;
import com.dalrivio.veeditor.edit.view.FunctionAdapter;
import com.dalrivio.veeditor.edit.view.export.WaitingDialog;
import com.dalrivio.veeditor.edit.main.EditorMainViewModel;

public class CutFragmentVe extends VeBaseFeatureFragment<CutContract.PresenterVe, CutFragmentVe.ICutSelectedCallback> implements FunctionAdapter.OnItemClickListener, CutContract.View {
    private ImageView iv;
    private RecyclerView rv;

    protected int mType;

    /**
     * Assigned in onViewCreated; dispatchFunction dereferences it for rotate, mirror and reverse,
     * so it is only valid once the view has been created.
     */
    private CutViewModel cutViewModel;

    public static CutFragmentVe newInstance() {
        Bundle args = new Bundle();
        CutFragmentVe fragment = new CutFragmentVe();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_cut, container, false);
        iv = layout.findViewById(R.id.iv_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();

            }
        });
        rv = layout.findViewById(R.id.rc_fuc_bottom);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // postValue delivers STATE_BACK to observers of this key asynchronously on the main thread, so it
        // arrives after this fragment is destroyed.
        LiveDataBus.getInstance().with("key_mainViewModel", Integer.class).postValue(EditorMainViewModel.STATE_BACK);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter(new CutPresenterVe());

        cutViewModel = EditViewModelFactory.Companion.viewModelProvider(this).get(CutViewModel.class);

        // Each item's type reaches onItemClick and chooses the branch in dispatchFunction.
        FunctionAdapter adapter = new FunctionAdapter(mPresenter.getItems(), this);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
    }


    public CutFragmentVe setType(int type) {
        mType = type;
        return this;
    }

    @Override
    public void onItemClick(String text, int type, int pos) {
        if (null != getCallback()) {
            getCallback().onSelected(text, type);
        }
        // The callback is notified before the action runs.
        dispatchFunction(type);
    }

    /**
     * Maps item types: 0 opens the speed page, 1 rotates, 2 mirrors, 3 generates a reversed clip,
     * 4 opens volume; any other type does nothing.
     */
    private void dispatchFunction(int type) {
        switch (type) {
            case 0:
                startFragment(SpeedTypeFragment.class);
                break;
            case 1:
                //旋转一下
                cutViewModel.rotate();
                break;
            case 2:
                //镜像
                cutViewModel.mirror();
                break;
            case 3:
                //倒放
                cutViewModel.reversePlay(new CutViewModel.ReverseListener() {
                    // Created only in onGenReverseStart; the later callbacks check for null, so
                    // they do nothing to the dialog if start never ran.
                    WaitingDialog dialog;

                    @Override
                    public void onGenReverseStart() {
                        // Built and shown directly rather than posted, unlike the other callbacks,
                        // so this callback is expected to arrive on the main thread.
                        dialog = new WaitingDialog(getContext());
                        dialog.setTitle("生成倒放视频中...");
                        dialog.setCancelable(true);
                        dialog.show();
                        dialog.setProgress1("加载中", 0);

                        // Cancelling the dialog, which setCancelable(true) allows, stops
                        // generation in the view model.
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                cutViewModel.cancelReverse();
                            }
                        });
                    }

                    @Override
                    public void onReverseDone(int dstIndex) {
                        // Posting through iv runs the dismissal on the main thread whatever thread
                        // reports completion; dstIndex is not used here.
                        iv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onReverseProgress(double progress) {
                        iv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    // The double progress is narrowed to float and passed on
                                    // unscaled.
                                    dialog.setProgress1("加载中", (float) progress);
                                }
                            }
                        });
                    }

                    @Override
                    public void onGenReverseFailed(int errorCode, String message) {
                        iv.post(new Runnable() {
                            @Override
                            public void run() {
                                // errorCode and message are not shown; the user sees a fixed toast
                                // and the dialog closes.
                                ToastUtils.show("倒放视频生成失败");
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });

                    }
                });
                break;
            case 4:
                //调音
                startFragment(VolumeFragment.class);
                break;
        }
    }


    public interface ICutSelectedCallback {
        void onSelected(String text, int pos);
    }
}

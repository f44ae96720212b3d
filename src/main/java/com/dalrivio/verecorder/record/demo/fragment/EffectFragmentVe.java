/*
 * Drives the beauty or filter panel. Items come from the presenter; a tap stores the chosen object
 * in mSelected and redraws the list, and the slider then edits that object's value and forwards it
 * to the callback. Beauty values live in the ComposerNode objects themselves, cached in mNodes,
 * while a single filter intensity in mFilterValue serves every filter. The presenter is created
 * lazily, so init can run before the view exists, but a callback must be available before init,
 * any tap or the switch.
 */
package com.dalrivio.verecorder.record.demo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.winnow.WinnowAdapter;
import com.dalrivio.vebase.demo.fragment.VeBaseFeatureFragment;
import com.dalrivio.vebase.demo.model.ComposerNode;
import com.dalrivio.vebase.demo.model.FilterItem;
import com.dalrivio.vebase.demo.present.EffectPresenterVe;
import com.dalrivio.vebase.demo.present.PreviewPresenterVe;
import com.dalrivio.vebase.demo.present.contract.EffectContract;
import com.dalrivio.vebase.view.ProgressBar;
import com.dalrivio.verecorder.R;
import com.dalrivio.verecorder.record.demo.PreviewActivity;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The beauty panel: a tap picks a beauty value, the bar sets it; the switch turns beauty off and
 * on, reset restores the defaults. With the argument only_filter it is the filter panel: a tap
 * picks a filter (the first is none), the bar sets its intensity. Choices reach the host through
 * {@link IEffectCallback} when the availability check allows them.
 */
public class EffectFragmentVe extends VeBaseFeatureFragment<EffectContract.PresenterVe, EffectFragmentVe.IEffectCallback>
        implements EffectContract.View, EffectItemHolder.Host {
    /**
     * Limit types asked of the availability check.
     */
    public static final int TYPE_BEAUTY = 1;
    public static final int TYPE_FILTER = 2;

    public interface IEffectCallback {
        void updateComposeNodes(String[] nodes);

        void updateComposeNodeIntensity(ComposerNode node);

        void onFilterSelected(File file);

        void onFilterValueChanged(float cur);

        void setEffectOn(boolean isOn);

        void onDefaultClick();
    }

    /**
     * Optional; while it is null, every tap is accepted.
     */
    private PreviewActivity.ICheckAvailableCallback mCheckAvailableCallback;
    private boolean mOnlyFilter;
    private List<ComposerNode> mNodes;
    /**
     * Holds a FilterItem, a ComposerNode or null. It is compared by identity in isSelected, so it
     * matches only the very instance held by the adapter.
     */
    private Object mSelected;
    /**
     * Shared by all filters, so picking another filter reapplies this value instead of a
     * per-filter one.
     */
    private float mFilterValue = PreviewPresenterVe.DEFAULT_FILTER_INTENSITY;
    /**
     * While this is false, slider moves still change the node's value but are not sent; turning
     * the switch on later applies them.
     */
    private boolean mEffectOn = true;
    private ProgressBar pb_effect;
    private CheckBox cb_effect_on;
    private WinnowAdapter mAdapter;

    /**
     * Returns this so the call can be chained when the fragment is built.
     */
    public EffectFragmentVe setCheckAvailableCallback(PreviewActivity.ICheckAvailableCallback callback) {
        mCheckAvailableCallback = callback;
        return this;
    }

    /**
     * Applies the default beauty values.
     */
    public void init() {
        applyBeauty();
    }

    /**
     * Creates the presenter on first use, so init and onCreateView work in either order.
     */
    private EffectContract.PresenterVe presenter() {
        if (mPresenter == null) {
            setPresenter(new EffectPresenterVe());
        }
        return mPresenter;
    }

    /**
     * Caches the list so the values edited through the slider stay on the same objects; reset
     * clears the cache to load the list again.
     */
    private List<ComposerNode> nodes() {
        if (mNodes == null) {
            mNodes = presenter().getComposerItems();
        }
        return mNodes;
    }

    private void applyBeauty() {
        // The LinkedHashSet drops repeated paths and keeps first-seen order, so three values
        // spread over two paths send two paths. The paths go out first, then one intensity per
        // node.
        Set<String> paths = new LinkedHashSet<>();
        for (ComposerNode node : nodes()) {
            paths.add(node.getNode());
        }
        getCallback().updateComposeNodes(paths.toArray(new String[0]));
        // Iterates mNodes directly, because nodes() above has just filled it.
        for (ComposerNode node : mNodes) {
            getCallback().updateComposeNodeIntensity(node);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every view creation. The flag picks the item source, whether the switch is shown
        // and the limit type sent to the check.
        mOnlyFilter = getArguments() != null && getArguments().getBoolean("only_filter");
        View root = inflater.inflate(R.layout.fragment_effect, container, false);
        pb_effect = root.findViewById(R.id.pb_effect);
        // Only user drags count; otherwise setProgress called from onItemClick would write the
        // shown value back into the selection.
        pb_effect.setOnProgressChangedListener((view, progress, isFormUser, state) -> {
            if (isFormUser) {
                onValueChanged(progress);
            }
        });
        cb_effect_on = root.findViewById(R.id.cb_effect_on);
        cb_effect_on.setVisibility(mOnlyFilter ? View.GONE : View.VISIBLE);
        cb_effect_on.setChecked(mEffectOn);
        cb_effect_on.setOnClickListener(v -> setEffectOn(cb_effect_on.isChecked()));
        root.findViewById(R.id.tv_effect_default).setOnClickListener(v -> reset());
        RecyclerView rv = root.findViewById(R.id.rv_effect);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = EffectItemHolder.adapter(this);
        // Filter mode asks the presenter for the list, while beauty mode shares the cached nodes,
        // so the panel edits the same objects that applyBeauty sends.
        mAdapter.addItems(mOnlyFilter ? presenter().getFilterItems() : nodes());
        rv.setAdapter(mAdapter);
        return root;
    }

    @Override
    public boolean isSelected(Object item) {
        return item == mSelected;
    }

    @Override
    public void onItemClick(Object item) {
        // A refused check leaves the selection and the slider as they were.
        if (mCheckAvailableCallback != null && !mCheckAvailableCallback.checkAvailable(mOnlyFilter ? TYPE_FILTER : TYPE_BEAUTY)) {
            return;
        }
        mSelected = item;
        // Redraws every item so both the old and the new choice repaint their selected look.
        mAdapter.notifyDataSetChanged();
        if (item instanceof FilterItem) {
            String resource = ((FilterItem) item).getResource();
            // An empty resource marks the none entry: null is sent and the slider is hidden,
            // though its position is still set to the shared intensity.
            getCallback().onFilterSelected(TextUtils.isEmpty(resource) ? null : new File(resource));
            pb_effect.setVisibility(TextUtils.isEmpty(resource) ? View.INVISIBLE : View.VISIBLE);
            pb_effect.setProgress(mFilterValue);
        } else {
            pb_effect.setVisibility(View.VISIBLE);
            // Shows the value stored in the node, so each beauty item resumes where it was left.
            pb_effect.setProgress(((ComposerNode) item).getValue());
        }
    }

    private void onValueChanged(float value) {
        // With nothing selected, a slider move is dropped.
        if (mSelected instanceof FilterItem) {
            mFilterValue = value;
            getCallback().onFilterValueChanged(value);
        } else if (mSelected instanceof ComposerNode) {
            ((ComposerNode) mSelected).setValue(value);
            if (mEffectOn) {
                getCallback().updateComposeNodeIntensity((ComposerNode) mSelected);
            }
        }
    }

    /**
     * Turning off sends an empty path list instead of zero intensities, so the node values
     * survive; turning on resends all of them through applyBeauty.
     */
    private void setEffectOn(boolean on) {
        mEffectOn = on;
        getCallback().setEffectOn(on);
        if (on) {
            applyBeauty();
        } else {
            getCallback().updateComposeNodes(new String[0]);
        }
    }

    /**
     * Tells the host first, then empties the list and refills it. Filter mode restores the default
     * intensity and sends no filter; beauty mode reloads the nodes, turns the switch back on and
     * reapplies them.
     */
    private void reset() {
        getCallback().onDefaultClick();
        mSelected = null;
        pb_effect.setVisibility(View.INVISIBLE);
        mAdapter.getDataList().clear();
        if (mOnlyFilter) {
            mFilterValue = PreviewPresenterVe.DEFAULT_FILTER_INTENSITY;
            getCallback().onFilterSelected(null);
            getCallback().onFilterValueChanged(mFilterValue);
            mAdapter.addItems(presenter().getFilterItems());
        } else {
            // Forces nodes() to load the list again in place of the objects that hold the edited
            // values.
            mNodes = null;
            mEffectOn = true;
            cb_effect_on.setChecked(true);
            applyBeauty();
            mAdapter.addItems(nodes());
        }
        mAdapter.notifyDataSetChanged();
    }
}

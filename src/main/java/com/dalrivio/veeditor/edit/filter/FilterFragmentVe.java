/*
 * Shows the filter picker list and an intensity bar, and keeps both in step with FilterViewModel,
 * whose saved position and intensity are chosen by mFromFunctionView. On creation it reads the
 * saved state, builds the adapter from the presenter's items, and selects the saved row. A tap in
 * the list writes the chosen filter to the view model, moves the adapter highlight, and calls
 * onDone. A drag on the bar re-applies the current filter with the new intensity. onUpdateUI pulls
 * the view model's state back into the bar and list.
 */
package com.dalrivio.veeditor.edit.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jkb.fragment.rigger.rigger.Rigger;
import com.dalrivio.vebase.LogUtils;
import com.dalrivio.vebase.demo.model.FilterItem;
import com.dalrivio.vebase.demo.present.contract.FilterContract;
import com.dalrivio.vebase.view.ProgressBar;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.base.EditViewModelFactory;
import com.dalrivio.veeditor.edit.base.VeBaseUndoRedoFragment;

public class FilterFragmentVe
        extends VeBaseUndoRedoFragment<FilterContract.PresenterVe, FilterFragmentVe.ISelectedCallback, FilterViewModel>
        implements View.OnClickListener, EditorFilterRVAdapter.OnItemClickListener {

    /**
     * This intensity is written when the no-filter entry is picked, and it is what the bar is
     * reset to.
     */
    public static float DEFAULT_VALUE = 0.8f;
    protected int mType;
    private RecyclerView rv_filter;
    private EditorFilterRVAdapter adapter;
    private ProgressBar pb_filter;
    private ImageView iv_ok;
    private RelativeLayout rl_progress, rl_show_filter;
    /**
     * Passed to every view-model read and write, so it selects which saved position and intensity
     * this screen works on.
     */
    private boolean mFromFunctionView;

    public FilterFragmentVe() {
    }

    public static FilterFragmentVe newInstance() {
        Bundle args = new Bundle();
        FilterFragmentVe fragment = new FilterFragmentVe();
        fragment.setArguments(args);
        return fragment;
    }

    public FilterFragmentVe setType(int type) {
        mType = type;
        return this;
    }

    /**
     * Returns this for chaining. It has to be set before onViewCreated, which reads this flag to
     * restore the saved state.
     */
    public FilterFragmentVe setFromFunction(boolean fromFunction) {
        this.mFromFunctionView = fromFunction;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_editor_filter, container, false);
        pb_filter = root.findViewById(R.id.pb_filter);
        rv_filter = root.findViewById(R.id.rc_filter);
        iv_ok = root.findViewById(R.id.iv_ok);
        iv_ok.setOnClickListener(this);
        rl_progress = root.findViewById(R.id.rl_progress);
        rl_show_filter = root.findViewById(R.id.rl_show_filter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the adapter is built, because the adapter's list comes
        // from mPresenter.getItems().
        setPresenter(new FilterEditorPresenterVe());
        // The bar is hidden for position 0 because the no-filter entry has no intensity to adjust.
        pb_filter.setVisibility(getViewModel().getSavePosition(mFromFunctionView) == 0 ? View.INVISIBLE : View.VISIBLE);
        pb_filter.setProgress(getViewModel().getSaveIntensity(mFromFunctionView));
        adapter = new EditorFilterRVAdapter(mPresenter.getItems(), this);
        adapter.setCurrentPosition(getViewModel().getSavePosition(mFromFunctionView));
        rv_filter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_filter.setAdapter(adapter);
        // Only user drags are forwarded. Changes reported with isFormUser false are ignored, so
        // they never write back to the view model.
        pb_filter.setOnProgressChangedListener((view1, progress, isFormUser, state) -> {
            if (isFormUser) {//在屏幕上拖拽
                LogUtils.d("拖动进度onProgressChanged isFormUser:" + progress);
                dispatchProgress(progress, state);
            }
        });
    }

    private void dispatchProgress(float progress, int state) {
        // The item is looked up from the saved position, so a drag keeps the current filter and
        // changes only its intensity. For example, saved position 3 with a drag to 0.5 re-applies
        // item 3's resource at 0.5.
        FilterItem item = mPresenter.getItems().get(getViewModel().getSavePosition(mFromFunctionView));
        getViewModel().setFilter(item.getResource(),
                mFromFunctionView,
                progress,
                getViewModel().getSavePosition(mFromFunctionView));
        // Only state 1 calls onDone. Other states update the filter without it.
        if (state == 1) getViewModel().onDone();
    }

    @Override
    public void onItemClick(String filterPath, int pos) {
        // Picking position 0 resets the bar and applies DEFAULT_VALUE. Any other position keeps
        // the saved intensity: with 0.5 saved, moving from filter 2 to filter 3 applies filter 3
        // at 0.5.
        if (pos == 0) {
            pb_filter.setProgress(DEFAULT_VALUE);
        }
        pb_filter.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
        LogUtils.d(TextUtils.isEmpty(filterPath) ? "滤镜为空" : filterPath + "  path:" + filterPath);
        getViewModel().setFilter(filterPath,
                mFromFunctionView,
                pos == 0 ? DEFAULT_VALUE : getViewModel().getSaveIntensity(mFromFunctionView),
                pos);
        // The highlight is read back from the view model rather than taken from pos, because the
        // adapter does not move its own selection on a tap.
        adapter.setCurrentPosition(getViewModel().getSavePosition(mFromFunctionView));
        getViewModel().onDone();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ok) {
            Rigger.getRigger(this).close();
        }
    }

    public interface ISelectedCallback {
        void onSelected(String path, int rgb);
    }

    @Override
    public FilterViewModel provideEditorViewModel() {
        // The view model comes from EditViewModelFactory's provider for this fragment.
        return EditViewModelFactory.Companion.viewModelProvider(this).get(FilterViewModel.class);
    }

    @Override
    public void onUpdateUI() {
        int savePosition = getViewModel().getSavePosition(mFromFunctionView);
        float saveIntensity = getViewModel().getSaveIntensity(mFromFunctionView);
        Log.d("Nora", "updateFilter::position=" + savePosition + ", progress=" + saveIntensity);
        pb_filter.setVisibility(savePosition == 0 ? View.INVISIBLE : View.VISIBLE);
        // Returning to no filter also resets the bar to DEFAULT_VALUE and scrolls the list back to
        // its first item.
        if (savePosition == 0) {
            adapter.setCurrentPosition(savePosition);
            pb_filter.setProgress(DEFAULT_VALUE);
            rv_filter.scrollToPosition(0);
        }
        // Both setters run only on a change. This matters for the adapter, because
        // setCurrentPosition redraws the whole list.
        if (pb_filter.getProgress() != saveIntensity) {
            pb_filter.setProgress(saveIntensity);
        }
        if (adapter.getCurrentPosition() != savePosition) {
            adapter.setCurrentPosition(savePosition);
        }
    }
}

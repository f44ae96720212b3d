/*
 * Shows a horizontal list of canvas ratio options and applies the tapped one through the shared
 * CanvasViewModel. Callers set the type and select map before the fragment is shown, and
 * onViewCreated hands that same map to the adapter. Writes to the map in onItemClick and
 * onUpdateUI therefore change the highlighted item once notifyDataSetChanged runs. Taps also go to
 * the optional ISelectedCallback, and the back icon closes the fragment through Rigger.
 */
package com.dalrivio.veeditor.edit.canvas;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jkb.fragment.rigger.rigger.Rigger;
import com.dalrivio.vebase.LogUtils;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.base.EditViewModelFactory;
import com.dalrivio.veeditor.edit.base.VeBaseUndoRedoFragment;
import com.dalrivio.veeditor.edit.fragment.CutContract;
import com.dalrivio.veeditor.edit.view.FunctionAdapter;

public class CanvasFragmentVe extends VeBaseUndoRedoFragment<CanvasContract.PresenterVe, CanvasFragmentVe.ISelectedCallback, CanvasViewModel> implements FunctionAdapter.OnItemClickListener, CutContract.View {
    private ImageView iv;
    private FunctionAdapter adapter;
    private RecyclerView rv;
    /**
     * Must be set through setType before onViewCreated, which reads it once to pick the
     * presenter's items and the adapter type.
     */
    protected int mType;
    /**
     * Shared with the adapter by reference; must be set before the view is created, because
     * onItemClick and onUpdateUI write into it without a null check.
     */
    private SparseIntArray mSelectMap;


    public static CanvasFragmentVe newInstance() {
        Bundle args = new Bundle();
        CanvasFragmentVe fragment = new CanvasFragmentVe();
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
                Rigger.getRigger(CanvasFragmentVe.this).close();
            }
        });
        rv = layout.findViewById(R.id.rc_fuc_bottom);
        return layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the next line asks it for items.
        setPresenter(new CanvasPresenterVe());
        adapter = new FunctionAdapter(mPresenter.getItems(mType), this);
        adapter.setType(mType);
        adapter.setSelectMap(mSelectMap);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);

        LogUtils.d("canvasViewModel" + getViewModel());
    }

    public CanvasFragmentVe setType(int type) {
        mType = type;
        return this;
    }


    public CanvasFragmentVe setSelectMap(SparseIntArray map) {
        mSelectMap = map;
        return this;
    }

    @Override
    public void onItemClick(String text, int type, int pos) {

        if (null != getCallback()) {
            getCallback().onSelected(text, type);
        }

        // SparseIntArray.get returns 0 for an absent key, so with nothing stored under mType,
        // tapping type 0 skips the resolution update while tapping type 3 applies it.
        if (mSelectMap.get(mType, 0) != type) {
            getViewModel().updateCanvasResolution(type);
        }

        // key under which the selected canvas ratio is kept
        mSelectMap.put(393216, type);
        // Redraws every row so the adapter picks up the new selection from the shared map.
        adapter.notifyDataSetChanged();

    }

    @Override
    public CanvasViewModel provideEditorViewModel() {
        return EditViewModelFactory.Companion.viewModelProvider(this).get(CanvasViewModel.class);

    }

    @Override
    public void onUpdateUI() {
        // Resyncs the highlight from the view model's saved index rather than the last tap.
        mSelectMap.put(393216, getViewModel().getSavedIndex());

        adapter.notifyDataSetChanged();
    }

    public interface ISelectedCallback {
        void onSelected(String text, int pos);
    }
}

/*
 * Shows the transition choices in a horizontal list and a bar that sets the transition's duration.
 * Entry 0 is a fixed "无" (none) item, and the rest come from the ResourceHelper transition list.
 * Tapping an item marks it as the only selected one and sends its index, path, overlap flag and
 * the view model's default duration to setTransition. Dragging the bar turns its fraction into a
 * duration between the view model's min and max and sends it to updateTransition. initState reads
 * the adapter's list, so it needs the adapter filled first; onUpdateUI rebuilds the bar and
 * selection from view model state.
 */
package com.dalrivio.veeditor.edit.filter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.android.winnow.WinnowAdapter
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.LogUtils
import com.dalrivio.vebase.old.model.DataContainer
import com.dalrivio.vebase.resource.ResourceHelper
import com.dalrivio.vebase.view.ProgressBar
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.BaseUndoRedoFragment2
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import kotlinx.android.synthetic.main.fragment_editor_transition.*
import java.util.concurrent.TimeUnit
import com.dalrivio.veeditor.edit.main.EditorMainViewModel

/**
 * 转场Fragment
 */
class TransitionFragment : BaseUndoRedoFragment2<TransitionViewModel>() {

    override fun getContentView(): Int {
        return R.layout.fragment_editor_transition
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // On destroy, posts STATE_BACK on the "key_mainViewModel" bus channel so anything
        // listening on that key sees that this screen has closed.
        LiveDataBus.getInstance().with("key_mainViewModel", Int::class.java).postValue(EditorMainViewModel.STATE_BACK)

    }

    private fun initView() {
        iv_ok.setOnClickListener {
            pop()
        }

        rc_transition.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = WinnowAdapter.create(TransitionHolder::class.java)
            .addHolderListener(object : WinnowAdapter.HolderListener<TransitionHolder>() {
                override fun onHolderCreated(holder: TransitionHolder) {
                    super.onHolderCreated(holder)
                    holder.itemView.setOnClickListener {
                        LogUtils.d("holder data----" + holder.data.resPath)

                        // 更新UI
                        updateUI(holder)
                        // A tap always applies defaultDuration, not the bar's current value, and
                        // the bar is then reset to match it.
                        viewModel.setTransition(
                            holder.data.index,
                            holder.data.resPath,
                            viewModel.defaultDuration,
                            holder.data.isOverlap
                        )
                        // Index 0 is the "无" entry built in listData, so there is no duration to
                        // adjust and the bar is hidden.
                        if (holder.data.index == 0) {
                            pb_transition.visibility = View.INVISIBLE
                        } else {
                            pb_transition.visibility = View.VISIBLE
                        }
                        pb_transition.progress = calculateProgress(viewModel.defaultDuration)

                    }
                }
            })

        rc_transition.adapter = adapter
        // Items must be added before initState runs, because it indexes dataList by saveIndex.
        adapter.addItems(listData)

        pb_transition.setOnProgressChangedListener { progressbar, p, isTouch, type ->
            if (isTouch) {
                // The fraction p in 0..1 maps linearly onto the duration range in microseconds.
                // For example, with min 100000, max 2000000 and p 0.5, the result is 100000 +
                // 950000 = 1050000. Only touch changes are forwarded, so setting progress in code
                // does not call updateTransition again.
                val progress = viewModel.minDuration + (p * (viewModel.maxDuration - viewModel.minDuration)).toLong()
                LogUtils.d("Transition progress----" + p + "   " + progress)
                viewModel.updateTransition(progress, type)
            }

        }
        // The label runs from 0.1s at fraction 0 up to max seconds at fraction 1 and does not use
        // minDuration. For example, with max 2100000 µs, 2.1 gives (2.1 − 0.1) × 0.5 + 0.1 = 1.1,
        // shown as "1.1s".
        pb_transition.setCustomTextListener {
            String.format(
                "%.1f",
                ((TimeUnit.MICROSECONDS.toMillis(viewModel.maxDuration) / 1000f - 0.1) * it + 0.1)
            ) + "s"
        }

        initState()
    }


    private fun initState() {
        tv_min.text =
            String.format("%.1f", (TimeUnit.MICROSECONDS.toMillis(viewModel.minDuration) / 1000f)) + "s"
        tv_max.text =
            String.format("%.1f", TimeUnit.MICROSECONDS.toMillis(viewModel.maxDuration) / 1000f) + "s"
        pb_transition.visibility = if (viewModel.hasTransition()) View.VISIBLE else View.INVISIBLE
        pb_transition.progress = calculateProgress(viewModel.defaultDuration)
        val adapter = rc_transition.adapter as WinnowAdapter

        // saveIndex is used directly as a list position, which works because every item's index
        // equals its position.
        val data = adapter.dataList[viewModel.saveIndex] as DataContainer.FunctionItem
        data.select = true
        (rc_transition.adapter as WinnowAdapter).notifyDataSetChanged()
    }

    /**
     * 计算出转场时长的进度
     */
    internal fun calculateProgress(defaultDuration: Long): Float {
        // This inverts the mapping in the bar listener. For example, a default of 1050000 with min
        // 100000 and max 2000000 gives 950000 / 1900000 = 0.5.
        val d = viewModel.maxDuration - viewModel.minDuration
        val progress = (defaultDuration - viewModel.minDuration) * 1f / d
        LogUtils.d("Transition p1----" + progress + " ")

        return progress
    }

    internal fun updateUI(holder: TransitionHolder) {
        val adapter = rc_transition.adapter as WinnowAdapter
        // Selection is matched by item index, not adapter position, and exactly one item ends up
        // selected when the indices are unique.
        for (baseData in adapter.dataList) {
            val data = baseData as DataContainer.FunctionItem
            data.select = holder.data.index == data.index
        }
        (rc_transition.adapter as WinnowAdapter).notifyDataSetChanged()

    }

    /**
     * Same single-selection pass as updateUI, but driven by the view model's saveIndex instead of
     * a tapped holder.
     */
    private fun selectItem() {
        val adapter = rc_transition.adapter as WinnowAdapter
        for (baseData in adapter.dataList) {
            val data = baseData as DataContainer.FunctionItem
            data.select = viewModel.saveIndex == data.index
        }
        (rc_transition.adapter as WinnowAdapter).notifyDataSetChanged()
    }

    private val listData: ArrayList<DataContainer.FunctionItem>
        get() {
            // A fresh list is built on each access. The "无" entry has index 0 and an empty path,
            // and resource entries are numbered from 1, so each index equals its position. An
            // exception while reading keeps only the entries added so far.
            val infos = ArrayList<DataContainer.FunctionItem>()
            infos.add(
                DataContainer.FunctionItem(
                    0,
                    "无",
                    R.drawable.ic_res_none, "", false, false
                )
            )
            try {
                if (ResourceHelper.getInstance().getTransitionList() != null) {
                    var index = 0
                    for (resData in ResourceHelper.getInstance().getTransitionList()) {
                        infos.add(
                            DataContainer.FunctionItem(
                                ++index, resData.name, resData.icon,
                                resData.path, false, resData.overlap
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return infos
        }

    override fun provideEditorViewModel(): TransitionViewModel {
        // The view model comes from EditViewModelFactory, scoped to this fragment.
        return EditViewModelFactory.viewModelProvider(this).get(TransitionViewModel::class.java)
    }

    override fun onUpdateUI() {
        // Bar visibility, progress and selection are rebuilt from the view model, not from the
        // last tap.
        pb_transition.visibility = if (viewModel.hasTransition()) View.VISIBLE else View.INVISIBLE
        pb_transition.progress = calculateProgress(viewModel.defaultDuration)
        selectItem()
    }


}

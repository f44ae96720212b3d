/*
 * Shows the saved drafts in a vertical list and lets the user open or delete each one. Rows are
 * bound by DraftHolder from DraftItem values supplied by DraftViewModel. Tapping a row routes to
 * the editor with the draft's uuid and then pops this screen. Deleting a draft updates the model,
 * which persists it, then the adapter, then the title count. The close button and taps on the root
 * view both pop the screen, and onDestroy writes the model's cache to the file once more.
 */
package com.dalrivio.veeditor.edit.draft

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.android.winnow.WinnowAdapter
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R

class DraftFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and built on first use, which
     * happens in onViewCreated when an activity is attached.
     */
    private val draftModel: DraftViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application))
            .get(DraftViewModel::class.java)
    }

    override fun getContentView(): Int = R.layout.fragment_draft

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rcv_draft)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        val adapter = WinnowAdapter.create(DraftHolder::class.java)
            .addHolderListener(object : WinnowAdapter.HolderListener<DraftHolder>() {
                // Listeners are set once per created holder, not on each bind, so they read
                // holder.data at click time to get the row that is currently bound.
                override fun onHolderCreated(holder: DraftHolder) {
                    super.onHolderCreated(holder)
                    holder.itemView.setOnClickListener {
                        ARouter.getInstance().build("/editor/tob")
                            .withInt("type", 2)
                            .withString("uuid", (holder.data as DraftItem).uuid)
                            .navigation()
                        pop()
                    }
                    holder.itemView.findViewById<TextView>(R.id.delete).setOnClickListener {
                        // The model is updated first because updateTitle counts the model's
                        // drafts, not the adapter's items.
                        draftModel.deleteDraft(holder.data as DraftItem)
                        (recyclerView.adapter as WinnowAdapter).removeItem(holder.data)
                        (recyclerView.adapter as WinnowAdapter).notifyDataSetChanged()
                        updateTitle()
                    }
                }
            })
        recyclerView.adapter = adapter
        // drafts returns a fresh copy sorted newest first, so the adapter's list is separate from
        // the model's map.
        adapter.addItems(draftModel.drafts)
        updateTitle()

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            pop()
        }
        view.setOnClickListener {
            pop()
        }
    }

    private fun updateTitle() {
        val title = requireView().findViewById<TextView>(R.id.title)
        // The count is read from the model each time, so it matches the map after every delete.
        title.text = "草稿箱 ${draftModel.drafts.size}"
    }


    override fun onDestroy() {
        super.onDestroy()
        // Rewrites the whole cache to the drafts file.
        draftModel.flush()
    }

}

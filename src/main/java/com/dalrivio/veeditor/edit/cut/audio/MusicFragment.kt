/*
 * Shows a vertical list of music items from one of two sources, chosen by the "type" argument:
 * when it is 1 the items come from MusicUtils.getMusicData, otherwise from ResourceHelper's music
 * list as built by getListData. Tapping a row marks that item as the selected one, redraws the
 * list and posts the item under "key_audio_listen". The row's use button posts the item under
 * "key_add_audio_fragment" instead. Both listeners are set once per holder and read holder.data
 * when clicked, so a recycled holder acts on whatever item it is bound to at that moment.
 */
package com.dalrivio.veeditor.edit.cut.audio

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.winnow.WinnowAdapter
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.ToastUtils
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.vebase.resource.ResourceHelper
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory

class MusicFragment : BaseFragment() {
    private var audioViewModel: AudioViewModel? = null

    override fun getContentView(): Int {
        return R.layout.fragment_music
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        audioViewModel = EditViewModelFactory.viewModelProvider(this).get(AudioViewModel::class.java)
        requireView().findViewById<RecyclerView>(R.id.recycler_music)
            .apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // 构造适配器对象
                val adapter = WinnowAdapter.create(
                    MusicHolder::class.java
                ).addHolderListener(object : WinnowAdapter.HolderListener<MusicHolder>() {
                    override fun onHolderCreated(holder: MusicHolder) {
                        super.onHolderCreated(holder)
                        holder.itemView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ToastUtils.show(holder.data.resPath)
                                holder.data.select = true
                                // Every item's select flag is rewritten, and it is true only where
                                // both name and resPath equal the tapped item's. For example,
                                // tapping B in [A, B, C] leaves the flags as false, true, false,
                                // and any duplicates of B would also show as selected.
                                for (item in (requireView().findViewById<RecyclerView>(R.id.recycler_music).adapter as WinnowAdapter).dataList) {
                                    item as MusicItem
                                    item.select =
                                        holder.data.name.equals(item.name) && holder.data.resPath.equals(
                                            item.resPath
                                        )
                                }
                                // Rebinding every row lets MusicHolder hide the animation on the
                                // old selection and show it on the new one; changing the flags
                                // alone would not redraw visible rows.
                                requireView().findViewById<RecyclerView>(R.id.recycler_music).adapter!!.notifyDataSetChanged()
                                LiveDataBus.getInstance().with("key_audio_listen", MusicItem::class.java).postValue(holder.data)
                            }

                        })
                        holder.itemView.findViewById<Button>(R.id.button_use)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Unlike a tap on the row, this click leaves the selection
                                    // flags unchanged.
                                    LiveDataBus.getInstance().with("key_add_audio_fragment", MusicItem::class.java).postValue(holder.data)
                                }
                            })
                    }
                })
                // 装载数据
                if (arguments?.getInt("type") == 1){
                    // A null arguments bundle makes the check null, and a missing key reads as 0,
                    // so in both cases the else branch loads the ResourceHelper list.
                    adapter.addItems(MusicUtils.getMusicData(context))
                }else{
                    adapter.addItems(getListData())
                }
                // The adapter is attached only after its items are added, so the list first
                // appears already filled.
                this.adapter = adapter
            }
    }

    /**
     * Copies name, path and singer from each resource entry into a new MusicItem and keeps their
     * order; an empty resource list gives an empty result.
     */
    private fun getListData(): ArrayList<MusicItem>{
        var list = ArrayList<MusicItem>()
        for (musicItem in ResourceHelper.getInstance().musicList){
            list.add(MusicItem(musicItem.name, "", musicItem.path, musicItem.singer))
        }
        return list
    }
}

/*
 * Hosts an audio picking screen: two MusicFragment pages in a tabbed ViewPager, plus a
 * MusicService that is both started and bound for previewing tracks. Bus events on
 * "key_audio_listen" add the item to the service playlist once the binder has connected. Events on
 * "key_add_audio_fragment" close this screen and repost the item on "key_add_audio". The service
 * connection registers a listener that drives the seek bar from playback progress. onDestroy
 * unregisters that listener, then stops and unbinds the service.
 */
package com.dalrivio.veeditor.edit.cut.audio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.LogUtils
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.cut.audio.service.Music
import com.dalrivio.veeditor.edit.cut.audio.service.MusicService

class AudioFragment : BaseFragment() {

    private lateinit var audioViewModel: AudioViewModel
    override fun getContentView(): Int = R.layout.fragment_editor_audio

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        audioViewModel =
            EditViewModelFactory.viewModelProvider(this).get(AudioViewModel::class.java)

        initVP()
    }

    private fun initVP() {
        // Binding is asynchronous, so serviceBinder can still be uninitialized when the first
        // listen event arrives; the observer checks isInitialized and drops such events.
        initMusicService()
        view!!.findViewById<ImageView>(R.id.iv_ok).setOnClickListener {
            pop()
        }

        // Observing with this fragment as owner ties the subscription to its lifecycle, so events
        // stop after destruction.
        LiveDataBus.getInstance().with("key_audio_listen", MusicItem::class.java)
            .observe(this, { item ->
                if (::serviceBinder.isInitialized) serviceBinder.let {
                    // Only resPath is taken from the item; the other constructor arguments are
                    // fixed strings and false.
                    val build = Music(item?.resPath, "资源名", "歌手", "url", false)
                    it.addPlayList(build)
                }
            })

        LiveDataBus.getInstance().with("key_add_audio_fragment", MusicItem::class.java)
            .observe(this, {
                // The screen is popped first, then the same item is reposted for observers of
                // "key_add_audio".
                pop()
                LiveDataBus.getInstance()
                    .with("key_add_audio", MusicItem::class.java)
                    .postValue(it)
            })

        // Both pages use the same class and differ only by the "type" argument, 1 or 2, in the
        // same order as the titles list.
        val fragment1 = Fragment.instantiate(requireContext(), MusicFragment::class.java.canonicalName)
        fragment1.arguments = Bundle().apply {
            putInt("type", 1)
        }

        val fragment2 = Fragment.instantiate(requireContext(), MusicFragment::class.java.canonicalName)
        fragment2.arguments = Bundle().apply {
            putInt("type", 2)
        }

        val viewPager = view!!.findViewById<ViewPager>(R.id.viewpager)
        val titles = arrayListOf<String>("本地", "音乐库")
        val fragments = arrayListOf<Fragment>(fragment1, fragment2)
        // getItem hands back the prebuilt instances; position indexes both fragments and titles,
        // so the two lists must keep the same length and order.
        viewPager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }

        // setupWithViewPager builds the tabs from the adapter's getPageTitle values.
        view!!.findViewById<TabLayout>(R.id.tab_text).run {
            setupWithViewPager(viewPager)
        }
    }

    private lateinit var serviceBinder: MusicService.MusicServiceBinder
    private lateinit var intent: Intent
    private fun initMusicService() {
        LogUtils.d("initMusicService.....")
        // The intent is kept in a field because onDestroy passes the same intent to stopService.
        intent = Intent(activity, MusicService::class.java)
        //启动服务
        activity!!.startService(intent);
        //绑定服务
        activity!!.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d("MusicService onServiceDisconnected.....")
            serviceBinder.unregisterOnStateChangeListener(listener)
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.d("MusicService onServiceConnected.....")
            // The cast assumes the bound service returns a MusicServiceBinder instance.
            serviceBinder = service as MusicService.MusicServiceBinder
            serviceBinder.registerOnStateChangeListener(listener)

        }
    }

    private val listener = object : MusicService.OnStateChangeListenr {
        override fun onPlayProgressChange(played: Long, duration: Long) {
            LogUtils.d("onPlayProgressChange:$played $duration")
            // Both Longs are narrowed with toInt; max is set before progress so the SeekBar clamps
            // progress against the new duration.
            view!!.findViewById<SeekBar>(R.id.seekbar).run {
                this.max = duration.toInt()
            }
            view!!.findViewById<SeekBar>(R.id.seekbar).run {
                this.progress = played.toInt()
            }
        }

        override fun onPlay(item: Music) {
            LogUtils.d("播放音乐onPlay:$item")
        }

        override fun onPause() {
            LogUtils.d("播放音乐onPause.....")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        //停止播放并停止服务

        LogUtils.d("AudioFragment onDestroy...")
        // 服务可能尚未连接
        if (::serviceBinder.isInitialized) {
            serviceBinder.let {
                it.playOrPause()
                // Unregistering stops progress callbacks from reaching this fragment's view once
                // it is destroyed.
                it.unregisterOnStateChangeListener(listener)
            }
        }

        // The service was both started and bound, so it is released only once stopService and
        // unbindService have both been called.
        activity!!.stopService(intent)
        activity!!.unbindService(serviceConnection)
    }
}

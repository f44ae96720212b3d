/*
 * Forwards Aria download events to a GameDetailsActivity, passing each running and completed task
 * to its running and taskComplete methods.
 */
package com.dy.njyp.mvp.ui.activity.home

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria resolves this proxy by its class name
class `GameDetailsActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask?>() {
    private var obj: GameDetailsActivity? = null
    override fun setListener(o: Any) {
        obj = o as GameDetailsActivity
    }

    override fun onTaskRunning(task: DownloadTask?) {
        // Throws unless setListener ran first and the task is non-null.
        obj!!.running(task!!)
    }

    override fun onTaskComplete(task: DownloadTask?) {
        obj!!.taskComplete(task!!)
    }
}

/*
 * Relays Aria download task callbacks to a GameitemFragment: setListener stores the target, and
 * running, complete and failed events call onTaskRunning, taskComplete and taskFail on it.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Forwards Aria download callbacks to the registered GameitemFragment
class `GameitemFragment$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    /**
     * Must be set through setListener before any callback arrives; a null target makes each
     * callback throw at the !! dereference.
     */
    private var obj:GameitemFragment?=null

    override fun setListener(lis:Any?) {
        obj = lis as GameitemFragment?
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj!!.onTaskRunning(task)
    }

    override fun onTaskComplete(task: DownloadTask) {
        obj!!.taskComplete(task)
    }
    
    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        obj!!.taskFail(task)
    }

}

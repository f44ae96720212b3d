package com.dalrivio.veeditor.edit.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A view model that follows a screen's lifecycle once added as its observer
 * (getLifecycle().addObserver): onResume, onPause and onDestroy run with the screen's.
 */
open class LifecycleViewModel(application: Application) : AndroidViewModel(application), LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                onDestroy()
            }
            else -> {}
        }
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDestroy() {
    }
}

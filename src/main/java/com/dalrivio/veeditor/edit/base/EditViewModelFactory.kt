/*
 * Creates editor view models that need the hosting EditorTobActivity as a constructor argument.
 * create checks whether the requested class extends BaseEditorViewModel; if so it calls that
 * class's one-argument constructor by reflection, otherwise it defers to the standard Android
 * factory. The companion helpers build a ViewModelProvider scoped to the activity, so a fragment
 * and its activity get the same instances.
 */
package com.dalrivio.veeditor.edit.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrivio.veeditor.edit.EditorTobActivity
import java.lang.reflect.InvocationTargetException

class EditViewModelFactory constructor(val activity: EditorTobActivity) :
    ViewModelProvider.AndroidViewModelFactory(activity.application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (BaseEditorViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                // getConstructor finds only a public constructor taking exactly EditorTobActivity;
                // a subclass without one fails with NoSuchMethodException.
                val constructor = modelClass.getConstructor(EditorTobActivity::class.java)
                constructor.newInstance(activity)
            } catch (e: NoSuchMethodException) {
                // Each reflection failure is wrapped in a RuntimeException that names the class
                // and keeps the original cause.
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        } else {
            // Classes outside the BaseEditorViewModel hierarchy get the usual Android handling,
            // such as an AndroidViewModel built from the application.
            super.create(modelClass)
        }
    }

    companion object {
        private var sInstance: EditViewModelFactory? = null

        private fun getInstance(activity: EditorTobActivity): EditViewModelFactory {
            if (sInstance == null) {
                sInstance = EditViewModelFactory(activity)
            }
            return sInstance ?: EditViewModelFactory(activity)
        }

        /**
         * 针对Fragment 初始化其支持的ViewModle
         * [fragment] 一般情况下会使用到该方法
         */
        fun viewModelProvider(fragment: Fragment): ViewModelProvider {
            // A fragment that is not attached to an activity fails here, and the activity must
            // also be an EditorTobActivity.
            val activity = fragment.activity
                ?: throw NullPointerException("non null activity is allowed")
            return if (activity is EditorTobActivity) {
                // The owner is the activity, not the fragment, so the view models are shared by
                // all fragments of that activity.
                ViewModelProvider(
                    activity,
                    EditViewModelFactory(activity)
                )
            } else throw IllegalArgumentException("only EditorTobActivity is allowed")
        }

        /**
         * 针对Activity 初始化其支持的ViewModle
         */
        fun viewModelProvider(
            activity: EditorTobActivity
        ): ViewModelProvider {
            return ViewModelProvider(activity, EditViewModelFactory(activity))
        }
    }
}

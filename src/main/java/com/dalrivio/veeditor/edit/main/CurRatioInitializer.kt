/*
 * Supplies a new MutableLiveData that already holds 9/16 (0.5625) each time it is invoked.
 */
package com.dalrivio.veeditor.edit.main

import androidx.lifecycle.MutableLiveData

internal object CurRatioInitializer : Function0<MutableLiveData<Float>> {
    override fun invoke(): MutableLiveData<Float> {
        return MutableLiveData<Float>().also {
            it.value = 9f / 16f
        }
    }
}

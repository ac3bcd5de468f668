package com.bumptech.glide

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

/** Small helpers of the screens. */
object e_2 {
    // Back handling (Guide)
    /** Runs [onBack] on a back press while [owner] is started. */
    @JvmStatic
    fun b(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBack: OnBackPressedCallback.() -> Unit) {
        dispatcher.addCallback(owner, onBackPressed = onBack)
    }
}

package com.bumptech.glide

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner
import pion.tech.wifihotspot.receiver.AutoTurnOffHotspotService
import pion.tech.wifihotspot.util.ServiceUtils

/** The app's compiled name for a few small helpers. */
object e_2 {
    // Home
    /** Adds an enabled back callback for [owner] (androidx.activity's addCallback). */
    @JvmStatic
    fun b(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBack: OnBackPressedCallback.() -> Unit) {
        dispatcher.addCallback(owner, true, onBack)
    }

    /** Starts the auto turn-off service. */
    @JvmStatic
    fun T(context: Context) = ServiceUtils.startService(context, AutoTurnOffHotspotService::class.java)
}

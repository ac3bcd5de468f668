package com.applovin.impl

import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Window helper of the app's dialogs. */
object i9_2 {
    /** Gives the dialog window a plain [color] background (0 = transparent). */
    @JvmStatic
    fun n(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}

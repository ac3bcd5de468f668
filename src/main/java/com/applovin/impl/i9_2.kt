package com.applovin.impl

import android.graphics.drawable.ColorDrawable
import android.view.Window

/** The app's compiled name for a dialog-window helper. */
object i9_2 {
    // Home
    /** Gives [window] a plain background of [color] (0 = transparent). */
    @JvmStatic
    fun n(color: Int, window: Window) = window.setBackgroundDrawable(ColorDrawable(color))
}

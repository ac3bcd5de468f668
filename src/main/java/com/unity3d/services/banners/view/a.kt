package com.unity3d.services.banners.view

import pion.tech.wifihotspot.framework.MainActivity

/** MainActivity's delayed tasks. Kind 5, after a purchase: rebuild the screens without their ads. */
class a(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 5 && !activity.isFinishing) activity.recreate()
    }
}

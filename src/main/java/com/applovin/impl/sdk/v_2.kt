package com.applovin.impl.sdk

import appresume.AppResumeManager

/** BaseFragment's delayed resume task (kind 8): marks that a screen has resumed. */
class v_2(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 8) AppResumeManager.resumeFlag = true
    }
}

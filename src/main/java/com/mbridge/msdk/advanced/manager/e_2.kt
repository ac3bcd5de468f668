package com.mbridge.msdk.advanced.manager

/** The app's compiled name for a few small helpers. */
object e_2 {
    // Home
    /** Fails on a value of a type that is not expected there. */
    @JvmStatic
    fun s(value: Any?) {
        throw ClassCastException(value?.javaClass?.name)
    }
}

/*
 * Lets one Runnable class carry many different small tasks: run picks a static call by type and
 * casts target and argument to the types that call takes. A mismatched cast throws
 * ClassCastException when the task runs, not when it is built.
 */
package app.ads2

import android.app.Dialog
import android.content.Context
import android.webkit.WebView
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.VungleError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.f_2
import com.vungle.ads.internal.g_2
import com.vungle.ads.internal.network.r_2
import com.vungle.ads.internal.util.d_2
import com.vungle.ads.internal.util.m_2
import java.io.Serializable
import kotlin.e_2
import kotlin.h_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.MainActivity
import serial.SerializableHandler

/**
 * Runs one of several actions, picked by [type], on [target] and [argument].
 */
class ActionRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Takes its parameters in the order argument, target, type and passes them to the primary
     * constructor reordered.
     */
    constructor(argument: String?, target: e_2?, type: Int) : this(type, target, argument)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every type outside 0 to 13 falls to the last branch, which treats target as a Dialog and
        // argument as a no-argument callback.
        when (type) {
            0 -> Store.a(target as Int?, argument as String?)
            1 -> f_2.e(target as g_2?, argument as VungleError?)
            2 -> VungleInitializer.c(target as VungleInitializer?, argument as VungleError?)
            // The two calls run in this order, and target is passed on uncast.
            3 -> {
                com.mbridge.msdk.advanced.manager.e_2.s(target)
                VungleInternal.a(argument as h_2?)
            }
            4 -> com.vungle.ads.internal.load.f_2.a(
                target as com.vungle.ads.internal.load.g_2?,
                argument as Throwable?
            )
            5 -> r_2.b(target as r_2?, argument as String?)
            6 -> SerializableHandler.handle(target as SerializableHandler?, argument as Serializable?)
            7 -> com.vungle.ads.internal.platform.b_2.b(
                target as com.vungle.ads.internal.platform.b_2?,
                argument as androidx.core.util.a?
            )
            8 -> com.vungle.ads.internal.session.b_2.b(
                target as com.vungle.ads.internal.session.b_2?,
                argument as String?
            )
            9 -> com.vungle.ads.internal.ui.h_2.c(target as com.vungle.ads.internal.ui.h_2?, argument as WebView?)
            10 -> d_2.a(target as Context?, argument as d_2?)
            11 -> m_2.a(argument as String?, target as Function1<Any?, Unit>?)
            12 -> m_2.b(argument as String?, target as Function2<Any?, Any?, Unit>?)
            // Unlike the branches that cast to nullable types, this branch and the last one use
            // non-null casts, so a null target or argument throws instead of being passed on.
            13 -> {
                val ref = target as Ref.BooleanRef
                val activity = argument as MainActivity
                val stateFlow = MainActivity.stateFlow
                // The flag is set before initAdsConfig runs, so anyone sharing this ref sees true
                // even if that call throws.
                ref.element = true
                activity.initAdsConfig()
            }

            else -> (target as Dialog).dismiss().also { (argument as Function0<Unit>).invoke() }
        }
    }
}

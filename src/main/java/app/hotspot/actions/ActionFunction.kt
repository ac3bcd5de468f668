/*
 * Runs one of several UI actions chosen by kind, with arg0 and arg1 cast to the types that branch
 * expects. Kind 0 dismisses a dialog and kind 3 passes a language item to its adapter's click
 * listener. Kind 1 starts the home turn-on ad flow and ends in a ConfigResultAction. Kind 2
 * reports false through a HomeBackCallback if the hotspot is already on, and otherwise calls the
 * hidden startTethering method by reflection. Any other kind asks for write-settings permission.
 * Kind and argument types must match, since a mismatch throws ClassCastException inside invoke,
 * and every branch returns Unit.
 */
package app.hotspot.actions

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ads.AdsHolder
import ads3.ActivityStopTracker
import ads3.AdDelayTimer
import app.ads.AdsManager
import admanager.AdManager
import hotspot.isHotspotOn
import com.example.libiap.IapCallback
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.framework.presentation.config.ConfigResultAction
import pion.tech.wifihotspot.framework.presentation.home.HomeBackCallback
import pion.tech.wifihotspot.framework.presentation.home.HomeFragment
import pion.tech.wifihotspot.framework.presentation.setting.SettingFragment
import proxy.CallbackProxyBuilder
import tethering.TetheringCallbackHandler
import java.io.File
import kotlin.jvm.internal.Ref
import app.language.LanguageAdapter
import model.LanguageItem

class ActionFunction(val kind: Int, val arg0: Any?, val arg1: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dialog = arg0 as Dialog
                val listener = arg1 as DialogListener
                (dialog as AlertDialog).dismiss()
                return Unit
            }
            1 -> {
                val fragment = arg0 as HomeFragment
                val configAction = arg1 as () -> Unit
                val onRewardDone = ConfigResultAction(1, fragment, configAction)
                val onAdFinished = IapCallback(15)
                // When ScreenHelpers.checkConditionShowAds returns false, no ad flow starts and onRewardDone is invoked at once
                // with false.
                if (ScreenHelpers.checkConditionShowAds(fragment.context, "Home-turnon")) {
                    AdsManager.isAdFlowActive = true
                    // lifecycleEvent is a shared holder: the observer created below writes each
                    // event it receives into it, and ActivityStopTracker and AdDelayTimer are
                    // given the same holder. It starts as ON_ANY, so it holds a value before any
                    // real event arrives.
                    val lifecycleEvent = Ref.ObjectRef<Lifecycle.Event>()
                    lifecycleEvent.element = Lifecycle.Event.ON_ANY
                    val tracker = ActivityStopTracker(lifecycleEvent)
                    // The tracker is registered on the application, so it gets callbacks for every
                    // activity, not only the one that hosts this fragment.
                    AdsHolder.getAdsManager().activity.application.registerActivityLifecycleCallbacks(tracker)
                    val lifecycleObserver = LifecycleEventObserver { _, event -> lifecycleEvent.element = event }
                    // Both onRewardDone and onAdFinished go to the timer, which carries the flow
                    // on from here; this method returns without waiting for the ad.
                    val delayTimer: CountDownTimer = AdDelayTimer(500, null, fragment, 7000, lifecycleEvent, tracker, lifecycleObserver, false, onRewardDone, onAdFinished)
                    // The loading dialog is shown before the timer starts, so it covers the wait.
                    AdManager.getInstance().showLoadingDialog(false, fragment.activity)
                    delayTimer.start()
                } else {
                    onRewardDone.invoke(false)
                }
                return Unit
            }
            2 -> {
                val context = arg0 as Context
                val fragment = arg1 as HomeFragment
                val onDone = HomeBackCallback(fragment, 1)
                val connService = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // If the hotspot is already on, onDone gets false and no tethering call is made.
                if (context.isHotspotOn()) {
                    onDone.invoke(false)
                } else {
                    // Starts tethering through the hidden ConnectivityManager API with a generated callback proxy
                    try {
                        // The callback class is hidden. If it is absent, the builder receives null and
                        // callbackType!! then throws, which the outer catch turns into onDone(false).
                        val callbackClass = try {
                            Class.forName("android.net.ConnectivityManager\$OnStartTetheringCallback")
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                        val proxyBuilder = CallbackProxyBuilder(callbackClass)
                        // Generated proxy classes are cached in a subfolder of codeCacheDir. The
                        // result of mkdir is ignored, so a folder that already exists does not
                        // matter.
                        proxyBuilder.cacheDir = File(context.codeCacheDir, "v" + Integer.toString(1))
                        proxyBuilder.cacheDir.mkdir()
                        // The handler is built around onDone, so the callback outcome is reported
                        // through the same HomeBackCallback as the failure paths.
                        proxyBuilder.handler = TetheringCallbackHandler(onDone)
                        val callbackProxy = proxyBuilder.build()
                        val managerClass: Class<*> = connService.javaClass
                        val intType = Int::class.javaPrimitiveType
                        val booleanType = Boolean::class.javaPrimitiveType
                        // The class is looked up a second time to use as the parameter type in the
                        // method signature.
                        val callbackType = try {
                            Class.forName("android.net.ConnectivityManager\$OnStartTetheringCallback")
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                        val handlerType = Handler::class.java
                        // getDeclaredMethod needs this exact parameter list: int, boolean,
                        // callback class and Handler. If no such method exists it throws
                        // NoSuchMethodException, which the catch below handles.
                        val method = managerClass.getDeclaredMethod("startTethering", *arrayOf(intType, booleanType, callbackType!!, handlerType))
                        // The call passes 0, false, the proxy and a null Handler.
                        method.invoke(connService, 0, false, callbackProxy, null)
                    } catch (e: Exception) {
                        // Any reflective failure reports false, including an exception thrown
                        // inside startTethering, which arrives wrapped in
                        // InvocationTargetException.
                        onDone.invoke(false)
                    }
                }
                return Unit
            }
            3 -> {
                val adapter = arg0 as LanguageAdapter
                val item = arg1 as LanguageItem
                adapter.onClickListener.invoke(item)
                return Unit
            }
            else -> {
                val context = arg0 as Context
                val fragment = arg1 as SettingFragment
                // The settings screen opens only when the app cannot yet write system settings; if
                // it already can, this branch does nothing.
                if (!Settings.System.canWrite(context)) {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.parse("package:co.piontech.wifi.hotspot.wifihotspot")
                    // The result comes back through the fragment's permissionLauncher.
                    fragment.permissionLauncher.launch(intent)
                }
                return Unit
            }
        }
    }
}

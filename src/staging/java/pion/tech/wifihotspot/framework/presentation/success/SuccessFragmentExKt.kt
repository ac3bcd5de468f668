/*
 * Extension functions on SuccessFragment set up its back handling, buttons, ad slot and two
 * polling loops that show how long the hotspot has run and how many bytes were sent since the
 * session start values stored in PrefUtil. initView starts both loops; each loop runs on the IO
 * dispatcher, stops once PrefUtil reports the hotspot disabled, and posts its formatted string to
 * the binding on the Main dispatcher once per second. Each button handler navigates from
 * successFragment through safeNav, opens the system tethering settings, or shows a dialog.
 */
package pion.tech.wifihotspot.framework.presentation.success

import android.content.Intent
import android.net.TrafficStats
import android.widget.Toast
import androidx.activity.addCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pion.datlt.libads.model.ConfigAds
import pion.datlt.libads.utils.AdsConstant
import pion.datlt.libads.utils.adsuntils.loadAndShowBannerCollapsible
import pion.datlt.libads.utils.adsuntils.show2NativeUsePriority
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.framework.presentation.home.convertByteToMbOrGb
import pion.tech.wifihotspot.framework.presentation.home.convertTimeMillisToHHMMSS
import pion.tech.wifihotspot.util.LimitUtils
import pion.tech.wifihotspot.util.PrefUtil
import pion.tech.wifihotspot.util.setPreventDoubleClickScaleView
import pion.tech.wifihotspot.util.showDialogCantUse
import com.test.dialognew.DialogLib
import com.test.dialognew.DialogNewInterface

fun SuccessFragment.backEvent() {
    // The fragment is the lifecycle owner, so the callback follows the fragment's lifecycle;
    // system back and the on-screen back button both pop the nav back stack.
    activity?.onBackPressedDispatcher?.addCallback(this@backEvent, true) {
        onBackPressed()
    }
    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

fun SuccessFragment.onBackPressed() {
    navController.popBackStack()
}

fun SuccessFragment.initView() {
    startCountData()
    startCountTime()
    // The limit strings are read once here from LimitUtils; unlike time and data usage, no loop
    // refreshes them.
    binding.timeLimit = LimitUtils.stringTimeLimit
    binding.dataLimit = LimitUtils.stringDataLimit
    binding.batteryLimit = LimitUtils.stringBatteryLimit
}

fun SuccessFragment.startCountTime() {
    try {
        // Cancelling any earlier job first keeps a single loop writing timeConnected when
        // startCountTime is called again.
        jobListenTime?.cancel()
    } catch (e: Exception) {

    }
    // The scope is created here and not tied to the fragment, so the loop exits only when the
    // hotspot reports disabled or jobListenTime is cancelled.
    jobListenTime = CoroutineScope(Dispatchers.IO).launch {
        while (true) {
            if (!PrefUtil.isHotspotEnable()) {
                break
            }
            val time = System.currentTimeMillis()
            // For example, a stored start of 10,000 and a current time of 75,000 give 65,000 ms,
            // which is formatted by convertTimeMillisToHHMMSS and then gets "s" appended.
            val timeDiff = time - PrefUtil.getTimeStartHotspotSession()
            val timeString = convertTimeMillisToHHMMSS(timeDiff) + "s"
            withContext(Dispatchers.Main) {
                // The hotspot state is read again on Main, so a session that ended after the check
                // at the top of the loop shows "N/A" instead of the last computed value.
                if (PrefUtil.isHotspotEnable())
                    binding.timeConnected = timeString
                else
                    binding.timeConnected = "N/A"
            }
            delay(1000L)
        }
    }
}

fun SuccessFragment.startCountData() {
    try {
        jobListenData?.cancel()
    } catch (e: Exception) {

    }
    jobListenData = CoroutineScope(Dispatchers.IO).launch {
        while (true) {
            if (!PrefUtil.isHotspotEnable()) {
                break
            }
            // TrafficStats.getTotalTxBytes counts bytes sent on all interfaces since boot;
            // subtracting the stored session-start count gives the bytes for this session, e.g.
            // 5,000,000 minus 3,000,000 gives 2,000,000.
            val dataDiff = TrafficStats.getTotalTxBytes() - PrefUtil.getDataStartHotspotSession()
            val dataInString =
                convertByteToMbOrGb(dataDiff)
            withContext(Dispatchers.Main) {
                if (PrefUtil.isHotspotEnable())
                    binding.dataUsage = dataInString
                else
                    binding.dataUsage = "N/A"
            }
            delay(1000L)
        }
    }
}

fun SuccessFragment.hotspotSettingEvent() {
    binding.btnHotspotSetting.setPreventDoubleClickScaleView {
        try {
            // If no activity handles the tethering settings action, startActivity throws and a
            // toast is shown instead.
            val mIntent = Intent("android.settings.TETHER_SETTINGS")
            mIntent.action = "android.settings.TETHER_SETTINGS"
            startActivity(mIntent)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                "This device cannot perform this action",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

fun SuccessFragment.configLimitEvent() {
    binding.btnConfig.setPreventDoubleClickScaleView {
        safeNav(
            R.id.successFragment,
            SuccessFragmentDirections.actionSuccessFragmentToConfigFragment()
        )
    }
}

fun SuccessFragment.loadNativeOrCollapsible() {
    // With the "Success" config type "native", two native units are shown by priority; any other
    // type, or no config, loads a bottom collapsible banner at a 360:70 ratio.
    if ((AdsConstant.listConfigAds["Success"] as ConfigAds?)?.type == "native") {
        show2NativeUsePriority(
            "Success",
            "AM_success_native_small",
            "AM_success2_native_small",
            viewGroup = binding.viewGroupAds,
            layoutLoading = binding.layoutAds
        )
    } else {

        loadAndShowBannerCollapsible(
            "Success",
            "AM_success_banner_collapsible",
            "bottom",
            ratio = "360:70",
            viewGroup = binding.viewGroupAds,
            layoutLoading = binding.layoutAds
        )
    }

}

fun SuccessFragment.guideEvent() {
    binding.btnGuide.setPreventDoubleClickScaleView {
        safeNav(
            R.id.successFragment,
            R.id.action_successFragment_to_guideFragment
        )
    }
}

fun SuccessFragment.cantUseEvent() {
    // showDialogCantUse gets four callbacks in this order: an empty one, guide navigation, opening
    // tethering settings, and showing the feedback dialog.
    binding.btnCantUse.setPreventDoubleClickScaleView {
        (context)?.showDialogCantUse(lifecycle, {
        }, {
            safeNav(
                R.id.successFragment,
                R.id.action_successFragment_to_guideFragment
            )
        }, {
            try {
                val mIntent = Intent("android.settings.TETHER_SETTINGS")
                startActivity(mIntent)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    "This device cannot perform this action",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }, {
            // context!! throws if the fragment has no context when this runs; every feedback and
            // rating callback below is empty, so the user's choice has no effect here.
            DialogLib.instance.showDialogFeedBack(
                context = context!!,
                packageName = "Rate ",
                dni = object : DialogNewInterface {
                    override fun onCancelFB() {
                    }

                    override fun onFB(count: Int) {
                    }

                    override fun onCancelRate() {
                    }

                    override fun onRate(count: Int) {
                    }
                },
                backEvent = {

                },
                lifeCycle = lifecycle
            )
        })
    }
}

/*
 * Extension functions on ConfigFragment run the screen where the user picks time, data and battery
 * limits. initView copies the saved limits from PrefUtil into the fragment's fields and binding
 * variables. The option buttons change only those fields and bindings; nothing is stored until
 * startApply runs, either from the Apply button or from the first callback of the back dialog.
 * startApply asks MainActivity for notification permission, starts or stops
 * AutoTurnOffHotspotService, saves the three limits, then shows an interstitial and navigates
 * back.
 */
package pion.tech.wifihotspot.framework.presentation.config

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import pion.datlt.libads.utils.AdsConstant
import pion.datlt.libads.utils.adsuntils.loadAndShowBannerCollapsible
import pion.datlt.libads.utils.adsuntils.show2NativeUsePriority
import pion.datlt.libads.utils.adsuntils.show3LoadedInter
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.databinding.FragmentConfigBinding
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.hotspot.HotspotUtils
import pion.tech.wifihotspot.receiver.AutoTurnOffHotspotService
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit
import pion.tech.wifihotspot.util.PrefUtil
import pion.tech.wifihotspot.util.ServiceUtils
import pion.tech.wifihotspot.util.setPreventDoubleClick
import pion.tech.wifihotspot.util.setPreventDoubleClickScaleView
import pion.tech.wifihotspot.util.showDialogBackSetup

fun ConfigFragment.backEvent() {
    // The callback is tied to this fragment's lifecycle and is enabled at once, so the system back
    // gesture and the on-screen back button both go through the same dialog.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

fun ConfigFragment.onBackPressed() {
    // The first callback applies the pending selections; the second leaves without writing to
    // PrefUtil, so any unsaved picks are lost.
    context?.showDialogBackSetup(lifecycle, {
        startApply()
    }, {
        // Example: with the back stack home, success, config and the hotspot off, popping to
        // homeFragment with inclusive false removes success and config and keeps home; with the
        // hotspot on, only config is popped and the user returns to success.
        val isFromSuccess = findNavController().previousBackStackEntry?.destination?.id == R.id.successFragment
        if (isFromSuccess) {
            // If the context is already null, no navigation happens at all.
            context?.let {
                if (HotspotUtils.isHotspotEnabled(it)) {
                    findNavController().popBackStack()
                } else {
                    findNavController().popBackStack(R.id.homeFragment, false)
                }
            }
        } else {
            findNavController().popBackStack()
        }
    })
}

/**
 * The fields start from the saved values, so pressing Apply without touching any option saves the
 * same limits back.
 */
fun ConfigFragment.initView() {
    timeLimit = PrefUtil.currentTimeLimit
    dataLimit = PrefUtil.currentDataLimit
    batteryLimit = PrefUtil.currentBatteryLimit
    binding.currentTimeLimit = timeLimit
    binding.currentDataLimit = dataLimit
    binding.currentBatteryLimit = batteryLimit
}

fun ConfigFragment.clickTimeLimitEvent() {
    // Each button maps to one enum constant; option 0 is OPTION_NO, meaning no time limit.
    binding.btnTimeLimitOption0.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_NO)
    }
    binding.btnTimeLimitOption1.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_1)
    }
    binding.btnTimeLimitOption2.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_2)
    }
    binding.btnTimeLimitOption3.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_3)
    }
    binding.btnTimeLimitOption4.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_4)
    }
    binding.btnTimeLimitOption5.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_5)
    }
    binding.btnTimeLimitOption6.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_6)
    }
    binding.btnTimeLimitOption7.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_7)
    }
    binding.btnTimeLimitOption8.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_8)
    }
    binding.btnTimeLimitOption9.setPreventDoubleClick {
        updateViewAfterSelectTimeLimit(OptionTimeLimit.OPTION_9)
    }
}

/**
 * Both the field, which startApply reads, and the binding variable are set, so what is shown
 * matches what will be saved.
 */
fun ConfigFragment.updateViewAfterSelectTimeLimit(timeSelected: OptionTimeLimit) {
    timeLimit = timeSelected
    binding.currentTimeLimit = timeSelected
}

/**
 * Button names carry amounts while the constants are numbered in order; for example
 * btnDataLimit500 selects OPTION_3 and btnDataLimit0 selects OPTION_NO.
 */
fun ConfigFragment.clickDataLimitEvent() {
    binding.btnDataLimit0.setPreventDoubleClick {
        updateViewAfterSelectDataLimit(OptionDataLimit.OPTION_NO)
    }
    binding.btnDataLimit100.setPreventDoubleClick {
        updateViewAfterSelectDataLimit(OptionDataLimit.OPTION_1)
    }
    binding.btnDataLimit200.setPreventDoubleClick {
        updateViewAfterSelectDataLimit(OptionDataLimit.OPTION_2)
    }
    binding.btnDataLimit500.setPreventDoubleClick {
        updateViewAfterSelectDataLimit(OptionDataLimit.OPTION_3)
    }
    binding.btnDataLimit1000.setPreventDoubleClick {
        updateViewAfterSelectDataLimit(OptionDataLimit.OPTION_4)
    }
    binding.btnDataLimit2000.setPreventDoubleClick {
        updateViewAfterSelectDataLimit(OptionDataLimit.OPTION_5)
    }
    binding.btnDataLimit3000.setPreventDoubleClick {
        updateViewAfterSelectDataLimit(OptionDataLimit.OPTION_6)
    }
    binding.btnDataLimit4000.setPreventDoubleClick {
        updateViewAfterSelectDataLimit(OptionDataLimit.OPTION_7)
    }
}

fun ConfigFragment.updateViewAfterSelectDataLimit(dataSelected: OptionDataLimit) {
    dataLimit = dataSelected
    binding.currentDataLimit = dataSelected
}

fun ConfigFragment.clickBatteryLimitEvent() {
    // Same pattern as data: btnBatteryLimit30 selects OPTION_3, and btnBatteryLimit0 selects
    // OPTION_NO.
    binding.btnBatteryLimit0.setPreventDoubleClick {
        updateViewAfterSelectBatteryLimit(OptionBatteryLimit.OPTION_NO)
    }
    binding.btnBatteryLimit10.setPreventDoubleClick {
        updateViewAfterSelectBatteryLimit(OptionBatteryLimit.OPTION_1)
    }
    binding.btnBatteryLimit20.setPreventDoubleClick {
        updateViewAfterSelectBatteryLimit(OptionBatteryLimit.OPTION_2)
    }
    binding.btnBatteryLimit30.setPreventDoubleClick {
        updateViewAfterSelectBatteryLimit(OptionBatteryLimit.OPTION_3)
    }
    binding.btnBatteryLimit40.setPreventDoubleClick {
        updateViewAfterSelectBatteryLimit(OptionBatteryLimit.OPTION_4)
    }
}

fun ConfigFragment.updateViewAfterSelectBatteryLimit(batterySelected: OptionBatteryLimit) {
    batteryLimit = batterySelected
    binding.currentBatteryLimit = batterySelected
}

fun ConfigFragment.applyEvent() {
    binding.btnApply.setPreventDoubleClickScaleView {
        startApply()
    }
}

/**
 * If the host activity is null or not a MainActivity, the call does nothing.
 */
fun ConfigFragment.startApply() {
    (activity as? MainActivity)?.let {
        // When permission is not granted, the service is left alone, nothing is saved and the
        // screen stays open.
        it.checkPermissionPostNotification { isGranted ->
            if (isGranted) {
                // The service follows the limits being applied now, not the previously saved ones
                if (timeLimit == OptionTimeLimit.OPTION_NO &&
                    dataLimit == OptionDataLimit.OPTION_NO &&
                    batteryLimit == OptionBatteryLimit.OPTION_NO) {
                    // All three limits set to OPTION_NO means there is nothing to enforce, so the
                    // service is stopped.
                    ServiceUtils.stopService(it, AutoTurnOffHotspotService::class.java)
                } else {
                    // With at least one limit set but the hotspot off, the service is not started
                    // here and the limits are only saved.
                    if (HotspotUtils.isHotspotEnabled(it)) {
                        ServiceUtils.startService(it, AutoTurnOffHotspotService::class.java)
                    }
                }
                // The limits are written only on the granted path, after the service call.
                PrefUtil.currentTimeLimit = timeLimit
                PrefUtil.currentDataLimit = dataLimit
                PrefUtil.currentBatteryLimit = batteryLimit
                // The back-stack check is made before the ad call, and onShow uses the captured
                // result.
                val isFromSuccess = findNavController().previousBackStackEntry?.destination?.id == R.id.successFragment
                // Navigation back from this screen happens inside onShow.
                show3LoadedInter(
                    "Config_Apply",
                    "AM_1ID-1_Interstitial",
                    "AM_1ID-2_Interstitial",
                    "AM_1ID-3_Interstitial",
                    0L,
                    false,
                    R.id.configFragment,
                    true,
                    500L,
                    false,
                    onShow = {
                        if (isFromSuccess) {
                            context?.let {
                                if (HotspotUtils.isHotspotEnabled(it)) {
                                    findNavController().popBackStack()
                                } else {
                                    findNavController().popBackStack(R.id.homeFragment, false)
                                }
                            }
                        } else {
                            // findNavController throws IllegalStateException when the fragment is
                            // no longer attached to a NavHost, and runCatching keeps such a
                            // failure from crashing inside the ad callback.
                            runCatching {
                                findNavController().popBackStack()
                            }
                        }
                    },
                    onShowFail = {

                    }
                )
            }
        }
    }
}

fun ConfigFragment.loadNativeOrCollapsible() {
    // When the "Config" entry is missing or its type is anything other than "native", the
    // collapsible banner branch runs; both branches fill viewGroupAds and hand layoutAds to the
    // library.
    if (AdsConstant.listConfigAds["Config"]?.type == "native") {
        show2NativeUsePriority(
            keyRemote = "Config",
            nameAdsShow = "AM_Config_native_small",
            nameAdsCache = "AM_Config2_native_small",
            viewGroupAds = binding.viewGroupAds,
            layoutAdsClose = binding.layoutAds
        )
    } else {
        loadAndShowBannerCollapsible(
            "Config",
            "AM_Config_Collapsible",
            "bottom",
            appendKeyMedium = "360:70",
            viewGroup = binding.viewGroupAds,
            layoutAds = binding.layoutAds
        )
    }
}

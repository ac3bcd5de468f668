/*
 * Handles a Boolean result for one of two flows picked by kind, casting owner and extra to the
 * types that flow needs. Kind 0 finishes applying the config screen. On a grant it stops or starts
 * AutoTurnOffHotspotService, saves the three chosen limits as option indexes and shows an
 * interstitial with ConfigClickAction code 27 as a callback. Any other kind belongs to
 * HomeFragment: it runs the supplied callback on a grant or shows a toast otherwise, and marks the
 * ad flow completed either way.
 */
package pion.tech.wifihotspot.framework.presentation.config

import android.content.Intent
import android.widget.Toast
import ads.ViewUtils
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import appstate.LiveDataHolder
import hotspot.isHotspotOn
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.framework.presentation.home.HomeFragment
import pion.tech.wifihotspot.receiver.AutoTurnOffHotspotService
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit
import pion.tech.wifihotspot.util.ServiceUtils

/**
 * owner and extra are untyped, so the caller must pair them with kind. Kind 0 needs a MainActivity
 * and a ConfigFragment, and other kinds need a HomeFragment and a Function0<Unit>; a mismatch
 * throws ClassCastException at the cast.
 */
class ConfigResultAction(val kind: Int, val owner: Any?, val extra: Any?) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        when (kind) {
            0 -> {
                val main = owner as MainActivity
                val fragment = extra as ConfigFragment
                // Without a grant nothing below runs: the service is left as it is, no limit is
                // saved and no interstitial is shown, while the fragment fields keep the unsaved
                // choice.
                if (granted) {
                    // Decided from the limits chosen in this apply, which are stored below.
                    if (fragment.timeLimit == OptionTimeLimit.OPTION_NO && fragment.dataLimit == OptionDataLimit.OPTION_NO && fragment.batteryLimit == OptionBatteryLimit.OPTION_NO) {
                        try {
                            // Removing every limit stops the service whatever the hotspot state
                            // is.
                            main.stopService(
                                Intent(
                                    main,
                                    AutoTurnOffHotspotService::class.java
                                )
                            )
                        } catch (e: Exception) {
                            // Stopping the service is best effort
                        }
                    } else {
                        // When limits remain, the service starts only while the hotspot is enabled.
                        if (main.isHotspotOn()) {
                            ServiceUtils.startService(main, AutoTurnOffHotspotService::class.java)
                        }
                    }

                    // Save the chosen limits as their option index
                    val timeValue = when (fragment.timeLimit) {
                        OptionTimeLimit.OPTION_NO -> 0
                        OptionTimeLimit.OPTION_1 -> 1
                        OptionTimeLimit.OPTION_2 -> 2
                        OptionTimeLimit.OPTION_3 -> 3
                        OptionTimeLimit.OPTION_4 -> 4
                        OptionTimeLimit.OPTION_5 -> 5
                        OptionTimeLimit.OPTION_6 -> 6
                        OptionTimeLimit.OPTION_7 -> 7
                        OptionTimeLimit.OPTION_8 -> 8
                        OptionTimeLimit.OPTION_9 -> 9
                    }
                    // Each write is guarded on its own, so an exception is dropped here and the later
                    // writes still run.
                    runCatching { SharedPreferencesHolder.editor.putInt("currentTimeLimit", timeValue).commit() }

                    // Data indexes run from 0 to 7 and battery indexes from 0 to 4, one for each
                    // constant handled here.
                    val dataValue = when (fragment.dataLimit) {
                        OptionDataLimit.OPTION_NO -> 0
                        OptionDataLimit.OPTION_1 -> 1
                        OptionDataLimit.OPTION_2 -> 2
                        OptionDataLimit.OPTION_3 -> 3
                        OptionDataLimit.OPTION_4 -> 4
                        OptionDataLimit.OPTION_5 -> 5
                        OptionDataLimit.OPTION_6 -> 6
                        OptionDataLimit.OPTION_7 -> 7
                    }
                    runCatching { SharedPreferencesHolder.editor.putInt("currentDataLimit", dataValue).commit() }

                    val batteryValue = when (fragment.batteryLimit) {
                        OptionBatteryLimit.OPTION_NO -> 0
                        OptionBatteryLimit.OPTION_1 -> 1
                        OptionBatteryLimit.OPTION_2 -> 2
                        OptionBatteryLimit.OPTION_3 -> 3
                        OptionBatteryLimit.OPTION_4 -> 4
                    }
                    runCatching { SharedPreferencesHolder.editor.putInt("currentBatteryLimit", batteryValue).commit() }

                    // Code 27 has no branch of its own in ConfigClickAction and falls into its
                    // guarded navigation.
                    ViewUtils.showInterstitial(
                        fragment,
                        "limitconfig-apply",
                        "limitconfig_apply-interstitial",
                        0L,
                        false,
                        R.id.configFragment,
                        true,
                        500L,
                        ConfigClickAction(fragment, 27),
                        null,
                        12
                    )
                }
            }
            else -> {
                val fragment = owner as HomeFragment
                val callback = extra as Function0<Unit>
                // A denied result is shown as a no-ads message, and the callback is skipped.
                if (!granted) {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.there_is_no_ads_to_show_please_try_again),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    callback.invoke()
                }
                // Set after both outcomes, so the flag does not depend on whether the callback
                // ran.
                LiveDataHolder.adFlowCompleted = true
            }
        }
    }
}

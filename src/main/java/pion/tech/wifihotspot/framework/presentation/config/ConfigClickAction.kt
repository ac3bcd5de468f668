/*
 * Turns an integer action code into one click handler for the limit configuration screen, so each
 * button can get a ConfigClickAction instead of its own lambda. Codes 1–5, 7–16 and 17–24 pass
 * battery, time and data options to ScreenHelpers, and code 0 goes to the back-setup dialog. Codes
 * 6 and 25 start the apply flow by handing a ConfigResultAction of kind 0 to MainActivity's
 * notification permission request. Code 26 and any unmatched code, such as the 27 that
 * ConfigResultAction passes on, pop the navigation back stack.
 */
package pion.tech.wifihotspot.framework.presentation.config

import co.piontech.wifi.hotspot.wifihotspot.R
import androidx.navigation.fragment.NavHostFragment
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import hotspot.isHotspotOn
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit

/**
 * Implements Function0<Unit> so an instance can be passed wherever a () -> Unit callback is taken,
 * as ConfigFragment does for its buttons. The code is fixed at construction, so every invoke runs
 * the same branch.
 */
class ConfigClickAction(val fragment: ConfigFragment, val action: Int) : Function0<Unit> {
    override fun invoke() {
            when (action) {
                0 -> ScreenHelpers.showDialogBackSetup(fragment)
                // Battery options run in order: code 1 is OPTION_NO and codes 2 to 5 are OPTION_1
                // to OPTION_4, matching the 1–5 that ConfigFragment binds to btnBatteryLimit0
                // through btnBatteryLimit40.
                1 -> ScreenHelpers.updateViewAfterSelectBatteryLimit(fragment, OptionBatteryLimit.OPTION_NO)
                2 -> ScreenHelpers.updateViewAfterSelectBatteryLimit(fragment, OptionBatteryLimit.OPTION_1)
                3 -> ScreenHelpers.updateViewAfterSelectBatteryLimit(fragment, OptionBatteryLimit.OPTION_2)
                4 -> ScreenHelpers.updateViewAfterSelectBatteryLimit(fragment, OptionBatteryLimit.OPTION_3)
                5 -> ScreenHelpers.updateViewAfterSelectBatteryLimit(fragment, OptionBatteryLimit.OPTION_4)
                6, 25 -> {
                    // The nullable cast means a fragment with no activity attached makes the click
                    // do nothing instead of failing. The fragment's fields are not saved here;
                    // saving happens only inside the result callback.
                    val main = fragment.activity as MainActivity? ?: return
                    main.requestNotificationPermission(ConfigResultAction(0, main, fragment))
                }
                // Time options: code 7 is OPTION_NO and codes 8 to 16 map to OPTION_1 to OPTION_9.
                7 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_NO)
                8 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_1)
                9 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_2)
                10 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_3)
                11 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_4)
                12 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_5)
                13 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_6)
                14 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_7)
                15 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_8)
                16 -> ScreenHelpers.updateViewAfterSelectTimeLimit(fragment, OptionTimeLimit.OPTION_9)
                // Data options: code 17 is OPTION_NO and 18 to 24 map to OPTION_1 to OPTION_7; for
                // example, btnDataLimit500 is bound with 20 and so selects OPTION_3.
                17 -> ScreenHelpers.updateViewAfterSelectDataLimit(fragment, OptionDataLimit.OPTION_NO)
                18 -> ScreenHelpers.updateViewAfterSelectDataLimit(fragment, OptionDataLimit.OPTION_1)
                19 -> ScreenHelpers.updateViewAfterSelectDataLimit(fragment, OptionDataLimit.OPTION_2)
                20 -> ScreenHelpers.updateViewAfterSelectDataLimit(fragment, OptionDataLimit.OPTION_3)
                21 -> ScreenHelpers.updateViewAfterSelectDataLimit(fragment, OptionDataLimit.OPTION_4)
                22 -> ScreenHelpers.updateViewAfterSelectDataLimit(fragment, OptionDataLimit.OPTION_5)
                23 -> ScreenHelpers.updateViewAfterSelectDataLimit(fragment, OptionDataLimit.OPTION_6)
                24 -> ScreenHelpers.updateViewAfterSelectDataLimit(fragment, OptionDataLimit.OPTION_7)
                // If the previous entry is successFragment, the hotspot state decides the route.
                // When it is on, the screen pops back once. When it is off, it pops back to
                // homeFragment (not inclusive). A null context does nothing.
                26 -> if (NavHostFragment.findNavController(fragment).previousBackStackEntry?.destination?.id == R.id.successFragment) {
                    fragment.context?.let {
                        if (it.isHotspotOn()) {
                            // With the hotspot on, only this screen is removed, which returns to
                            // successFragment itself.
                            NavHostFragment.findNavController(fragment).popBackStack()
                        } else {
                            NavHostFragment.findNavController(fragment).popBackStack(R.id.homeFragment, false)
                        }
                    }
                } else {
                    // Also reached when there is no previous entry, since the null-safe chain then
                    // yields null, which never equals R.id.successFragment.
                    NavHostFragment.findNavController(fragment).popBackStack()
                }
                else -> {
                    // Same routing as code 26, but any exception from the lookup or from popBackStack
                    // is swallowed, so a failed navigation leaves this screen in place.
                    try {
                        // ConfigResultAction passes code 27 to showInterstitial, and that code
                        // lands here.
                        if (NavHostFragment.findNavController(fragment).previousBackStackEntry?.destination?.id == R.id.successFragment) {
                            fragment.context?.let {
                                if (it.isHotspotOn()) {
                                    NavHostFragment.findNavController(fragment).popBackStack()
                                } else {
                                    NavHostFragment.findNavController(fragment).popBackStack(R.id.homeFragment, false)
                                }
                            }
                        } else {
                            // The plain pop is wrapped a second time, so its failure is absorbed
                            // before it reaches the outer catch.
                            runCatching { NavHostFragment.findNavController(fragment).popBackStack() }
                        }
                    } catch (e: Exception) {
                        // Navigation failures are ignored
                    }
                }
            }
    }
}

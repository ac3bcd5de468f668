package pion.tech.wifihotspot.framework.presentation.config

import co.piontech.wifi.hotspot.wifihotspot.R
import com.bumptech.glide.d_2
import kotlinx.coroutines.e0_2
import hotspot.isHotspotOn
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit

/**
 * Codes 0 to 24 come from ConfigFragment and code 27 comes from ConfigResultAction. Any code with
 * no branch of its own, 27 included, falls into the else branch.
 */
class ConfigClickAction(val fragment: ConfigFragment, val action: Int) : Function0<Unit> {
    override fun invoke() {
            when (action) {
                0 -> e0_2.f0(fragment)
                1 -> e0_2.V0(fragment, OptionBatteryLimit.OPTION_NO)
                2 -> e0_2.V0(fragment, OptionBatteryLimit.OPTION_1)
                3 -> e0_2.V0(fragment, OptionBatteryLimit.OPTION_2)
                4 -> e0_2.V0(fragment, OptionBatteryLimit.OPTION_3)
                5 -> e0_2.V0(fragment, OptionBatteryLimit.OPTION_4)
                // Codes 6 and 25 share the permission request. Nothing in ConfigFragment sets code
                // 25.
                6, 25 -> {
                    // With a null activity, the click ends without asking for permission.
                    val main = fragment.activity as MainActivity? ?: return
                    main.requestNotificationPermission(ConfigResultAction(0, main, fragment))
                }
                7 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_NO)
                8 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_1)
                9 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_2)
                10 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_3)
                11 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_4)
                12 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_5)
                13 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_6)
                14 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_7)
                15 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_8)
                16 -> e0_2.X0(fragment, OptionTimeLimit.OPTION_9)
                17 -> e0_2.W0(fragment, OptionDataLimit.OPTION_NO)
                18 -> e0_2.W0(fragment, OptionDataLimit.OPTION_1)
                19 -> e0_2.W0(fragment, OptionDataLimit.OPTION_2)
                20 -> e0_2.W0(fragment, OptionDataLimit.OPTION_3)
                21 -> e0_2.W0(fragment, OptionDataLimit.OPTION_4)
                22 -> e0_2.W0(fragment, OptionDataLimit.OPTION_5)
                23 -> e0_2.W0(fragment, OptionDataLimit.OPTION_6)
                24 -> e0_2.W0(fragment, OptionDataLimit.OPTION_7)
                // If the compared entry is successFragment, the hotspot state decides the route.
                // When it is on, m() runs. When it is off, n() goes to homeFragment with false. A
                // null context does nothing.
                26 -> if (d_2.v(fragment).previousBackStackEntry?.destination?.id == R.id.successFragment) {
                    fragment.context?.let {
                        if (it.isHotspotOn()) {
                            d_2.v(fragment).popBackStack()
                        } else {
                            d_2.v(fragment).popBackStack(R.id.homeFragment, false)
                        }
                    }
                } else {
                    d_2.v(fragment).popBackStack()
                }
                else -> {
                    // Same routing as code 26, but any exception from the lookup or from m() is
                    // swallowed, so a failed navigation leaves this screen in place.
                    try {
                        if (d_2.v(fragment).previousBackStackEntry?.destination?.id == R.id.successFragment) {
                            fragment.context?.let {
                                if (it.isHotspotOn()) {
                                    d_2.v(fragment).popBackStack()
                                } else {
                                    d_2.v(fragment).popBackStack(R.id.homeFragment, false)
                                }
                            }
                        } else {
                            runCatching { d_2.v(fragment).popBackStack() }
                        }
                    } catch (e: Exception) {
                        // Navigation failures are ignored
                    }
                }
            }
    }
}

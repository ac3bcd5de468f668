/*
 * Hosts the screen where the user picks a time, data and battery limit and applies them.
 * setupViews copies the stored limits into three mutable fields and the binding. It then registers
 * a ConfigClickAction code on each option button, the back button and the apply button. The apply
 * button's code 6 goes through MainActivity's notification permission request to
 * ConfigResultAction, which reads these same fields and stores them, so the fields carry the
 * pending selection between the clicks and the save.
 */
package pion.tech.wifihotspot.framework.presentation.config

import android.view.View
import androidx.activity.addCallback
import pion.tech.wifihotspot.util.PrefUtil
import pion.tech.wifihotspot.framework.presentation.common.ScreenBackHandler
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.databinding.FragmentConfigBinding
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit

class ConfigFragment :
    BaseFragment<FragmentConfigBinding>(FragmentConfigBinding::inflate) {
    var hasChanges = false

    /**
     * These OPTION_NO defaults are replaced by the stored limits every time setupViews runs.
     */
    var timeLimit = OptionTimeLimit.OPTION_NO
    /**
     * ConfigResultAction reads these three fields, not the binding, when it decides whether to
     * stop the auto turn-off service and what to store.
     */
    var dataLimit = OptionDataLimit.OPTION_NO
    var batteryLimit = OptionBatteryLimit.OPTION_NO

    /**
     * Each run reloads the fields from PrefUtil, so choices that were never applied are lost when the
     * view is set up again.
     */
    override fun setupViews(view: View) {
        activity?.onBackPressedDispatcher?.let {
            // Because the fragment is the lifecycle owner, androidx enables the callback only
            // while the fragment is started and removes it when the fragment is destroyed.
            // ScreenBackHandler receives the 5 as its code.
            it.addCallback(this, onBackPressed = ScreenBackHandler(this, 5))
        }

        // Code 0 sends the back button to the back-setup dialog rather than popping the screen
        // directly.
        ViewHelper.setPreventDoubleClickScaleView(binding.btnBack, ConfigClickAction(this, 0))
        // This key pair is the same one ConfigResultAction gives to showInterstitial after a
        // granted apply.
        ScreenHelpers.safePreloadAds(this, "limitconfig-apply", "limitconfig_apply-interstitial")

        // Start from the limits that are currently saved
        timeLimit = PrefUtil.currentTimeLimit
        dataLimit = PrefUtil.currentDataLimit
        batteryLimit = PrefUtil.currentBatteryLimit

        // The binding gets the loaded values once, and this method does not push later changes of
        // the fields to it.
        binding.currentTimeLimit = timeLimit
        binding.currentDataLimit = dataLimit
        binding.currentBatteryLimit = batteryLimit

        // The numbers select the action in ConfigClickAction
        ConfigOptionBinder.bind(binding.btnTimeLimitOption0, "btnTimeLimitOption0", this, 7, binding.btnTimeLimitOption0)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption1, "btnTimeLimitOption1", this, 8, binding.btnTimeLimitOption1)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption2, "btnTimeLimitOption2", this, 9, binding.btnTimeLimitOption2)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption3, "btnTimeLimitOption3", this, 10, binding.btnTimeLimitOption3)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption4, "btnTimeLimitOption4", this, 11, binding.btnTimeLimitOption4)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption5, "btnTimeLimitOption5", this, 12, binding.btnTimeLimitOption5)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption6, "btnTimeLimitOption6", this, 13, binding.btnTimeLimitOption6)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption7, "btnTimeLimitOption7", this, 14, binding.btnTimeLimitOption7)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption8, "btnTimeLimitOption8", this, 15, binding.btnTimeLimitOption8)
        ConfigOptionBinder.bind(binding.btnTimeLimitOption9, "btnTimeLimitOption9", this, 16, binding.btnTimeLimitOption9)

        // Data buttons use codes 17 to 24 in the same order as OptionDataLimit, with OPTION_NO
        // first.
        ConfigOptionBinder.bind(binding.btnDataLimit0, "btnDataLimit0", this, 17, binding.btnDataLimit0)
        ConfigOptionBinder.bind(binding.btnDataLimit100, "btnDataLimit100", this, 18, binding.btnDataLimit100)
        ConfigOptionBinder.bind(binding.btnDataLimit200, "btnDataLimit200", this, 19, binding.btnDataLimit200)
        ConfigOptionBinder.bind(binding.btnDataLimit500, "btnDataLimit500", this, 20, binding.btnDataLimit500)
        ConfigOptionBinder.bind(binding.btnDataLimit1000, "btnDataLimit1000", this, 21, binding.btnDataLimit1000)
        ConfigOptionBinder.bind(binding.btnDataLimit2000, "btnDataLimit2000", this, 22, binding.btnDataLimit2000)
        ConfigOptionBinder.bind(binding.btnDataLimit3000, "btnDataLimit3000", this, 23, binding.btnDataLimit3000)
        ConfigOptionBinder.bind(binding.btnDataLimit4000, "btnDataLimit4000", this, 24, binding.btnDataLimit4000)

        // Battery buttons use the lowest codes, 1 to 5, with btnBatteryLimit0 as OPTION_NO.
        ConfigOptionBinder.bind(binding.btnBatteryLimit0, "btnBatteryLimit0", this, 1, binding.btnBatteryLimit0)
        ConfigOptionBinder.bind(binding.btnBatteryLimit10, "btnBatteryLimit10", this, 2, binding.btnBatteryLimit10)
        ConfigOptionBinder.bind(binding.btnBatteryLimit20, "btnBatteryLimit20", this, 3, binding.btnBatteryLimit20)
        ConfigOptionBinder.bind(binding.btnBatteryLimit30, "btnBatteryLimit30", this, 4, binding.btnBatteryLimit30)
        ConfigOptionBinder.bind(binding.btnBatteryLimit40, "btnBatteryLimit40", this, 5, binding.btnBatteryLimit40)

        // Code 6 starts the permission request, and nothing is written to storage until the result
        // callback runs with a grant.
        ViewHelper.setPreventDoubleClickScaleView(binding.btnApply, ConfigClickAction(this, 6))

        ScreenHelpers.showLoadedNative(
            this, "limitconfig", "limitconfig_native", false, null, null,
            binding.viewGroupAds, binding.layoutAds, null
        )
    }

    /**
     * Left empty because every listener is attached in setupViews.
     */
    override fun setupListeners(view: View) {
    }

}

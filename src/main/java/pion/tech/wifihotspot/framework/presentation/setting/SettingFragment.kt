/*
 * Settings screen. On setup it registers ScreenBackHandler with code 9 for back presses and wires
 * each button to a SettingAction id or a ClickAction id through double-click-guarded scale
 * handlers. It also sets view visibility and the version label. The GDPR button's visibility
 * follows the consent status read from AdsManager at setup time, while both reset buttons are
 * hidden. setupListeners is empty because every handler is attached in setupViews.
 */
package pion.tech.wifihotspot.framework.presentation.setting

import app.ads.AdsManager
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.example.libiap.ClickAction
import com.google.android.ump.ConsentInformation.ConsentStatus
import pion.tech.wifihotspot.framework.presentation.common.ScreenBackHandler
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.databinding.FragmentSettingBinding
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment
import appstate.LiveDataHolder

class SettingFragment : BaseFragment<FragmentSettingBinding>({ inflater, container, attachToParent ->
    FragmentSettingBinding.inflate(inflater, container, attachToParent)
}) {

    companion object {
        const val emptyCode = 0
    }

    // Registered in the property initializer because a result launcher must be registered before
    // the fragment reaches STARTED. It opens the write-settings page (ActionFunction kind 4).
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun setupViews(view: View) {
        getActivity()?.let { activity ->
            activity.onBackPressedDispatcher?.addCallback(this, onBackPressed = ScreenBackHandler(this, 9))
        }

        with(binding) {
            // Ids map to SettingAction branches: 4 back, 2 policy, 0 developer dialog, 1 language,
            // 3 permission.
            ViewHelper.setPreventDoubleClickScaleView(btnBack, SettingAction(this@SettingFragment, 4))

            ViewHelper.setPreventDoubleClickScaleView(btnPolicy, SettingAction(this@SettingFragment, 2))
            ViewHelper.setPreventDoubleClickScaleView(btnDeveloper, SettingAction(this@SettingFragment, 0))
            ViewHelper.setPreventDoubleClickScaleView(btnLanguage, SettingAction(this@SettingFragment, 1))
            ViewHelper.setPreventDoubleClickScaleView(btnPermission, SettingAction(this@SettingFragment, 3))

            ViewHelper.setPreventDoubleClickScaleView(txvVersion, ClickAction(18))

            ViewHelper.setPreventDoubleClickScaleView(btnGDPR, ClickAction(17))

            // The button is shown only when consent is REQUIRED or OBTAINED; UNKNOWN, NOT_REQUIRED
            // and any other value hide it.
            when (AdsManager.instance.consentInformation.consentStatus) {
                ConsentStatus.UNKNOWN, ConsentStatus.NOT_REQUIRED -> ViewHelper.gone(btnGDPR)
                ConsentStatus.REQUIRED, ConsentStatus.OBTAINED -> ViewHelper.show(btnGDPR)
                else -> ViewHelper.gone(btnGDPR)
            }

            // Both reset buttons stay hidden whatever the consent status or build type.
            ViewHelper.gone(btnResetGDPR)

            ViewHelper.gone(btnResetIap)

            // Only the letter after "Current version:" changes, chosen by
            // LiveDataHolder.isRelease.
            txvVersion.text = if (LiveDataHolder.isRelease) "Current version: R 24 1.2.0" else "Current version: D 24 1.2.0"
        }
    }

    override fun setupListeners(view: View) {

    }
}

/*
 * Extension functions wire the setting screen's buttons to their actions: back navigation, a
 * policy page, developer info, language selection, a permissions dialog and the ad consent form.
 * Clicks are registered through setPreventDoubleClickScaleView, so these functions need the
 * fragment's binding to exist. Both the system back callback and the back button lead to
 * onBackPressed, which pops the navigation back stack.
 */
package pion.tech.wifihotspot.framework.presentation.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import pion.datlt.libads.AdsController
import pion.datlt.libads.utils.isNeedToShowConsent
import pion.datlt.libads.utils.showPolicyForm
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.util.gone
import pion.tech.wifihotspot.util.openBrowser
import pion.tech.wifihotspot.util.setPreventDoubleClickScaleView
import pion.tech.wifihotspot.util.show
import pion.tech.wifihotspot.util.showDialogDeveloperInfo
import pion.tech.wifihotspot.util.showDialogPermission

fun SettingFragment.backEvent(){
    // The callback has the fragment as its lifecycle owner, so it is removed when the fragment is
    // destroyed.
    activity?.onBackPressedDispatcher?.addCallback(this,true){
        onBackPressed()
    }

    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

fun SettingFragment.onBackPressed(){
    findNavController().popBackStack()
}

fun SettingFragment.policyEvent(){
    binding.btnPolicy.setPreventDoubleClickScaleView{
        context?.openBrowser("https://privacy-policy.example/")
    }
}

fun SettingFragment.developerEvent(){
    binding.btnDeveloper.setPreventDoubleClickScaleView {
        context?.showDialogDeveloperInfo(lifecycle)
    }
}

fun SettingFragment.languageEvent(){
    binding.btnLanguage.setPreventDoubleClickScaleView {
        safeNav(R.id.settingFragment, SettingFragmentDirections.actionSettingFragmentToLanguageFragment())
    }
}

fun SettingFragment.permissionEvent() {
    binding.btnPermission.setPreventDoubleClickScaleView {
        context?.also { c ->
            val isGrantedNotification =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) c.checkSelfPermission(
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_DENIED
                else true

            val isGrantedWriteSystem = Settings.System.canWrite(c)

            // The dialog is shown only on Android 13 or later; on older versions a tap does
            // nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                c.showDialogPermission(
                    lifecycle,
                    isGrantedNotification,
                    isGrantedWriteSystem,
                    {
                        (activity as? MainActivity)?.checkPermissionPostNotification { }
                    },
                    {
                        // Write-settings access is checked again at tap time, since it may have
                        // changed after the dialog opened.
                        if(!Settings.System.canWrite(c)) resultWriteSetting.launch(Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS).setData("package:co.piontech.wifi.hotspot.wifihotspot".toUri()))
                    }
                )
            }
        }
    }
}

fun SettingFragment.adInspectorEvent(){
    binding.txvVersion.setPreventDoubleClickScaleView {
    }
}

fun SettingFragment.gdprEvent(){
    binding.btnGDPR.setPreventDoubleClickScaleView {
        try {
            showPolicyForm(AdsController.instance, {

            }, {

            })
        } catch (e: Exception) {
        }
    }
    // This visibility is decided once, when the function runs, not on each tap.
    if(isNeedToShowConsent(AdsController.instance))
        binding.btnGDPR.show()
    else
        binding.btnGDPR.gone()
}

fun SettingFragment.resetGDPR(){
    binding.btnResetGDPR.gone()
}

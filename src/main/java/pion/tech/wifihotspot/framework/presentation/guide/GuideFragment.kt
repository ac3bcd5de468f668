/*
 * Shows the how-to-use guide screen. It binds each button to a GuideDialogAction with its own
 * action code, registers a back-press handler scoped to this fragment, and shows a native ad in
 * the ad container views. All of this wiring happens in setupViews, while setupListeners is empty.
 */
package pion.tech.wifihotspot.framework.presentation.guide

import android.view.View
import androidx.activity.addCallback
import pion.tech.wifihotspot.framework.presentation.common.ScreenBackHandler
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.databinding.FragmentGuideBinding
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment

class GuideFragment : BaseFragment<FragmentGuideBinding>(inflate = FragmentGuideBinding::inflate) {
    override fun setupListeners(view: View) {
    }

    override fun setupViews(view: View) {
        activity?.onBackPressedDispatcher?.let {
            // Passing this fragment as the lifecycle owner scopes the callback to the fragment's
            // lifecycle, and the true argument enables it from the start.
            it.addCallback(this, true, ScreenBackHandler(this, 6))
        }

        // The codes select GuideDialogAction branches: 1 goes back, 0 opens the video link, 4
        // falls to the video dialog, and 3 and 2 open the other two guide dialogs.
        ViewHelper.setPreventDoubleClickScaleView(binding.btnBack, GuideDialogAction(this, 1))

        ViewHelper.setPreventDoubleClickScaleView(binding.btnReply1, GuideDialogAction(this, 0))

        ViewHelper.setPreventDoubleClickScaleView(binding.btnReply2, GuideDialogAction(this, 4))

        ViewHelper.setPreventDoubleClickScaleView(binding.btnReply3, GuideDialogAction(this, 3))

        ViewHelper.setPreventDoubleClickScaleView(binding.btnReply4, GuideDialogAction(this, 2))

        // Native ad for the how-to-use screen
        ScreenHelpers.showLoadedNative(
            this,
            "howtouse",
            "howtouse_native",
            false,
            null,
            null,
            binding.viewGroupAds,
            binding.layoutAds,
            null
        )
    }
}

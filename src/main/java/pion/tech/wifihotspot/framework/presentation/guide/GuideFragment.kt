package pion.tech.wifihotspot.framework.presentation.guide

import android.view.View
import com.bumptech.glide.e_2
import com.ironsource.sdk.controller.a0_2
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.flow.internal.b_2
import pion.tech.wifihotspot.databinding.FragmentGuideBinding
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment

class GuideFragment : BaseFragment<FragmentGuideBinding>(inflate = FragmentGuideBinding::inflate) {
    override fun setupListeners(view: View) {
    }

    /**
     * Each button passes the index GuideDialogAction branches on. btnReply2 passes 4, which falls
     * to the else branch (dialog_guide_1), and btnReply4 passes 2 (dialog_guide_3).
     */
    override fun setupViews(view: View) {
        // activity is null once the fragment is detached, and then no back handler is registered.
        activity?.onBackPressedDispatcher?.let {
            e_2.b(it, this, a0_2(this, 6))
        }

        b_2.k(binding.btnBack, GuideDialogAction(this, 1))

        b_2.k(binding.btnReply1, GuideDialogAction(this, 0))

        b_2.k(binding.btnReply2, GuideDialogAction(this, 4))

        b_2.k(binding.btnReply3, GuideDialogAction(this, 3))

        b_2.k(binding.btnReply4, GuideDialogAction(this, 2))

        // Native ad for the how-to-use screen
        e0_2.G0(
            this,
            "howtouse",
            "howtouse_native",
            false,
            null,
            null,
            binding.viewGroupAds,
            binding.layoutAds,
            null,
            636
        )
    }
}

/*
 * Adds Guide screen behaviour as GuideFragment extensions. The system back press and the back
 * button both pop the navigation back stack. The first reply button opens a video link in a
 * browser, and the other three each show a guide dialog tied to the fragment's lifecycle. The ad
 * area shows either two prioritised native slots or a collapsible banner, chosen from the "Guide"
 * entry of AdsConstant.listConfigAds.
 */
package pion.tech.wifihotspot.framework.presentation.guide

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import pion.datlt.libads.utils.AdsConstant
import pion.datlt.libads.utils.adsuntils.loadAndShowBannerCollapsible
import pion.datlt.libads.utils.adsuntils.show2NativeUsePriority
import pion.tech.wifihotspot.util.openBrowser
import pion.tech.wifihotspot.util.setPreventDoubleClickScaleView
import pion.tech.wifihotspot.util.showDialogGuide1
import pion.tech.wifihotspot.util.showDialogGuide2
import pion.tech.wifihotspot.util.showDialogGuide3

fun GuideFragment.backEvent() {
    // The fragment is passed as the lifecycle owner, so the callback is removed when the fragment
    // is destroyed, and true enables it at once.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

fun GuideFragment.onBackPressed() {
    findNavController().popBackStack()
}

fun GuideFragment.watchVideoEvent() {
    binding.btnReply1.setPreventDoubleClickScaleView {
        context?.openBrowser("https://www.youtube.com/watch?v=xceh7UV1_iI")
    }
}

fun GuideFragment.quest2Event() {
    binding.btnReply2.setPreventDoubleClickScaleView {
        context?.showDialogGuide1(lifecycle) { }
    }
}

fun GuideFragment.quest3Event() {
    binding.btnReply3.setPreventDoubleClickScaleView {
        context?.showDialogGuide2(lifecycle) { }
    }
}

fun GuideFragment.quest4Event() {
    binding.btnReply4.setPreventDoubleClickScaleView {
        context?.showDialogGuide3(lifecycle) { }
    }
}

fun GuideFragment.loadNativeOrCollapsible() {
    val space = AdsConstant.listConfigAds["Guide"]
    // If there is no "Guide" entry, space is null and the comparison is false, so the collapsible
    // banner branch runs. Only the type "native" selects the two native slots.
    if (space?.type == "native") {
        show2NativeUsePriority(
            place = "Guide",
            spaceNameNative1 = "AM_Guide_native_small",
            spaceNameNative2 = "AM_Guide2_native_small",
            layoutAds = binding.layoutAds,
            layoutCustomNative = binding.viewGroupAds,
        )
    } else {
        loadAndShowBannerCollapsible(
            place = "Guide",
            spaceName = "AM_Guide2_Collapsible",
            "bottom",
            collapsibleHDP = "360:70",
            layoutCustomBannerCollapsible = binding.viewGroupAds,
            layoutAds = binding.layoutAds,
        )
    }
}

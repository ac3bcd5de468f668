/*
 * Adds the onboarding screen's behaviour to OnBoardFragment as extension functions: back handling,
 * pager setup and paging, a collapsible banner, and the ways out. The page callback decides ad
 * visibility per page, hiding the ad views on page index 4 and otherwise following the
 * "Onboarding" entry in AdsConstant.listConfigAds. Leaving goes to home either directly through
 * safeNav, or through loadAndShow3Inter, whose done callback sets HomeFragment.blockHomeInter and
 * then calls safeNavFromInter. onBuyIap instead starts the "iapremoveads" purchase through
 * IAPConnector when the fragment has an activity.
 */
package pion.tech.wifihotspot.framework.presentation.onboard

import androidx.activity.addCallback
import androidx.viewpager2.widget.ViewPager2
import com.example.libiap.IAPConnector
import pion.datlt.libads.utils.AdsConstant
import pion.datlt.libads.utils.adsuntils.loadAndShow3Inter
import pion.datlt.libads.utils.adsuntils.showLoadedBannerCollapsible
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.databinding.FragmentOnBoardBinding
import pion.tech.wifihotspot.framework.presentation.home.HomeFragment
import pion.tech.wifihotspot.util.gone
import pion.tech.wifihotspot.util.show

fun OnBoardFragment.backEvent() {

    // Registered with the fragment as lifecycle owner and enabled, so it is removed with the
    // fragment and meanwhile takes every system back press.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
}

fun OnBoardFragment.initView() {
    binding.viewPager.orientation =  ViewPager2.ORIENTATION_HORIZONTAL

    binding.viewPager.adapter = pagerAdapter

    binding.viewPager.setCurrentItem(0,false)

    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position==4){
                binding.viewGroupAds.gone()
                binding.layoutAds.gone()
            }else{
                // A missing "Onboarding" key gives null, which is not true, so the ad views stay
                // hidden.
                if (AdsConstant.listConfigAds["Onboarding"]?.isOn == true){
                    binding.viewGroupAds.show()
                    binding.layoutAds.show()
                }else{
                    binding.viewGroupAds.gone()
                    binding.layoutAds.gone()
                }
            }
        }
    })
}

fun OnBoardFragment.onNextEvent() {
    // ViewPager2 clamps the requested index to its last page, so next on the last page leaves it
    // there.
    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1,true)
}

fun OnBoardFragment.onPreviousEvent() {
    if (binding.viewPager.currentItem > 0)
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1,true)
}

fun OnBoardFragment.showCollapsible() {
    showLoadedBannerCollapsible("Onboarding", "AM_Onboarding_banner_collapsible-p2","bottom", ratioView = "360:70", viewGroupAds = binding.viewGroupAds, layoutAds = binding.layoutAds)
}

fun OnBoardFragment.onCancelIap() {
    safeNav(R.id.onBoardFragment, OnBoardFragmentDirections.actionOnBoardFragmentToHomeFragment())
}

fun OnBoardFragment.onUseAds() {
    loadAndShow3Inter(
        "Chooseversion",
        "AM_Chooseversion_Interstitial", "AM_Chooseversion2_Interstitial", "AM_Chooseversion3_Interstitial",
        actionId = R.id.onBoardFragment, cancelable = false,
        onShowInterDone = {
            HomeFragment.blockHomeInter = true
            safeNavFromInter(R.id.onBoardFragment, OnBoardFragmentDirections.actionOnBoardFragmentToHomeFragment())
        }
    ) {}
}

fun OnBoardFragment.onBuyIap() {
    activity?.let { IAPConnector.buyIap(it, "iapremoveads") }
}

fun OnBoardFragment.onBackPressed() {
    // lock back
}

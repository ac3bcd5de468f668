/*
 * Shows the result screen after the hotspot starts. It wires each button to a SuccessAction code,
 * preloads one interstitial, shows two native ads, fills the limit texts and starts two counting
 * coroutines whose jobs it keeps in countTimeJob and countDataJob. SuccessFragmentUtils starts
 * those jobs and replaces any earlier one, and onDestroy cancels them. While the fragment is at
 * least STARTED, it collects MainActivity.hotspotState into a SuccessHotspotCollector.
 */
package pion.tech.wifihotspot.framework.presentation.success

import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope

import pion.tech.wifihotspot.framework.presentation.common.ScreenBackHandler

import kotlinx.coroutines.Job
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import kotlinx.coroutines.launch

import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment

import pion.tech.wifihotspot.databinding.FragmentSuccessBinding
import pion.tech.wifihotspot.util.LimitUtils
import ads2.AppFlags

class SuccessFragment : BaseFragment<FragmentSuccessBinding>(FragmentSuccessBinding::inflate) {
    /**
     * Set by SuccessFragmentUtils. The jobs run in their own IO scope rather than lifecycleScope,
     * so the fragment does not stop them by itself and they must be cancelled in onDestroy.
     */
    var countTimeJob: Job? = null
    var countDataJob: Job? = null

    override fun setupViews(view: View) {
        // The callback is bound to this fragment as lifecycle owner. It is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.let {
            it.addCallback(
                this,
                onBackPressed = ScreenBackHandler(this, 10)
            )
        }

        ViewHelper.setPreventDoubleClickScaleView(
            binding.btnBack,
            SuccessAction(
                this,
                1
            )
        )


        // Load the interstitial for the first placement that is switched on
        for (name in listOf("success-home", "success-limitconfig")) {
            // Only one placement is preloaded. With both switched on, success-home wins; with only
            // success-limitconfig on, that one is used; with neither, nothing is preloaded. Both
            // placements share the interstitial ID that showInterstitialThenNavigate later shows.
            if (AppFlags.configs[name]?.isOn == true) {
                ScreenHelpers.safePreloadAds(
                    this@SuccessFragment,
                    name,
                    "success-1ID_interstitial"
                )
                break
            }
        }

        SuccessFragmentUtils.startCountData(
            this
        )
        SuccessFragmentUtils.startCountTime(
            this
        )

        binding.let { binding ->
            binding.timeLimit = LimitUtils.getStringTimeLimit()
            binding.dataLimit = LimitUtils.getStringDataLimit()
            binding.batteryLimit = LimitUtils.getStringBatteryLimit()
        }

        ViewHelper.setPreventDoubleClickScaleView(
            binding.btnHotspotSetting,
            SuccessAction(
                this,
                2
            )
        )
        ViewHelper.setPreventDoubleClickScaleView(
            binding.btnConfig,
            SuccessAction(
                this,
                0
            )
        )
        ViewHelper.setPreventDoubleClickScaleView(
            binding.btnGuide,
            SuccessAction(
                this,
                4
            )
        )
        ViewHelper.setPreventDoubleClickScaleView(
            binding.btnCantUse,
            SuccessAction(
                this,
                3
            )
        )
        ScreenHelpers.showLoadedNative(
            this@SuccessFragment,
            "success",
            "success_native",
            false,
            null,
            null,
            binding.viewGroupAdsBottom,
            binding.layoutAdsBottom,
            null
        )
        ScreenHelpers.showLoadedNative(
            this,
            "success1",
            "success1_native",
            false,
            null,
            null,
            binding.viewGroupAds,
            binding.layoutAds,
            null
        )
    }

    override fun setupListeners(view: View) {
    }

    override fun subscribeObservers(view: View) {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the fragment drops below STARTED. It
            // restarts it, with a new collector, each time the fragment returns to STARTED.
            this@SuccessFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MainActivity.hotspotState.collect(
                    SuccessHotspotCollector(
                        this@SuccessFragment
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each cancel sits in its own try, so a failure on the first still lets the second job be
        // cancelled.
        try {
            countDataJob?.cancel()
        } catch (e: Exception) {
        }
        try {
            countTimeJob?.cancel()
        } catch (e: Exception) {
        }

    }
}

/*
 * Runs the home screen of the hotspot app. setupViews preloads ad placements, sets the loading
 * flag, wires the buttons and fills two native ad slots. subscribeObservers feeds the hotspot
 * state flow to two HotspotStateCollector instances and switches the power icon from loadingState.
 * The view model's loadingState is the shared gate: while it is true, each button click is
 * ignored. onDestroy cancels the view model's two jobs, and onResume runs a delayed
 * language-dialog resume once each time isReady is set.
 */
package pion.tech.wifihotspot.framework.presentation.home

import ads2.AppFlags
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.databinding.FragmentHomeBinding
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper
import kotlinx.coroutines.launch
import pion.datlt.libads.model.ConfigAds
import pion.tech.wifihotspot.framework.MainActivity
import appstate.LiveDataHolder
import admanager.AdManager

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate, 0) {

    companion object {
        const val defaultCode = 0
    }

    val viewModel by viewModels<HomeViewModel>()
    val writeSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    override fun setupViews(view: View) {
        // Runs the binding's first pass now, so it cannot later overwrite what the collectors set.
        binding.executePendingBindings()
        activity?.onBackPressedDispatcher?.let {
            // Back presses open the exit dialog instead of leaving the screen.
            it.addCallback(this, true) {
                HomeBackCallback(this@HomeFragment, 0).invoke(null)
            }
        }

        // Any failure here, including a host activity that is not a MainActivity, is swallowed so
        // the rest of the setup still runs.
        try {
            (activity as MainActivity).registerOpenAdsObserver()
        } catch (_: Throwable) {
        }
        // Only the first enabled config preloads the home interstitials.
        for (configName in listOf("Home-on-off", "Home-limitconfig", "Home-howtouse")) {
            // A missing or switched-off config moves on to the next name; if none is on, no home
            // interstitial is preloaded.
            val config: ConfigAds? = AppFlags.configs[configName]
            if (config != null && config.isOn) {
                ScreenHelpers.safePreloadAds(this, configName, "Home_1ID_interstitial1")
                ScreenHelpers.safePreloadAds(this, configName, "Home_1ID_interstitial2")
                ScreenHelpers.safePreloadAds(this, configName, "Home_1ID_interstitial3")
                break
            }
        }


        // The turn-on reward ad is preloaded only until the turn-on reward flow has run once.
        if (!LiveDataHolder.adFlowCompleted) {
            ScreenHelpers.safePreloadAds(
                this,
                "Home-turnon", "Home-turnon_Inter-reward"
            )
        }
        // The three exit-app natives are preloaded with isNativeFull set, and the home-dialog-on
        // native below is preloaded without it.
        ScreenHelpers.safePreloadAds(
            this,
            "exitapp",
            "exitapp_native1",
            isNativeFull = true
        )
        ScreenHelpers.safePreloadAds(
            this,
            "exitapp",
            "exitapp_native2",
            isNativeFull = true
        )
        ScreenHelpers.safePreloadAds(
            this,
            "exitapp",
            "exitapp_native3",
            isNativeFull = true
        )
        ScreenHelpers.safePreloadAds(
            this,
            "home-dialog-on",
            "home-dialog-on_native"
        )

        // loadingState becomes true only when the view model has an application and some turn-on
        // ad is active; with no application it is false.
        val application = viewModel.application
        viewModel.loadingState.value =
            if (application != null) AdManager.isAnyTurnOnAdsIsActive(application) else false
        // While loading, both counters start, and the click guards below keep every button inert
        // until loadingState turns false.
        if (viewModel.loadingState.value) {
            startCountData()
            startCountTime()
        }

        // The purchase button is hidden for a premium user.
        if (SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false))
            ViewHelper.gone(binding.btnIap)

        // Each button passes its click to HomeClickHandler with its own code (settings 0, config
        // 1, hotspot 2, purchase 3, guide 4), and only when not loading.
        ViewHelper.setPreventDoubleClickScaleView(binding.btnHotspot) {
            if (viewModel.loadingState.value != true) {
                HomeClickHandler(this, 2)()
                // The handler runs before prepareToTurnOnHotspot; a true result shows the
                // turning-on toast, and false shows the turning-off one.
                val messageId = if (viewModel.prepareToTurnOnHotspot()) {
                    R.string.please_wait_hotspot_is_turning_on
                } else {
                    R.string.please_wait_hotspot_is_turning_off
                }
                Toast.makeText(requireContext(), getString(messageId), Toast.LENGTH_SHORT).show()
            }
        }
        ViewHelper.setPreventDoubleClickScaleView(binding.btnConfig) {
            if (viewModel.loadingState.value != true) {
                HomeClickHandler(this, 1)()
            }
        }
        ViewHelper.setPreventDoubleClickScaleView(binding.btnGuide) {
            if (viewModel.loadingState.value != true) {
                HomeClickHandler(this, 4)()
            }
        }
        ViewHelper.setPreventDoubleClickScaleView(binding.btnSetting) {
            if (viewModel.loadingState.value != true) {
                HomeClickHandler(this, 0)()
            }
        }
        ViewHelper.setPreventDoubleClickScaleView(binding.btnIap) {
            // The purchase click also requires AppFlags.isPremium to be false, even if the button
            // is still visible.
            if (viewModel.loadingState.value != true && !AppFlags.isPremium) {
                HomeClickHandler(this, 3)()
            }
        }

        // Any one of the three premium sources hides the purchase button, whichever of them was
        // set.
        if (SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false) ||
            AppFlags.isPremium || LiveDataHolder.isPremium
        ) {
            ViewHelper.gone(binding.btnIap)
        }

        // The bottom slot gets one of three natives by the priority script, and the top slot gets
        // an already loaded home1 native; neither reloads.
        ScreenHelpers.show3NativeUsePriorityScript(
            this,
            "Home",
            "Home_native1",
            "Home_native2",
            "Home_native3",
            canReload = false,
            parent = binding.viewGroupAdsBottom,
            shimmer = binding.layoutAdsBottom
        )
        ScreenHelpers.showLoadedNative(
            this,
            "home1",
            "home1_native",
            canReload = false,
            parent = binding.viewGroupAds,
            shimmer = binding.layoutAds
        )

    }

    override fun setupListeners(view: View) {}

    /**
     * Each collector runs only while the fragment is at least STARTED, and repeatOnLifecycle
     * restarts it on every return to STARTED.
     */
    override fun subscribeObservers(view: View) {
        val hotspotState = MainActivity.hotspotState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The hotspot flow is collected twice, by collectors with codes 0 and 1, each in
                // its own coroutine.
                hotspotState.collect {
                    HotspotStateCollector(this@HomeFragment, 0).emit(it)
                }
            }
        }
        val loadingState = viewModel.loadingState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingState.collect {
                    if (it) {
                        binding.btnHotspot.setImageResource(R.drawable.ic_poweron)
                    } else {
                        binding.btnHotspot.setImageResource(R.drawable.ic_poweroff)
                    }
                }
            }
        }
        // Last, so the button image follows the hotspot state.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { hotspotState.collect(HotspotStateCollector(this@HomeFragment, 1)) } }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both jobs are nullable and may never have started; any failure to cancel is ignored.
        try {
            viewModel.dataJob?.cancel()
        } catch (_: Exception) {
        }
        try {
            viewModel.timeJob?.cancel()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // isReady is a one-shot flag: it is cleared first, so later resumes skip this block until
        // it is set again.
        if (viewModel.isReady) {
            viewModel.isReady = false

            if (!MainActivity.isJustChangedLanguage) {
                // After 500 ms the language interstitial dialog resumes for HOME_LANGUAGE_AFTER,
                // unless the language was just changed; an empty reference does nothing.
                Handler().postDelayed({
                    AppFlags.interLanguageDialogResume.get()?.onResume(
                        this,
                        AppFlags.HOME_LANGUAGE_AFTER
                    )
                }, 500L)
            }
        }
    }

}

package pion.tech.wifihotspot.framework.presentation.splash

import ads3.SplashAdCallback
import ads3.SplashInterstitialTask
import android.os.Handler
import android.os.Looper
import android.view.View
import appstate.LiveDataHolder
import com.bumptech.glide.RequestManager
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import co.piontech.wifi.hotspot.wifihotspot.R
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd
import pion.tech.wifihotspot.databinding.FragmentSplashBinding
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment
import pion.tech.wifihotspot.util.Constant.RemoteConfigState

/**
 * The start destination: waits until Remote Config is applied, runs the splash ads, then opens
 * the Language screen on the first open and Home on later opens.
 */
class SplashFragment(private val glide: RequestManager) :
    BaseFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    override fun setupViews(view: View) {
        glide.load(R.mipmap.ic_launcher).into(binding.iconApp)
    }

    override fun setupListeners(view: View) {
        LiveDataHolder.remoteConfigState.observe(viewLifecycleOwner) { state ->
            if (state == RemoteConfigState.DONE) {
                LiveDataHolder.remoteConfigState.removeObservers(viewLifecycleOwner)
                showSplashAds()
            }
        }
    }

    /**
     * Splash ads: two interstitials and an open-app ad load at once; the first by priority is
     * shown (the others must have failed), or after 15 s whichever has loaded. Then, or at once
     * when no ad may show, the next screen opens.
     */
    private fun showSplashAds() {
        if (!ScreenHelpers.checkConditionShowAds(context, "Splash")) return goNext()
        val (state1, state2, state3) = List(3) { Ref.ObjectRef<Any?>().apply { element = StateLoadAd.LOADING } }
        val shown = Ref.BooleanRef()
        val handler = Handler(Looper.getMainLooper())
        val onComplete = { goNext() }
        val timeout = SplashInterstitialTask(shown, state1, this, R.id.splashFragment, onComplete, state2, state3)
        handler.postDelayed(timeout, 15000L)
        ScreenHelpers.safePreloadAds(this, "Splash", "splash_intertitial1", callback = SplashAdCallback(state1, shown, handler, timeout, this, R.id.splashFragment, onComplete, state2, state3))
        ScreenHelpers.safePreloadAds(this, "Splash", "splash_intertitial2", callback = SplashAdCallback(state2, shown, state1, handler, timeout, this, R.id.splashFragment, onComplete, state3))
        ScreenHelpers.safePreloadAds(this, "Splash", "splash_openad3", callback = SplashAdCallback(state3, shown, state1, handler, timeout, this, R.id.splashFragment, onComplete, state2, 2))
    }

    private fun goNext() {
        val firstOpen = !SharedPreferencesHolder.sharedPreferences.getBoolean("isJustChangeLanguageFromSplash", false)
        safeNavigate(
            R.id.splashFragment,
            if (firstOpen) SplashFragmentDirections.actionSplashFragmentToLanguageFragment()
            else SplashFragmentDirections.actionSplashFragmentToHomeFragment()
        )
    }
}

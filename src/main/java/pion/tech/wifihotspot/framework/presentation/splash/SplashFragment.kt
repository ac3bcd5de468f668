package pion.tech.wifihotspot.framework.presentation.splash

import android.view.View
import appstate.LiveDataHolder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.d_2
import co.piontech.wifi.hotspot.wifihotspot.R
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
                goNext()
            }
        }
    }

    private fun goNext() {
        val firstOpen = !d_2.a_4.getBoolean("isJustChangeLanguageFromSplash", false)
        safeNavigate(
            R.id.splashFragment,
            if (firstOpen) SplashFragmentDirections.actionSplashFragmentToLanguageFragment()
            else SplashFragmentDirections.actionSplashFragmentToHomeFragment()
        )
    }
}

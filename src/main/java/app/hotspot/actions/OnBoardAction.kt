/*
 * Runs one onboarding step chosen by kind, with target cast to the type that step needs. The steps
 * run a lambda, turn an array into a list, return target unchanged, open hotspot settings,
 * navigate from onboarding to home, mark an ad holder as shown while preloading three native ads,
 * or toggle the guide video. Only kinds 1 and 2 return something other than Unit.
 */
package app.hotspot.actions

import android.content.Context
import androidx.navigation.ActionOnlyNavDirections
import admanager.AdManager
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment
import onboard.holder.OnBoardAdHolder
import pion.tech.wifihotspot.databinding.DialogGuide1Binding
import pion.tech.wifihotspot.util.ViewHelper

/**
 * target's type depends on kind: a lambda, an array, a value returned unchanged, a Context, the
 * fragment, an ad holder, or the guide video dialog binding.
 */
class OnBoardAction(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as (() -> Unit))()
                return Unit
            }
            // asList wraps the array instead of copying it, so later writes to the array show up
            // in the list.
            1 -> return (target as Array<out Any?>).asList()
            2 -> return target
            3 -> {
                AdManager.openHotspotSettings(target as Context)
                return Unit
            }
            4 -> {
                (target as OnBoardFragment).safeNavigate(
                    R.id.onBoardFragment,
                    ActionOnlyNavDirections(R.id.action_onBoardFragment_to_homeFragment),
                )
                return Unit
            }
            5 -> {
                val holder = target as OnBoardAdHolder
                // adShown is set before the preloads, so it is already true if any of them throws.
                holder.adShown = true
                // The same placement is preloaded with three native ids; kind 6 does the same with
                // its second set of ids.
                ScreenHelpers.safePreloadAds(holder.fragment, "onboardfull1.2", "onboardfull_native4", true, 0)
                ScreenHelpers.safePreloadAds(holder.fragment, "onboardfull1.2", "onboardfull_native5", true, 0)
                ScreenHelpers.safePreloadAds(holder.fragment, "onboardfull1.2", "onboardfull_native6", true, 0)
                return Unit
            }
            6 -> {
                val holder = target as OnBoardAdHolder
                holder.adShown = true
                ScreenHelpers.safePreloadAds(holder.fragment, "onboardfull2.2", "onboardfull2_native4", true, 0)
                ScreenHelpers.safePreloadAds(holder.fragment, "onboardfull2.2", "onboardfull2_native5", true, 0)
                ScreenHelpers.safePreloadAds(holder.fragment, "onboardfull2.2", "onboardfull2_native6", true, 0)
                return Unit
            }
            else -> {
                val binding = target as DialogGuide1Binding
                // isPlaying is read once, before anything changes, and that value picks the
                // branch.
                val isPlaying = binding.videoView.isPlaying
                // Each tap toggles playback. On pause, btnPlay goes through ViewHelper.show, and on start
                // through ViewHelper.gone.
                if (isPlaying) {
                    binding.videoView.pause()
                    ViewHelper.show(binding.btnPlay)
                } else {
                    binding.videoView.start()
                    ViewHelper.gone(binding.btnPlay)
                }
                return Unit
            }
        }
    }
}

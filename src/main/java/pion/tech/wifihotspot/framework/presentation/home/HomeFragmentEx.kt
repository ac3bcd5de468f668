/*
 * Routes a home-screen action through an ad flow and runs the once-a-second counters for the
 * hotspot session's elapsed time and transmitted data. showRewardInterstitial picks between a
 * plain interstitial path and a five-second countdown dialog that runs the action when the
 * countdown finishes. startCountTime and startCountData cancel the job stored in the view model
 * and launch a new loop on Dispatchers.IO. Each loop reads the session start values from PrefUtil,
 * formats them with formatDuration or formatFileSize, and posts the text to the fragment's binding
 * on the main thread until PrefUtil.isHotspotEnable reads false.
 */
package pion.tech.wifihotspot.framework.presentation.home

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import ads.AsyncUtils
import ads.ViewUtils

import ads2.AppFlags
import android.net.TrafficStats
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pion.tech.wifihotspot.util.PrefUtil

import co.piontech.wifi.hotspot.wifihotspot.R

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope

import pion.tech.wifihotspot.databinding.DialogInterRewardBinding

import utils.InterRewardTimer
import appstate.LiveDataHolder
import app.hotspot.actions.ActionFunction

const val ZERO = 0

/**
 * In the dialog branch, action runs only through ActionFunction(1, this, action) when
 * InterRewardTimer calls onFinishCount; the cancel button stops the counter and dismisses the
 * dialog, and onCancel is empty.
 */
fun HomeFragment.showRewardInterstitial(action: () -> Unit, containInterAds: Boolean) {
    val configRemote = AppFlags.configs["Home-turnon"]
    // Takes the plain navigation path when the caller wants no interstitial,
    // LiveDataHolder.adFlowCompleted is already set (the turn-on reward flow has run once), or
    // the "Home-turnon" config is missing or off.
    if (!containInterAds || LiveDataHolder.adFlowCompleted || configRemote == null || !configRemote.isOn) {
        ViewUtils.navigateWithAd(
            fragment = this,
            spaceNameConfig = "Home-on-off",
            spaceName1 = "Home_1ID_interstitial1",
            spaceName2 = "Home_1ID_interstitial2",
            spaceName3 = "Home_1ID_interstitial3",
            onFinished = action
        )
    } else {
        // If the fragment has no context, nothing is shown and action is not run.
        val context = context ?: return
        val onCancel: () -> Unit = {}
        val onFinishCount: () -> Unit = { ActionFunction(1, this, action)() }
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_inter_reward, null)
        dialog.setContentView(view)
        // The dialog is not cancelable, so back presses and outside touches leave it open; it
        // closes through btnCancel, the ON_STOP observer, or whatever InterRewardTimer does with
        // the dialog it receives.
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.BOTTOM)
        // The window fills the screen on a transparent background, and the gravity places the
        // layout's content at the bottom.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val binding = DialogInterRewardBinding.bind(view)

        // Closes the dialog when the fragment's lifecycle stops, so it does not stay up while the
        // screen is in the background.
        val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP) dialog.dismiss()
            }
        lifecycle.addObserver(observer)
        // The observer goes with the dialog, so repeated dialogs leave none behind.
        dialog.setOnDismissListener { lifecycle.removeObserver(observer) }

        // Sets the starting label; InterRewardTimer receives the same binding for its updates.
        binding.txvCountAds.text = "${context.getString(R.string.ad_show_after)} 5"

        val counter = InterRewardTimer(binding, context, dialog, onFinishCount)
        counter.start()
        binding.btnCancel.setOnClickListener {
            counter.cancel()
            dialog.dismiss()
            onCancel()
        }
        // The guard keeps show() from being called on a dialog that is already visible.
        if (!dialog.isShowing) dialog.show()
    }
}
/**
 * configName is passed as the on/off config for the ad flow, while the three space names stay
 * fixed; the HomeClickHandler is invoked once navigateWithAd finishes.
 */
fun HomeFragment.showInterstitialAd(configName: String, action: HomeClickHandler) {
    ViewUtils.navigateWithAd(
        this,
        configName,
        "Home_1ID_interstitial1",
        "Home_1ID_interstitial2",
        "Home_1ID_interstitial3",
        onFinished = { action() }
    )
}
/**
 * Hours are not wrapped at 24, so 90,061,000 ms gives 25 h, 1 min and 1 s, which prints as
 * "25:01:01".
 */
fun formatDuration(milliseconds: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}
/**
 * The thresholds are strict and use binary units, so 1024 bytes prints "1024B" and 1536 bytes
 * prints "1.5KB". The decimal separator follows the default locale.
 */
fun formatFileSize(bytes: Long): String {
    return when {
        bytes > 1024 * 1024 * 1024 -> "${"%.1f".format(bytes / (1024.0 * 1024.0 * 1024.0))}GB"
        bytes > 1024 * 1024 -> "${"%.1f".format(bytes / (1024.0 * 1024.0))}MB"
        bytes > 1024 -> "${"%.1f".format(bytes / 1024.0)}KB"
        else -> "${bytes}B"
    }
}
fun HomeFragment.startCountTime() {
    // Cancelling the old job first keeps a single time loop writing txvTimeUsed. The new
    // CoroutineScope is not tied to the fragment's lifecycle, so the Job kept in viewModel.timeJob
    // is the handle for stopping it.
    try { viewModel.timeJob?.cancel() } catch (_: Exception) {}
    viewModel.timeJob = AsyncUtils.launchAsync(
        CoroutineScope(Dispatchers.IO),
        block = countTimeTask(this)
    )
}
fun HomeFragment.startCountData() {
    try { viewModel.dataJob?.cancel() } catch (_: Exception) {}
    viewModel.dataJob = AsyncUtils.launchAsync(
        CoroutineScope(Dispatchers.IO),
        block = countDataTask(this)
    )
}

/** The time counter's loop: time since the session start, once a second, while the hotspot is on. */
fun countTimeTask(fragment: HomeFragment): suspend CoroutineScope.() -> Unit = {
    while (PrefUtil.isHotspotEnable) {
        // Appends "s" after the hh:mm:ss text.
        val text = formatDuration(System.currentTimeMillis() - PrefUtil.timeStartHotspotSession) + "s"
        // The flag is checked again on the main thread, so if the hotspot turns off between
        // reading and posting, the label shows "N/A".
        withContext(Dispatchers.Main) { fragment.binding.txvTimeUsed.text = if (PrefUtil.isHotspotEnable) text else "N/A" }
        delay(1000L)
    }
}

/** The data counter's loop: bytes sent since the session start, once a second, while the hotspot is on. */
fun countDataTask(fragment: HomeFragment): suspend CoroutineScope.() -> Unit = {
    while (PrefUtil.isHotspotEnable) {
        // TrafficStats.getTotalTxBytes counts bytes the whole device has sent since boot, and the
        // session baseline is subtracted from it. A negative difference falls to the plain "B"
        // branch.
        val text = formatFileSize(TrafficStats.getTotalTxBytes() - PrefUtil.dataStartHotspotSession)
        withContext(Dispatchers.Main) { fragment.binding.txvDataUsed.text = if (PrefUtil.isHotspotEnable) text else "N/A" }
        delay(1000L)
    }
}

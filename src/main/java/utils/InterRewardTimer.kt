package utils

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.databinding.DialogInterRewardBinding

/** Counts the 5 s before the turn-on ad: shows the seconds left, then closes the dialog and runs [action]. */
class InterRewardTimer(
    val binding: DialogInterRewardBinding,
    val context: Context,
    val dialog: Dialog,
    val action: () -> Unit
) : CountDownTimer(5000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        binding.txvCountAds.text = "${context.getString(R.string.ad_show_after)} ${(millisUntilFinished + 999) / 1000}"
    }

    override fun onFinish() {
        dialog.dismiss()
        action()
    }
}

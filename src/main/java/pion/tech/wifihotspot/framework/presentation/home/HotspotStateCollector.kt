/*
 * Reacts to each hotspot on/off value emitted by a flow and keeps the home screen in step with it.
 * With action 0 it drives the view model's enabled flag, the data and time counters, and the auto
 * turn-off service. Other actions change only the binding variable, the button image and the
 * status and usage texts. Both paths cast the value to Boolean without a check, so null or any
 * other type throws.
 */
package pion.tech.wifihotspot.framework.presentation.home

import android.content.Intent
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.PrefUtil
import pion.tech.wifihotspot.util.ServiceUtils
import kotlinx.coroutines.flow.FlowCollector
import pion.tech.wifihotspot.receiver.AutoTurnOffHotspotService
import pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit
import pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit

/**
 * Collects hotspot on/off states for the home screen.
 * Action 0 drives the counters and the auto turn-off service, any other action only updates the button and status text.
 */
class HotspotStateCollector(
    val fragment: HomeFragment,
    val action: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                if (value as Boolean) {
                    fragment.viewModel.hotspotEnabled.set(true)
                    fragment.startCountData()
                    fragment.startCountTime()
                    // The service starts only if at least one limit is set; for example, a time
                    // limit with data and battery both OPTION_NO starts it, while all three
                    // OPTION_NO do not.
                    if (PrefUtil.currentTimeLimit != OptionTimeLimit.OPTION_NO || PrefUtil.currentDataLimit != OptionDataLimit.OPTION_NO || PrefUtil.currentBatteryLimit != OptionBatteryLimit.OPTION_NO) {
                        val context = fragment.context
                        if (context != null) {
                            ServiceUtils.startService(context, AutoTurnOffHotspotService::class.java)
                        }
                    }
                } else {
                    fragment.viewModel.hotspotEnabled.set(false)
                    try {
                        // A null job is skipped, and a failed cancel is ignored so the rest of the
                        // turn-off cleanup still runs.
                        fragment.viewModel.timeJob?.cancel(null)
                    } catch (_: Exception) {}
                    try {
                        fragment.viewModel.dataJob?.cancel(null)
                    } catch (_: Exception) {}
                    // binding throws if the fragment's view has already been destroyed when a
                    // false value arrives.
                    fragment.binding.txvDataUsed.text = "N/A"
                    fragment.binding.txvTimeUsed.text = "N/A"
                    // Without a context, stopping the service is skipped; errors from stopService
                    // are ignored.
                    fragment.context?.apply {
                        try {
                            stopService(Intent(this, AutoTurnOffHotspotService::class.java))
                        } catch (_: Exception) {}
                    }
                }
            }
            else -> {
                // The binding variable is set first, then the image and text for that state.
                fragment.binding.setIsHotspotOn(value as Boolean)
                if (value) {
                    // The images are the opposite of the state: on shows img_button_hotspot_off,
                    // and off shows img_button_hotspot_on.
                    fragment.binding.btnHotspot.setImageResource(R.drawable.img_button_hotspot_off)
                    fragment.binding.txvHotspotStatus.setText(R.string.wifi_hotspot_is_on)
                } else {
                    // When the hotspot is off, both usage texts are reset to "N/A", as the action
                    // 0 path also does.
                    fragment.binding.txvDataUsed.text = "N/A"
                    fragment.binding.txvTimeUsed.text = "N/A"
                    fragment.binding.btnHotspot.setImageResource(R.drawable.img_button_hotspot_on)
                    fragment.binding.txvHotspotStatus.setText(R.string.wifi_hotspot_is_off)
                }
            }
        }
    }
}

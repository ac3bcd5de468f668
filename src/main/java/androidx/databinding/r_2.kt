package androidx.databinding

import kotlinx.coroutines.flow.FlowCollector
import pion.tech.wifihotspot.framework.presentation.success.SuccessFragment

/** Collects the hotspot state into a screen's binding; kind 7 is the success screen. */
class r_2(private val fragment: Any, private val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (kind == 7) (fragment as SuccessFragment).binding.isHotspotOn = value
    }
}

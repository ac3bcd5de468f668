package pion.tech.wifihotspot.framework.presentation.success

import kotlinx.coroutines.flow.FlowCollector

/** Collects the hotspot state into the success screen's binding. */
class SuccessHotspotCollector(private val fragment: SuccessFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.isHotspotOn = value
    }
}

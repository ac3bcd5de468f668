package pion.tech.wifihotspot.framework.presentation.home

import android.app.Application

import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.AndroidViewModel
import hotspot.isHotspotOn

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModel(@get:JvmName("app") val application: Application) : AndroidViewModel(application) {
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var isReady = false

    /**
     * Held here so a new start can cancel the counter already running.
     */
    var timeJob: Job? = null
    var dataJob: Job? = null
    val hotspotEnabled = AtomicBoolean()

    /** Whether a tap on the power button turns the hotspot on (it is off now). */
    fun prepareToTurnOnHotspot(): Boolean = !application.isHotspotOn()
}

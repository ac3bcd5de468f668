package pion.tech.wifihotspot.framework.presentation.home

import android.app.Application

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModel(val application: Application) : ViewModel() {
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var isReady = false

    /**
     * Held here so a new start can cancel the counter already running.
     */
    var timeJob: Job? = null
    var dataJob: Job? = null
}

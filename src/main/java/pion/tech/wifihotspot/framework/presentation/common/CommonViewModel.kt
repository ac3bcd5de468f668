package pion.tech.wifihotspot.framework.presentation.common

import androidx.lifecycle.ViewModel

/** The activity-scoped view model the screens share. */
class CommonViewModel : ViewModel()

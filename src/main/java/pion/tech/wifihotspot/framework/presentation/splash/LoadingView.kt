/*
 * A horizontal progress bar for the splash screen, switched to indeterminate so it animates
 * without a progress value.
 */
package pion.tech.wifihotspot.framework.presentation.splash

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The splash screen's loading indicator. */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        isIndeterminate = true
    }
}

/*
 * Holds process-wide mutable dialog and ad-config slots, plus a static helper that launches a
 * suspend block in a scope the caller supplies.
 */
package ads

import app.ads.AdConfig
import android.app.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AsyncUtils {
    @JvmField
    var cachedDialog: Dialog? = null

    @JvmField
    var config : AdConfig? = null

    /** Starts [block] in [scope]. */
    @JvmStatic
    fun launchAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

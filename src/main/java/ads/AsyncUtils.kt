package ads

import app.ads.AdConfig
import android.app.Dialog

object AsyncUtils {
    @JvmField
    var cachedDialog: Dialog? = null

    @JvmField
    var config : AdConfig? = null
}

/*
 * Display settings for a native ad: an ad-choice value, an optional view and a ratio.
 */
package pion.datlt.libads.model

import android.view.View

data class ConfigNative(
    val adChoice: Int,
    val viewAds: View? = null,
    val ratio: String? = null
)

package adscallback

import android.os.Bundle

/**
 * What a shown ad reports. The ad library once named these events differently in each package;
 * this is the one set they all use now.
 */
interface AdCallback {
    fun onAdShow() {}
    fun onAdClose() {}
    fun onAdClick() {}
    fun onAdImpression() {}

    /** The ad could not be loaded or shown (also: premium, offline, switched off, wrong screen). */
    fun onFailed() {}
    fun onRewardEarned() {}

    /** Revenue of one impression, as the Bundle that onPaid receives. */
    fun onPaidEvent(
        adSourceId: String, adSourceName: String, revenue: Long, currency: String, precision: Int,
        adUnitId: String, mediationName: String, adType: String, clientData: String
    ) = onPaid(Bundle().apply {
        putString("ad_unit_id", adUnitId)
        putInt("precision_type", precision)
        putLong("revenue_micros", revenue)
        putString("currency", currency)
        putString("ad_source_id", adSourceId)
        putString("ad_source_name", adSourceName)
        putString("ad_type", adType)
    })

    fun onPaid(params: Bundle) {}
}

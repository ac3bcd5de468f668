/*
 * Routes a paid-event revenue value from the Google Mobile Ads SDK to the static handler for the
 * matching ad format, chosen by kind at construction.
 */
package pion.datlt.libads.admob.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdPaidEventListener implements OnPaidEventListener {
    public final int kind;
    public final AdsBase ad;

    public AdPaidEventListener(AdsBase adsBase, int kind) {
        this.kind = kind;
        this.ad = adsBase;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        // Kinds 0 to 3 are the 300x250, adaptive, collapsible and large banners, 4 is native and
        // any other value is full-screen native. Each branch casts ad to that format's class, so a
        // mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                AdmobBanner300x250Ads$load$1.handlePaidEvent((AdmobBanner300x250Ads) this.ad, adValue);
                return;
            case 1:
                AdmobBannerAdaptiveAds$load$1.handlePaidEvent((AdmobBannerAdaptiveAds) this.ad, adValue);
                return;
            case 2:
                AdmobBannerCollapsibleAds$load$1.handlePaidEvent((AdmobBannerCollapsibleAds) this.ad, adValue);
                return;
            case 3:
                AdmobBannerLargeAds$load$1.handlePaidEvent((AdmobBannerLargeAds) this.ad, adValue);
                return;
            case 4:
                AdmobNativeAds$load$1.handlePaidEvent((NativeAds) this.ad, adValue);
                return;
            default:
                AdmobNativeFullScreenAds$load$1.handlePaidEvent((FullScreenNativeAds) this.ad, adValue);
                return;
        }
    }
}

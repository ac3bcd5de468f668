/*
 * Forwards a native ad loaded by the Google Mobile Ads loader to the holder that requested it,
 * together with the callback and ad unit given at construction.
 */
package pion.datlt.libads.admob.ads;

import adscallback.AdLoadCallback;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnit;
    public final int kind;
    public final AdsBase ad;
    public final AdLoadCallback callback;

    public NativeAdLoadedListener(AdsBase adsBase, AdLoadCallback adLoadCallback, String adUnit, int kind) {
        this.kind = kind;
        this.ad = adsBase;
        this.callback = adLoadCallback;
        this.adUnit = adUnit;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Kind 0 targets NativeAds and every other kind targets FullScreenNativeAds; ad must be of
        // that class, or the cast throws.
        switch (this.kind) {
            case 0:
                ((NativeAds) this.ad).handleNativeAdLoaded(this.callback, this.adUnit, nativeAd);
                return;
            default:
                ((FullScreenNativeAds) this.ad).handleNativeAdLoaded(this.callback, this.adUnit, nativeAd);
                return;
        }
    }
}

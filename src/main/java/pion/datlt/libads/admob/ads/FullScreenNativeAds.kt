package pion.datlt.libads.admob.ads

/** A native space shown over the whole container (e.g. the after-interstitial dialog). */
class FullScreenNativeAds : NativeAds() {
    override val kind = 1
}

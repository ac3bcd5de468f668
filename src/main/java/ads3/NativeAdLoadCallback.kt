/*
 * Receives the load result of one of three native ads started together and, on success, passes the
 * three shared load states to ScreenHelpers.show3FullScreenNativeTimeOut. The three constructors
 * differ only in where the extra refs sit in the argument list. Overload resolution picks one of
 * them, which sets mode 0, 1 or 2, meaning that this instance stands for space 1, 2 or 3. Whatever
 * the mode, the field adState is this instance's own ref, the one that onSuccess marks SUCCESS.
 */
package ads3

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import adscallback.AdLoadCallback
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd

class NativeAdLoadCallback : AdLoadCallback {
    val fragment: Fragment
    /**
     * This is 0, 1 or 2, fixed by the constructor used, and onSuccess reads it to put the refs
     * back in space order.
     */
    val mode: Int
    val preloadEnabled: Boolean
    /**
     * This instance's own load state, which is the only ref this class writes.
     */
    val adState: Ref.ObjectRef<Any?>
    val spaceName2: String
    val spaceName3: String
    val adView: View

    //region --- NHÓM 1 ---
    constructor(
        adState1: Ref.ObjectRef<Any?>, finishedFlag: Ref.BooleanRef,
        fragment: Fragment,
        spaceNameConfig: String, spaceName1: String, preloadEnabled: Boolean, requestCode: Int, layoutToAttachAds: ViewGroup,
        fallbackContainer: ViewGroup?, adView: View, onDone: () -> Unit, adState2: Ref.ObjectRef<Any?>, spaceName2: String,
        adState3: Ref.ObjectRef<Any?>, spaceName3: String
    ) {
        this.adState = adState1
        this.finishedFlag = finishedFlag
        this.fragment = fragment
        this.spaceNameConfig = spaceNameConfig
        this.spaceName1 = spaceName1
        this.preloadEnabled = preloadEnabled
        this.requestCode = requestCode
        this.layoutToAttach = layoutToAttachAds
        this.fallbackContainer = fallbackContainer
        this.adView = adView
        this.onDone = onDone
        this.adState2 = adState2
        this.spaceName2 = spaceName2
        this.adState3 = adState3
        this.spaceName3 = spaceName3
        // In mode 0, adState is space 1's ref, and adState2 and adState3 are the refs of spaces 2
        // and 3.
        mode = 0
    }
    //endregion

    //region ---Các Mode Khác ---
    constructor(
        adState1: Ref.ObjectRef<Any?>, finishedFlag: Ref.BooleanRef,
        adState2: Ref.ObjectRef<Any?>, fragment:Fragment,
        spaceNameConfig: String, spaceName1: String,
        preloadEnabled: Boolean, requestCode: Int,
        layoutToAttachAds: ViewGroup, fallbackContainer: ViewGroup?,
        adView: View, onDone: () -> Unit,
        spaceName2: String, adState3: Ref.ObjectRef<Any?>,
        spaceName3: String) {
        this.adState = adState1
        this.finishedFlag = finishedFlag
        this.adState2 = adState2
        this.fragment = fragment
        this.spaceNameConfig = spaceNameConfig
        this.spaceName1 = spaceName1
        this.preloadEnabled = preloadEnabled
        this.requestCode = requestCode
        this.layoutToAttach = layoutToAttachAds
        this.fallbackContainer = fallbackContainer
        this.adView = adView
        this.onDone = onDone
        this.spaceName2 = spaceName2
        this.adState3 = adState3
        this.spaceName3 = spaceName3
        // In mode 1, adState is space 2's ref, adState2 holds space 1's and adState3 holds space
        // 3's, as the reordering in onSuccess assumes.
        mode = 1
    }

    /**
     * This has the same types as the mode-1 constructor, except that adState3 comes before
     * spaceName2, and that order alone selects mode 2.
     */
    constructor(
        adState1: Ref.ObjectRef<Any?>, finishedFlag: Ref.BooleanRef,
        adState2: Ref.ObjectRef<Any?>, fragment: Fragment,
        spaceNameConfig: String, spaceName1: String,
        preloadEnabled: Boolean, requestCode: Int,
        layoutToAttachAds: ViewGroup, fallbackContainer: ViewGroup?,
        adView: View, onDone: () -> Unit, adState3: Ref.ObjectRef<Any?>,
        spaceName2: String, spaceName3: String,
    ) {
        this.adState = adState1
        this.finishedFlag = finishedFlag
        this.adState2 = adState2
        this.fragment = fragment
        this.spaceNameConfig = spaceNameConfig
        this.spaceName1 = spaceName1
        this.preloadEnabled = preloadEnabled
        this.requestCode = requestCode
        this.layoutToAttach = layoutToAttachAds
        this.fallbackContainer = fallbackContainer
        this.adView = adView
        this.onDone = onDone
        this.adState3 = adState3
        this.spaceName2 = spaceName2
        this.spaceName3 = spaceName3
        // In mode 2, adState is space 3's ref, adState2 holds space 1's and adState3 holds space
        // 2's.
        mode = 2
    }
    //endregion

    //region --- Hành động ---
    override fun onError(error: String) {

    }

    /**
     * Marks this ad SUCCESS, then passes all three refs to ScreenHelpers.show3FullScreenNativeTimeOut in space order 1, 2, 3 with
     * their names, whatever the mode.
     */
    override fun onSuccess() {
        when (mode) {
            0 -> {
                // The ref is set before the call, so show3FullScreenNativeTimeOut already reads
                // SUCCESS in it.
                adState.element = StateLoadAd.SUCCESS
                ScreenHelpers.show3FullScreenNativeTimeOut(adState, this.finishedFlag, fragment, spaceNameConfig, spaceName1, preloadEnabled, requestCode, layoutToAttach, fallbackContainer, adView, onDone, adState2, spaceName2, adState3, spaceName3)
            }
            1 -> {
                adState.element = StateLoadAd.SUCCESS
                // Mode 1 example: the callback is built with (loadState2, flag, loadState1, ...,
                // loadState3), so sending adState2 first and adState second yields loadState1,
                // loadState2, loadState3.
                ScreenHelpers.show3FullScreenNativeTimeOut(this.adState2, this.finishedFlag, this.fragment, spaceNameConfig,
                    spaceName1, preloadEnabled, requestCode, layoutToAttach, fallbackContainer,
                    this.adView, this.onDone, this.adState,spaceName2, this.adState3, this.spaceName3)
            }
            else -> {
                adState.element = StateLoadAd.SUCCESS
                // Mode 2 sends adState2, adState3 and adState, which for the space-3 callback are
                // loadState1, loadState2 and loadState3.
                ScreenHelpers.show3FullScreenNativeTimeOut(this.adState2, this.finishedFlag, this.fragment, spaceNameConfig,
                    spaceName1, preloadEnabled, requestCode, layoutToAttach, fallbackContainer,
                    this.adView, this.onDone, this.adState3, this.spaceName2, this.adState, this.spaceName3)
            }
        }
    }
    //endregion

    val layoutToAttach: ViewGroup
    val adState3: Ref.ObjectRef<Any?>
    val fallbackContainer: ViewGroup?
    val onDone: () -> Unit
    val requestCode: Int
    val spaceNameConfig: String
    val spaceName1: String
    val adState2: Ref.ObjectRef<Any?>
    /**
     * One flag object is shared by the three callbacks of a load, and it is only forwarded here,
     * never changed.
     */
    val finishedFlag: Ref.BooleanRef
}

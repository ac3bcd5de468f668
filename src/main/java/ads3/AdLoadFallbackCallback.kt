/*
 * Handles the outcome of one of three ad-space loads. It marks that space's shared state holder as
 * failed or successful, then hands all five holders back to ScreenHelpers.show3NativeByPriority.
 * The three public constructors differ only in the order of their parameter types, and each fixes
 * the index at 0, 1 or 2, so the argument order a caller uses decides which space the callback
 * speaks for. The holders are Ref objects shared with the caller and the sibling callbacks, so a
 * write here is visible to all of them.
 */
package ads3

import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import adscallback.AdLoadCallback
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd

// index tells which of the three spaces this callback belongs to
 class AdLoadFallbackCallback private constructor(
    val index: Int,
    val firstState: Ref.ObjectRef<Any?>,
    val flag: Ref.BooleanRef,
    val secondState: Ref.ObjectRef<Any?>,
    val handler: Handler,
    val retryTask: Runnable,
    val fragment: Fragment,
    val spaceNameConfig: String,
    val spaceName1: String,
    val preload: Boolean,
    val thirdState: Ref.ObjectRef<Any?>,
    val fourthState: Ref.ObjectRef<Any?>,
    val container: ViewGroup,
    val fallbackView: ViewGroup?,
    val onComplete: () -> Unit,
    val spaceName2: String,
    val fifthState: Ref.ObjectRef<Any?>,
    val spaceName3: String
) : AdLoadCallback {

    /**
     * Selects index 0. Its third parameter is the Handler rather than a Ref, which is what sets it
     * apart from the other two constructors. The AdLoadTask passed in is stored as the Runnable
     * retryTask.
     */
    constructor(
        firstState: Ref.ObjectRef<Any?>,
        flag: Ref.BooleanRef,
        handler: Handler,
        retryTask: AdLoadTask,
        fragment: Fragment,
        spaceNameConfig: String,
        spaceName1: String,
        preload: Boolean,
        secondState: Ref.ObjectRef<Any?>,
        thirdState: Ref.ObjectRef<Any?>,
        container: FrameLayout,
        fallbackView: ViewGroup?,
        onComplete: () -> Unit,
        fourthState: Ref.ObjectRef<Any?>,
        spaceName2: String,
        fifthState: Ref.ObjectRef<Any?>,
        spaceName3: String
    ) : this(
        0, firstState, flag, secondState, handler, retryTask, fragment, spaceNameConfig, spaceName1,
        preload, thirdState, fourthState, container, fallbackView, onComplete, spaceName2, fifthState, spaceName3
    )

    /**
     * Selects index 1. It differs from the index-2 constructor only in taking spaceName2 before
     * fifthState near the end.
     */
    constructor(
        firstState: Ref.ObjectRef<Any?>,
        flag: Ref.BooleanRef,
        secondState: Ref.ObjectRef<Any?>,
        handler: Handler,
        retryTask: AdLoadTask,
        fragment: Fragment,
        spaceNameConfig: String,
        spaceName1: String,
        preload: Boolean,
        thirdState: Ref.ObjectRef<Any?>,
        fourthState: Ref.ObjectRef<Any?>,
        container: FrameLayout,
        fallbackView: ViewGroup?,
        onComplete: () -> Unit,
        spaceName2: String,
        fifthState: Ref.ObjectRef<Any?>,
        spaceName3: String
    ) : this(
        1, firstState, flag, secondState, handler, retryTask, fragment, spaceNameConfig, spaceName1,
        preload, thirdState, fourthState, container, fallbackView, onComplete, spaceName2, fifthState, spaceName3
    )

    /**
     * Selects index 2. If a caller swaps fifthState and spaceName2, overload resolution picks the
     * index-1 constructor instead and the callback then speaks for another space.
     */
    constructor(
        firstState: Ref.ObjectRef<Any?>,
        flag: Ref.BooleanRef,
        secondState: Ref.ObjectRef<Any?>,
        handler: Handler,
        retryTask: AdLoadTask,
        fragment: Fragment,
        spaceNameConfig: String,
        spaceName1: String,
        preload: Boolean,
        thirdState: Ref.ObjectRef<Any?>,
        fourthState: Ref.ObjectRef<Any?>,
        container: FrameLayout,
        fallbackView: ViewGroup?,
        onComplete: () -> Unit,
        fifthState: Ref.ObjectRef<Any?>,
        spaceName2: String,
        spaceName3: String
    ) : this(
        2, firstState, flag, secondState, handler, retryTask, fragment, spaceNameConfig, spaceName1,
        preload, thirdState, fourthState, container, fallbackView, onComplete, spaceName2, fifthState, spaceName3
    )

    /**
     * Each branch writes LOAD_FAILED into firstState, this callback's own holder. It then passes
     * the holders in the index-0 constructor's layout, with the own holder in its space's
     * position: first for index 0, just before spaceName2 for index 1, just before spaceName3 for
     * index 2. The when has no else branch because the private constructor is reached only through
     * the three constructors, so index is always 0, 1 or 2.
     */
    override fun onError(error: String) {
        when (index) {
            0 -> {
                // The state is written before the call so that the helper reads the updated value
                // through the shared Ref.
                firstState.element = StateLoadAd.LOAD_FAILED
                ScreenHelpers.show3NativeByPriority(
                    firstState, flag, handler, retryTask, fragment, spaceNameConfig, spaceName1,
                    preload, secondState, thirdState, container, fallbackView, onComplete, fourthState, spaceName2, fifthState, spaceName3
                )
            }
            1 -> {
                firstState.element = StateLoadAd.LOAD_FAILED
                // secondState moves to the lead slot and thirdState and fourthState each shift up
                // one. The own holder takes the slot beside spaceName2, and fifthState stays where
                // it is.
                ScreenHelpers.show3NativeByPriority(
                    secondState, flag, handler, retryTask, fragment, spaceNameConfig, spaceName1,
                    preload, thirdState, fourthState, container, fallbackView, onComplete, firstState, spaceName2, fifthState, spaceName3
                )
            }
            2 -> {
                firstState.element = StateLoadAd.LOAD_FAILED
                // secondState, thirdState, fourthState and fifthState each shift up one position
                // from the index-0 layout, and the own holder lands beside spaceName3.
                ScreenHelpers.show3NativeByPriority(
                    secondState, flag, handler, retryTask, fragment, spaceNameConfig, spaceName1,
                    preload, thirdState, fourthState, container, fallbackView, onComplete, fifthState, spaceName2, firstState, spaceName3
                )
            }
        }
    }

    /**
     * Mirrors onError with SUCCESS written instead, using the same per-index argument order. A
     * change to the layout in one method has to be made in the other as well.
     */
    override fun onSuccess() {
        when (index) {
            0 -> {
                firstState.element = StateLoadAd.SUCCESS
                ScreenHelpers.show3NativeByPriority(
                    firstState, flag, handler, retryTask, fragment, spaceNameConfig, spaceName1,
                    preload, secondState, thirdState, container, fallbackView, onComplete, fourthState, spaceName2, fifthState, spaceName3
                )
            }
            1 -> {
                firstState.element = StateLoadAd.SUCCESS
                ScreenHelpers.show3NativeByPriority(
                    secondState, flag, handler, retryTask, fragment, spaceNameConfig, spaceName1,
                    preload, thirdState, fourthState, container, fallbackView, onComplete, firstState, spaceName2, fifthState, spaceName3
                )
            }
            2 -> {
                firstState.element = StateLoadAd.SUCCESS
                ScreenHelpers.show3NativeByPriority(
                    secondState, flag, handler, retryTask, fragment, spaceNameConfig, spaceName1,
                    preload, thirdState, fourthState, container, fallbackView, onComplete, fifthState, spaceName2, firstState, spaceName3
                )
            }
        }
    }
}

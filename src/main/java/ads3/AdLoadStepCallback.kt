/*
 * Reports a successful load for one of three ad spaces. On success it writes SUCCESS into that
 * space's shared holder and passes all five holders to
 * ScreenHelpers.show3NativeUsePriorityScriptTimeOut. As in AdLoadFallbackCallback, three
 * constructors with different parameter orders fix the index at 0, 1 or 2. A failed load writes
 * nothing, so the space's holder keeps its earlier value, which is LOADING when AdLoadTask created
 * it.
 */
package ads3

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import adscallback.AdLoadCallback
import kotlin.jvm.internal.Ref
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.datlt.libads.utils.StateLoadAd

// index tells which of the three spaces this callback belongs to
 class AdLoadStepCallback private constructor(val index: Int, val firstState: Ref.ObjectRef<Any?>, val flag: Ref.BooleanRef, val secondState: Ref.ObjectRef<Any?>, val fragment: Fragment, val spaceNameConfig: String, val spaceName1: String, val preload: Boolean, val thirdState: Ref.ObjectRef<Any?>, val fourthState: Ref.ObjectRef<Any?>, val container1: ViewGroup?, val container2: ViewGroup?, val onComplete: () -> Unit, val spaceName2: String, val fifthState: Ref.ObjectRef<Any?>, val spaceName3: String) : AdLoadCallback {

    /**
     * Index 0: fragment directly follows flag. The second and third holders come after preload,
     * and the fourth comes after onComplete.
     */
    constructor(firstState: Ref.ObjectRef<Any?>, flag: Ref.BooleanRef, fragment: Fragment, spaceNameConfig: String, spaceName1: String, preload: Boolean, secondState: Ref.ObjectRef<Any?>, thirdState: Ref.ObjectRef<Any?>, container1: ViewGroup?, container2: ViewGroup?, onComplete: () -> Unit, fourthState: Ref.ObjectRef<Any?>, spaceName2: String, fifthState: Ref.ObjectRef<Any?>, spaceName3: String) :
        this(0, firstState, flag, secondState, fragment, spaceNameConfig, spaceName1, preload, thirdState, fourthState, container1, container2, onComplete, spaceName2, fifthState, spaceName3)

    /**
     * Index 1: a Ref comes third instead of the Fragment. It differs from the index-2 constructor
     * only in putting spaceName2 before fifthState.
     */
    constructor(firstState: Ref.ObjectRef<Any?>, flag: Ref.BooleanRef, secondState: Ref.ObjectRef<Any?>, fragment: Fragment, spaceNameConfig: String, spaceName1: String, preload: Boolean, thirdState: Ref.ObjectRef<Any?>, fourthState: Ref.ObjectRef<Any?>, container1: ViewGroup?, container2: ViewGroup?, onComplete: () -> Unit, spaceName2: String, fifthState: Ref.ObjectRef<Any?>, spaceName3: String) :
        this(1, firstState, flag, secondState, fragment, spaceNameConfig, spaceName1, preload, thirdState, fourthState, container1, container2, onComplete, spaceName2, fifthState, spaceName3)

    constructor(firstState: Ref.ObjectRef<Any?>, flag: Ref.BooleanRef, secondState: Ref.ObjectRef<Any?>, fragment: Fragment, spaceNameConfig: String, spaceName1: String, preload: Boolean, thirdState: Ref.ObjectRef<Any?>, fourthState: Ref.ObjectRef<Any?>, container1: ViewGroup?, container2: ViewGroup?, onComplete: () -> Unit, fifthState: Ref.ObjectRef<Any?>, spaceName2: String, spaceName3: String) :
        this(2, firstState, flag, secondState, fragment, spaceNameConfig, spaceName1, preload, thirdState, fourthState, container1, container2, onComplete, spaceName2, fifthState, spaceName3)

    /**
     * Failure is ignored: no state is written and no helper is called, so nothing here moves the
     * flow on after a failed space.
     */
    override fun onError(error: String) {
    }

    /**
     * The own holder receives SUCCESS and is then placed by index: first for index 0, beside
     * spaceName2 for index 1, beside spaceName3 for index 2. The remaining holders shift up one
     * position so every branch yields the same layout.
     */
    override fun onSuccess() {
        when (index) {
            0 -> {
                firstState.element = StateLoadAd.SUCCESS
                ScreenHelpers.show3NativeUsePriorityScriptTimeOut(firstState, flag, fragment, spaceNameConfig, spaceName1, preload, secondState, thirdState, container1, container2, onComplete, fourthState, spaceName2, fifthState, spaceName3)
            }
            1 -> {
                firstState.element = StateLoadAd.SUCCESS
                ScreenHelpers.show3NativeUsePriorityScriptTimeOut(secondState, flag, fragment, spaceNameConfig, spaceName1, preload, thirdState, fourthState, container1, container2, onComplete, firstState, spaceName2, fifthState, spaceName3)
            }
            2 -> {
                firstState.element = StateLoadAd.SUCCESS
                ScreenHelpers.show3NativeUsePriorityScriptTimeOut(secondState, flag, fragment, spaceNameConfig, spaceName1, preload, thirdState, fourthState, container1, container2, onComplete, fifthState, spaceName2, firstState, spaceName3)
            }
        }
    }
}

package ads3

import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import app.ads.AdEventCallback
import app.ads.AdsManager
import kotlin.jvm.internal.Ref

/**
 * One-shot delay before an ad load. onTick does nothing, and all work happens in onFinish, whose
 * branch is fixed by mode at construction.
 */
class AdDelayTimer : CountDownTimer {
    //region --- SHOW INTERSTITIAL DELAY ---
    constructor(
        delayTime: Long,
        spaceName: String,
        containerId: Int?,
        fragment: Fragment,
        tOOuT: Long,
        tryNextSpaceName: String,
        listener: (() -> Unit)?,
        loadFrom: Ref.ObjectRef<Lifecycle.Event>,
        loaded: ActivityStopTracker,
        showAdsEnable: LifecycleEventObserver,
        xoay: Boolean,
        action: (() -> Unit)?
    ) : super(
        delayTime, delayTime
    ) {
        this.spaceName = spaceName
        this.containerId = containerId
        this.fragment = fragment
        this.timeoutMillis = tOOuT
        this.tryNextSpaceName = tryNextSpaceName
        this.listener  = listener
        this.loadFrom = loadFrom
        this.loaded = loaded
        this.showAdsEnable = showAdsEnable
        this.showAdsEnable1 = xoay
        this.showAdsEnable2 = action
        // Mode 0 means onFinish casts showAdsEnable to LifecycleEventObserver and
        // showAdsEnable2 to a nullable lambda. Those casts hold only because this constructor
        // stored those types.
        this.mode = 0
    }
    //endregion

    //region --- SHOW REWARD/INTERSTITIAL DELAY ---
    constructor(
        delayTime: Long,
        containerId: Int?,
        fragment: Fragment,
        tOOuT: Long,
        loadFrom: Ref.ObjectRef<Lifecycle.Event>,
        loaded: ActivityStopTracker,
        showAdsEnable: LifecycleObserver,
        xoay: Boolean,
        action: (Boolean) -> Unit,
        listener: (() -> Unit)?
    ) : super(
        delayTime, delayTime
    ) {
        this.spaceName = "Home-turnon_Inter-reward"
        this.containerId = containerId
        this.fragment = fragment
        this.timeoutMillis = tOOuT
        this.loadFrom = loadFrom
        this.loaded = loaded
        this.showAdsEnable = showAdsEnable
        this.showAdsEnable1 = xoay
        this.tryNextSpaceName = "Home-turnon"
        this.showAdsEnable2 = action
        this.listener  = listener
        // Mode 1 loads a fixed reward-interstitial space with a fixed fallback space. onFinish
        // casts showAdsEnable to LifecycleObserver.
        this.mode = 1
    }
    //endregion
    //region --- FIELDS ---
    val loadFrom: Ref.ObjectRef<Lifecycle.Event>
    val spaceName: String
    val containerId: Int?
    val fragment: Fragment
    val timeoutMillis: Long
    val tryNextSpaceName: String
    val mode: Int
    val loaded: Any
    /**
     * Typed Any because the two constructors store different observer types. Only mode tells
     * onFinish which cast applies, so mode and the stored type must agree.
     */
    val showAdsEnable: Any
    val showAdsEnable1: Boolean
    val showAdsEnable2: Any?
    val listener: (() -> Unit)?
    //endregion
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        when (this.mode) {
            0 -> {
                AdsManager.instance.showAdInSpace(
                    spaceName, null,
                    containerId,
                    fragment.lifecycle,
                    timeoutMillis,
                    null,
                    null,
                    null,
                    AdEventCallback(
                        loadFrom,
                        loaded as ActivityStopTracker,
                        fragment,
                        showAdsEnable as LifecycleEventObserver,
                        listener ?: {},
                        spaceName
                    ),
                    null
                )
            }
            else -> {
                // A new flag on every finish, so a reused timer carries no flag state from an
                // earlier load.
                val ok = Ref.BooleanRef()
                AdsManager.instance.showAdInSpace(
                    spaceName, null,
                    containerId,
                    fragment.lifecycle,
                    timeoutMillis,
                    null,
                    null,
                    null,
                    RewardInterListener(
                        loadFrom, loaded as ActivityStopTracker, fragment,
                        showAdsEnable as LifecycleObserver, showAdsEnable1,
                        tryNextSpaceName, spaceName, showAdsEnable2 as (Boolean) -> Unit, ok, listener
                    ),
                    null
                )
            }
        }
    }
}

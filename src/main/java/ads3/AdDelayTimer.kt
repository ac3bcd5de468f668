/*
 * Waits a fixed delay and then asks AdsManager to show an ad in one space, wrapping the result in
 * one of two callback types. Two constructors fill the same fields and set mode, and onFinish
 * branches on it: mode 0 shows the caller's space with an AdEventCallback, and mode 1 shows a
 * fixed space with a RewardInterListener. Fields whose type depends on the mode are stored as Any
 * or Any? and cast back in onFinish, so each cast is valid only for the constructor that set that
 * mode. Nothing happens until the caller calls start(), which is inherited from CountDownTimer.
 */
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
 * Both constructors pass delayTime as the total and as the tick interval, so the timer counts down
 * once and onFinish runs about delayTime ms after start().
 */
class AdDelayTimer : CountDownTimer {
    //region --- SHOW INTERSTITIAL DELAY ---
    constructor(
        delayTime: Long,
        spaceName: String,
        containerId: Int?,
        fragment: Fragment,
        timeoutMillis: Long,
        spaceNameConfig: String,
        listener: (() -> Unit)?,
        lifecycleEvent: Ref.ObjectRef<Lifecycle.Event>,
        stopTracker: ActivityStopTracker,
        lifecycleObserver: LifecycleEventObserver,
        allowSkip: Boolean,
        onFailed: (() -> Unit)?
    ) : super(
        delayTime, delayTime
    ) {
        this.spaceName = spaceName
        this.containerId = containerId
        this.fragment = fragment
        this.timeoutMillis = timeoutMillis
        this.spaceNameConfig = spaceNameConfig
        this.listener  = listener
        // The ObjectRef is a shared mutable holder, and the callback built in onFinish gets this
        // same ref, so a lifecycle event written through it by either side is seen by the other.
        this.lifecycleEvent = lifecycleEvent
        this.stopTracker = stopTracker
        this.lifecycleObserver = lifecycleObserver
        this.flag = allowSkip
        this.extraCallback = onFailed
        // Mode 0 means onFinish casts lifecycleObserver to LifecycleEventObserver. That cast
        // holds only because this constructor stored that type.
        this.mode = 0
    }
    //endregion

    //region --- SHOW REWARD/INTERSTITIAL DELAY ---
    constructor(
        delayTime: Long,
        containerId: Int?,
        fragment: Fragment,
        timeoutMillis: Long,
        lifecycleEvent: Ref.ObjectRef<Lifecycle.Event>,
        stopTracker: ActivityStopTracker,
        lifecycleObserver: LifecycleObserver,
        preloadNext: Boolean,
        onResult: (Boolean) -> Unit,
        listener: (() -> Unit)?
    ) : super(
        delayTime, delayTime
    ) {
        // Mode 1 takes no space names from the caller; the shown space and its config space are
        // fixed strings set here.
        this.spaceName = "Home-turnon_Inter-reward"
        this.containerId = containerId
        this.fragment = fragment
        this.timeoutMillis = timeoutMillis
        this.lifecycleEvent = lifecycleEvent
        this.stopTracker = stopTracker
        this.lifecycleObserver = lifecycleObserver
        this.flag = preloadNext
        this.spaceNameConfig = "Home-turnon"
        this.extraCallback = onResult
        this.listener  = listener
        // Mode 1 loads a fixed reward-interstitial space with a fixed fallback space. onFinish
        // casts lifecycleObserver to LifecycleObserver.
        this.mode = 1
    }
    //endregion
    //region --- FIELDS ---
    val lifecycleEvent: Ref.ObjectRef<Lifecycle.Event>
    val spaceName: String
    val containerId: Int?
    val fragment: Fragment
    val timeoutMillis: Long
    val spaceNameConfig: String
    val mode: Int
    val stopTracker: ActivityStopTracker
    val lifecycleObserver: Any
    /** allowSkip in mode 0 (unused there), preloadNext in mode 1. */
    val flag: Boolean
    /** onFailed in mode 0 (unused there), the reward result callback in mode 1. */
    val extraCallback: Any?
    val listener: (() -> Unit)?
    //endregion
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        when (this.mode) {
            0 -> {
                // The listener falls back to an empty lambda, so AdEventCallback gets a non-null
                // function even when none was given.
                AdsManager.instance.showAdInSpace(
                    spaceName, null,
                    containerId,
                    fragment.lifecycle,
                    timeoutMillis,
                    null,
                    null,
                    null,
                    AdEventCallback(
                        lifecycleEvent,
                        stopTracker,
                        fragment,
                        lifecycleObserver as LifecycleEventObserver,
                        listener ?: {},
                        spaceName
                    ),
                    null
                )
            }
            else -> {
                // A fresh BooleanRef, false on creation, is made for each onFinish call and handed
                // only to RewardInterListener, so no reward result carries over between runs.
                val rewarded = Ref.BooleanRef()
                // extraCallback is cast to (Boolean) -> Unit, which holds because the mode-1
                // constructor stored onResult there; flag carries preloadNext in this mode.
                AdsManager.instance.showAdInSpace(
                    spaceName, null,
                    containerId,
                    fragment.lifecycle,
                    timeoutMillis,
                    null,
                    null,
                    null,
                    RewardInterListener(
                        lifecycleEvent, stopTracker, fragment,
                        lifecycleObserver as LifecycleObserver, flag,
                        spaceNameConfig, spaceName, extraCallback as (Boolean) -> Unit, rewarded, listener
                    ),
                    null
                )
            }
        }
    }
}

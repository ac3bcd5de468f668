@file:OptIn(InternalCoroutinesApi::class)

package ads

import app.ads.AdConfig
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.firebase.crashlytics.internal.common.s_2
import com.google.gson.ReflectionAccessFilter
import di.GeneratedComponent
import di.GeneratedComponentManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.h_2
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.c1_2
import kotlinx.coroutines.c2_2
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.g2_2
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.r1_2
import kotlinx.coroutines.s1_2
import kotlinx.coroutines.x0_2
import kotlinx.coroutines.z1_2
import threading.NamedThreadFactory
import viewapi.SuppressLayoutCompat

object AsyncUtils {
    @JvmField
    var nativeApiAvailable: Boolean = true

    @JvmField
    var cachedDialog: Dialog? = null

    @JvmField
    var config : AdConfig? = null

    /**
     * Compares array[offset, offset + length) with list using equals. A length mismatch returns
     * false before the array is read.
     */
    @JvmStatic
    fun arrayRegionEqualsList(array: Array<Any?>, offset: Int, length: Int, list: List<*>): Boolean {
        if (length != list.size) {
            return false
        } else {
            for (index in 0..<length) {
                if (array[offset + index] != list[index]) {
                    return false
                }
            }

            return true
        }
    }

    @JvmStatic
    fun arrayRegionToString(objects: Array<Any?>, offset: Int, length: Int, container: Collection<*>): String {
        // The capacity is only an initial hint. For example, length 4 reserves 14 chars and the
        // builder grows as needed.
        val stringBuilder = StringBuilder(length * 3 + 2)
        stringBuilder.append("[")

        for (index in 0..<length) {
            if (index > 0) {
                stringBuilder.append(", ")
            }
            val betweenBrackets = objects[offset + index]
            // The identity check stops endless recursion when the collection contains itself.
            if (betweenBrackets === container) {
                stringBuilder.append("(this Collection)")
            } else {
                stringBuilder.append(betweenBrackets)
            }
        }
        return stringBuilder.append("]").toString()
    }

    // Starts a deferred coroutine in the given scope
    @JvmStatic
    fun async(
        scope: c0_2,
        block: suspend c0_2.() -> Any?
    ): i0_2 {
        val context = EmptyCoroutineContext
        val start = CoroutineStart.DEFAULT
        val newContext = e0_2.e0(scope, context)
        val coroutine: i0_2 = if (start.isLazy)
            r1_2(newContext, block) else
            i0_2(newContext, true)
        start.invoke(block, coroutine, coroutine)
        return coroutine
    }

    /**
     * The message is formatted with String.format placeholders, and only when the condition fails.
     */
    @JvmStatic
    fun checkState(condition: Boolean, message: String, vararg messageArgs: Any?) {
        if (!condition) {
            throw IllegalStateException(String.format(message, *messageArgs))
        }
    }

    @JvmStatic
    fun mintegralAdError(code: Int, message: String): AdError {
        return AdError(code, message, "com.google.ads.mediation.mintegral")
    }

    @JvmStatic
    fun mbridgeAdError(code: Int, message: String): AdError {
        return AdError(code, message, "com.mbridge.msdk")
    }

    /**
     * Component managers are unwrapped recursively until a GeneratedComponent is reached.
     * Class.cast throws ClassCastException if that component is not of componentClass.
     */
    @JvmStatic
    fun castComponent(componentClass: Class<*>, componentHolder: Any): Any? {
        if (componentHolder is GeneratedComponent) {
            return componentClass.cast(componentHolder)
        } else if (componentHolder is GeneratedComponentManager) {
            return castComponent(componentClass, componentHolder.generatedComponent())
        } else {
            throw IllegalStateException(
                String.format(
                    "Given component holder %s does not implement %s or %s",
                    componentHolder::class.java,
                    GeneratedComponent::class.java,
                    GeneratedComponentManager::class.java
                )
            )
        }
    }

    @JvmStatic
    fun Drawable.toColorStateList(): ColorStateList? = when {
        this is ColorDrawable -> ColorStateList.valueOf(color)
        // ColorStateListDrawable exists only from API 29. Other drawables, or older devices, give
        // null.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is ColorStateListDrawable -> colorStateList
        else -> null
    }

    /**
     * Only an empty list returns ALLOW. Any element leads to a thrown exception.
     */
    @JvmStatic
    fun checkAllowed(queue: List<*>): ReflectionAccessFilter.FilterResult {
        val iterator = queue.iterator()
        if (iterator.hasNext()) {
            com.mbridge.msdk.advanced.manager.e_2.s(iterator.next())
            throw NullPointerException()
        }
        return ReflectionAccessFilter.FilterResult.ALLOW
    }

    @JvmStatic
    fun launchAsync(
        scope : c0_2,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend c0_2.() -> Unit
    ): z1_2 {
        val newContext = e0_2.e0(scope, context)
        val coroutine: z1_2 = if (start.isLazy)
            s1_2(newContext, block) else
            z1_2(newContext, true)
        // With CoroutineStart.LAZY, invoke does not run the block, so the coroutine waits until it
        // is started.
        start.invoke(block, coroutine, coroutine)
        return coroutine
    }

    @JvmStatic
    fun createAdjustedTypeface(configuration: Configuration, base: Typeface?): Typeface? = if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && configuration.fontWeightAdjustment != Integer.MAX_VALUE
                    && configuration.fontWeightAdjustment != 0)
        ) base?.let {
            Typeface.create(base, e0_2.B(configuration.fontWeightAdjustment + it.weight, 1, 1000), it.isItalic)
        } else null

    /**
     * fromIndex is inclusive and toIndex is exclusive. When fromIndex >= toIndex, nothing is
     * cleared.
     */
    @JvmStatic
    fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
        for (index in fromIndex..<toIndex) {
            array[index] = null
        }
    }

    /**
     * Blocks the calling thread and parks it until the coroutine state is no longer a c1_2, then
     * returns that result.
     */
    @JvmStatic
    fun runBlockingLocal(context: CoroutineContext, block: suspend c0_2.() -> Any?): Any? {
        val currentThread = Thread.currentThread()
        val interceptorKey = h_2.S7
        val contextInterceptor = context.get(interceptorKey)
        val eventLoop: x0_2?
        var newContext: CoroutineContext
        if (contextInterceptor == null) {
            eventLoop = c2_2.a()
            val combined = context + eventLoop
            newContext = e0_2.L(EmptyCoroutineContext, combined, true)
            val defaultDispatcher = n0_2.a
            // The default dispatcher is added only when the merged context still has no
            // interceptor.
            if (newContext !== defaultDispatcher && newContext.get(interceptorKey) == null) {
                newContext = newContext + defaultDispatcher
            }
        } else {
            eventLoop = c2_2.a.get() as x0_2?
            newContext = e0_2.L(EmptyCoroutineContext, context, true)
            val defaultDispatcher = n0_2.a
            if (newContext !== defaultDispatcher && newContext.get(interceptorKey) == null) {
                newContext = newContext + defaultDispatcher
            }
        }
        val coroutine = kotlinx.coroutines.f_2(newContext, currentThread, eventLoop)
        CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine)
        val activeLoop = coroutine.e
        // l0(false) here is paired with i0(false) in the finally block, so it is undone even when
        // an interrupt is thrown.
        activeLoop?.l0(false)
        try {
            while (true) {
                // Thread.interrupted clears the flag. The interrupt is passed to the coroutine and
                // then rethrown to the caller.
                if (Thread.interrupted()) {
                    val interrupted = InterruptedException()
                    coroutine.E(interrupted)
                    throw interrupted
                }
                // With no event loop, the thread parks with no deadline until it is unparked.
                val parkNanos = activeLoop?.n0() ?: Long.MAX_VALUE
                if (coroutine.R() !is c1_2) break
                LockSupport.parkNanos(coroutine, parkNanos)
            }
        } finally {
            activeLoop?.i0(false)
        }
        val rv = e0_2.R0(coroutine.R())
        // A result of type u_2 is not returned; its a is thrown instead.
        if (rv is kotlinx.coroutines.u_2) throw rv.a
        return rv
    }

    @JvmStatic
    fun runBlockingDefault(block: suspend c0_2.() -> Any?): Any? = runBlockingLocal(EmptyCoroutineContext, block)

    @JvmStatic
    fun newNamedExecutor(name: String): ExecutorService {
        val nameCounter = AtomicLong(1)
        val threadFactory = NamedThreadFactory(name, nameCounter)
        // Single thread with an unbounded queue, so DiscardPolicy only drops tasks submitted after
        // shutdown.
        val executor =
            ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(),
                threadFactory,
                ThreadPoolExecutor.DiscardPolicy(),
            )
        // The wrapper stops callers from resizing or reconfiguring the pool.
        val unconfigurableExecutor = Executors.unconfigurableExecutorService(executor)
        val timeoutUnit = TimeUnit.SECONDS
        // Every call registers another shutdown hook, one per executor created.
        Runtime.getRuntime()
            .addShutdownHook(
                Thread(
                    s_2(name, unconfigurableExecutor, timeoutUnit),
                    "Crashlytics Shutdown Hook for $name",
                )
            )
        return unconfigurableExecutor
    }

    @JvmStatic
    fun postToMainThread(runnable: Runnable) {
        // Even when called on the main thread, the runnable runs on a later loop pass and never
        // inline.
        Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
    }

    @JvmStatic
    fun ViewGroup.setSuppressLayout(suppress: Boolean) {
        // Below API 29, the first NoSuchMethodError disables further attempts for the whole
        // process. Later calls then do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SuppressLayoutCompat.suppressLayout(this, suppress)
        } else if (nativeApiAvailable) try {
            SuppressLayoutCompat.suppressLayout(this, suppress)
        } catch (e: NoSuchMethodError) {
            nativeApiAvailable = false
        }
    }

    @JvmStatic
    fun getResourceIdFromAttr(attr: Int, context: Context): Int {
        val attrs = intArrayOf(attr)
        // The attribute is resolved against the Animation_Activity style. The result is -1 when it
        // is not defined there.
        val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, attrs)
        val value = typedArray.getResourceId(0, -1)
        typedArray.recycle()
        return value
    }

    @JvmStatic
    fun withContextSafe(
        uCont: kotlin.coroutines.f_2,
        context: CoroutineContext,
        block: suspend c0_2.() -> Any?
    ): Any? {
        val oldContext = uCont.context
        val newContext = if (!e0_2.X(context)) oldContext.plus(context) else
            e0_2.L(oldContext, context, false)
        e0_2.H(newContext)
        // FAST PATH #1 -- new context is the same as the old one
        if (newContext === oldContext) {
            val coroutine = kotlinx.coroutines.internal.u_2(uCont, newContext)
            return e0_2.M0(coroutine, coroutine, block)
        }
        // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
        if (newContext.get(h_2.S7) == oldContext.get(h_2.S7)) {
            val coroutine = g2_2(uCont, newContext)
            val threadContext = coroutine.c
            val oldValue = kotlinx.coroutines.internal.y_2.c(threadContext, null)
            try {
                return e0_2.M0(coroutine, coroutine, block)
            } finally {
                kotlinx.coroutines.internal.y_2.a(threadContext, oldValue)
            }
        }
        // SLOW PATH -- use new dispatcher
        val coroutine = k0_2(uCont, newContext)
        e0_2.L0(block, coroutine, coroutine)
        // Suspends unless the coroutine has already completed
        do {
            // State 0 means not yet decided, and winning the CAS to 1 suspends. State 2 means the
            // coroutine already completed, so its result is returned here. Any other state throws.
            val decision = k0_2.e
            val state = decision.get(coroutine)
            if (state != 0) {
                if (state != 2) {
                    throw IllegalStateException("Already suspended")
                }
                val result = e0_2.R0(coroutine.R())
                if (result is kotlinx.coroutines.u_2) {
                    throw result.a
                }
                return result
            }
        } while (!decision.compareAndSet(coroutine, 0, 1))
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
}

/*
 * Turns an index into a coroutine dispatcher. The index picks a qualifier, the Executor registered
 * under that qualifier is fetched from the container, and it is wrapped with
 * asCoroutineDispatcher. The companion keeps one factory for each index from 0 to 3.
 */
package app.dispatch

import components.DispatcherFactory
import components.Qualified
import container.ComponentContainer
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.BlockingQualifier
import qualifiers.DefaultQualifier
import qualifiers.LightweightQualifier
import qualifiers.MainQualifier

/**
 * Can provide dispatcher from main, blocking or lightweight thread pools
 */
class ExecutorDispatcherFactory(val index: Int) : DispatcherFactory {
    override fun create(container: ComponentContainer) = provideDispatcher(container)

    @Suppress("UNCHECKED_CAST")
    fun provideDispatcher(container: ComponentContainer): CoroutineDispatcher {
        // Indexes 0, 1 and 2 pick blocking, lightweight and main; any other index, such as 3 or 7,
        // picks the default qualifier.
        val qualified = when (index) {
            0 -> Qualified(BlockingQualifier::class.java, Executor::class.java)
            1 -> Qualified(LightweightQualifier::class.java, Executor::class.java)
            2 -> Qualified(MainQualifier::class.java, Executor::class.java)
            else -> Qualified(DefaultQualifier::class.java, Executor::class.java)
        }
        // Each call wraps the executor in a new dispatcher object. The cast throws if the
        // container returns something that is not an Executor.
        return (container[qualified] as Executor).asCoroutineDispatcher()
    }

    companion object {
        val BLOCKING_EXECUTOR = ExecutorDispatcherFactory(0)
        val LIGHTWEIGHT_EXECUTOR = ExecutorDispatcherFactory(1)
        val MAIN_EXECUTOR = ExecutorDispatcherFactory(2)
        val DEFAULT_EXECUTOR = ExecutorDispatcherFactory(3)
    }
}

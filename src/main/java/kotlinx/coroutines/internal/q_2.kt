package kotlinx.coroutines.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The app's compiled name for the main dispatcher. */
object q_2 {
    @JvmStatic
    val a: MainCoroutineDispatcher get() = Dispatchers.Main
}

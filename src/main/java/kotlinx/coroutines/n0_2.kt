package kotlinx.coroutines

/** The app's compiled name for [Dispatchers]: [b] is the IO dispatcher. */
object n0_2 {
    @JvmStatic
    val b: CoroutineDispatcher get() = Dispatchers.IO
}

package kotlinx.coroutines

/** The app's compiled name for [Dispatchers]: [b] is the IO dispatcher, [a] the default one. */
object n0_2 {
    @JvmStatic
    val b: CoroutineDispatcher get() = Dispatchers.IO

    // Home
    @JvmStatic
    val a: CoroutineDispatcher get() = Dispatchers.Default
}

package okhttp3

interface b_2 {
    /**
     * Created once with the companion, so every holder of b_2.a shares one instance.
     */
    companion object {
        /** Shared instance used as the default of [c0_2.g] and [c0_2.o]. */
        @JvmField
        val a: t_2 = t_2()
    }
}

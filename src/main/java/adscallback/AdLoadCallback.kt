package adscallback

/** The result of loading one ad space. */
interface AdLoadCallback {
    fun onError(error: String) {}
    fun onSuccess() {}
}

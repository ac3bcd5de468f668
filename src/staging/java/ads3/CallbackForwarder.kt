package ads3

import adcallback.AdLoadCallback

class CallbackForwarder(
    private val delegate: AdLoadCallback?,
) : AdLoadCallback {
    override fun onError(error: String) {
        // A null delegate drops both results silently.
        delegate?.onError(error)
    }

    override fun onSuccess() {
        delegate?.onSuccess()
    }
}

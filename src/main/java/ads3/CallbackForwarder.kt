/*
 * Relays load success and errors to an optional delegate, and drops them when the delegate is
 * null.
 */
package ads3

import adscallback.AdLoadCallback

class CallbackForwarder(
    private val delegate: AdLoadCallback?,
) : AdLoadCallback {
    override fun onError(error: String) {
        delegate?.onError(error)
    }

    override fun onSuccess() {
        delegate?.onSuccess()
    }
}

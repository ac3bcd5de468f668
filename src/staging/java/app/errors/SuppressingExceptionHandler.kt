/*
 * Attaches one throwable as suppressed to another. The base handler is used only when
 * SdkVersionHolder reports a version below 19; a null or newer version calls
 * Throwable.addSuppressed directly.
 */
package app.errors

import util.ExceptionHandler

open class SuppressingExceptionHandler : ExceptionHandler {
    constructor() : super()

    constructor(unused: Int) : super()

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = SdkVersionHolder.sdkVersion
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}

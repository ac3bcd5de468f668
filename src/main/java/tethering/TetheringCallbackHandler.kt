package tethering

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** Answers the hidden tethering start callback: [onDone] gets true when started, false when failed. */
class TetheringCallbackHandler(val onDone: (Boolean) -> Unit) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "onTetheringStarted" -> onDone(true)
            "onTetheringFailed" -> onDone(false)
        }
        return null
    }
}

package movement

import android.text.method.LinkMovementMethod

/** Lets a text view pass taps to its clickable spans. */
class ClickMovementMethod : LinkMovementMethod() {
    companion object {
        var instance: ClickMovementMethod? = null
    }
}

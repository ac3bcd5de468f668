package spans

import android.widget.TextView

/** A piece of a built text and where it starts in it. */
open class SpanPart(val text: String?) {
    var positions: IntArray? = null
}

/** A coloured or styled piece, which may also be clickable. */
class StyledPart(text: String?) : SpanPart(text) {
    var style = 0
    var color = 0
    var click: ClickPart? = null
}

/** A clickable piece: the view it lives in, what a tap runs and its colours. */
class ClickPart(text: String?) : SpanPart(text) {
    var textView: TextView? = null
    var listener: (() -> Unit)? = null
    var key: String? = null
    var enabled = false
    var textColor = 0
    var backgroundColor = 0
}

package clickspan

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import spans.ClickPart

/** Runs the part's listener on a tap and draws the part in its colour. */
class PartClickSpan(val part: ClickPart) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (part.enabled) part.listener?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = part.textColor
    }
}

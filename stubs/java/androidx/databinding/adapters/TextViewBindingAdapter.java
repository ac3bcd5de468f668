// Stands in for androidx.databinding.adapters.TextViewBindingAdapter of databinding-adapters (not
// served): android:text set from a binding expression.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** An unchanged text is not set again, so the cursor and layout are left alone. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) view.setText(text);
    }
}

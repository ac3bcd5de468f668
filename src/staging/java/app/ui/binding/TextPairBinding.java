/*
 * View binding that keeps only the ConstraintLayout root of a two-text layout; both TextView
 * arguments are accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingBase;

public final class TextPairBinding implements ViewBindingBase {
    public final ConstraintLayout rootLayout;

    public TextPairBinding(ConstraintLayout layout, TextView textView1, TextView textView2) {
        this.rootLayout = layout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}

/*
 * Binds one of three layouts that share a ConstraintLayout root and a title TextView, recording in
 * variant which layout was used; getRoot always returns the stored root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SelectableTextBinding implements ViewBinding {
    public View extraView;
    // Identifies which of the three layouts this binding was built for
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    /**
     * The three constructors differ only in the order of their ImageView and TextView parameters;
     * each keeps just the layout and the second TextView, and sets variant to 2, 0 or 1
     * respectively.
     */
    public SelectableTextBinding(
            ConstraintLayout layout,
            ImageView image1,
            ImageView image2,
            TextView textView1,
            TextView textView2) {
        this.variant = 2;
        this.rootLayout = layout;
        this.titleView = textView2;
    }

    public SelectableTextBinding(
            ConstraintLayout layout,
            ImageView image,
            TextView textView1,
            TextView textView2,
            TextView textView3) {
        this.variant = 0;
        this.rootLayout = layout;
        this.titleView = textView2;
    }

    public SelectableTextBinding(
            ConstraintLayout layout,
            TextView textView1,
            ImageView image,
            TextView textView2,
            TextView textView3) {
        this.variant = 1;
        this.rootLayout = layout;
        this.titleView = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}

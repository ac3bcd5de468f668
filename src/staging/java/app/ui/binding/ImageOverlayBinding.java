/*
 * View binding that keeps only the ConstraintLayout root of a layout with one image; the ImageView
 * argument is accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingBase;

public final class ImageOverlayBinding implements ViewBindingBase {
    public final ConstraintLayout rootLayout;

    public ImageOverlayBinding(ConstraintLayout layout, ImageView image) {
        this.rootLayout = layout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}

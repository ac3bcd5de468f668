/*
 * Wraps a root container and five child views for one layout, and returns the root from getRoot,
 * cast according to the variant flag set at construction.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {
    // 0 when the root is a ConstraintLayout, otherwise a FrameLayout
    public final int variant;
    public final ViewGroup rootGroup;
    public final View headerView;
    public final View bodyView;
    public final ViewGroup contentGroup;
    public final View footerView;
    public final ViewGroup bottomGroup;

    public RootViewBinding(
            ViewGroup rootGroup,
            View headerView,
            View bodyView,
            ViewGroup contentGroup,
            View footerView,
            ViewGroup bottomGroup,
            int variant) {
        this.variant = variant;
        this.rootGroup = rootGroup;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.contentGroup = contentGroup;
        this.footerView = footerView;
        this.bottomGroup = bottomGroup;
    }

    @Override
    public final View getRoot() {
        // Variant 0 casts the root to ConstraintLayout and any other value casts it to
        // FrameLayout; if rootGroup is not of the chosen type, the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootGroup;
            default:
                return (FrameLayout) this.rootGroup;
        }
    }
}

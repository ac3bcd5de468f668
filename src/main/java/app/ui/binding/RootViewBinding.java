package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a layout whose root type depends on variant.
 */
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
            ViewGroup group,
            View view1,
            View view2,
            ViewGroup contentGroup,
            View view3,
            ViewGroup bottomGroup,
            int variant) {
        this.variant = variant;
        this.rootGroup = group;
        this.headerView = view1;
        this.bodyView = view2;
        this.contentGroup = contentGroup;
        this.footerView = view3;
        this.bottomGroup = bottomGroup;
    }

    @Override
    public final View getRoot() {
        // The cast checks the root against variant, so a mismatched pair throws
        // ClassCastException. Any nonzero variant is treated as a FrameLayout root.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootGroup;
            default:
                return (FrameLayout) this.rootGroup;
        }
    }
}

/*
 * Inflates the `fragment_guide` layout and resolves its toolbar, back button, four reply rows and
 * two ad containers into fields. The `inflate` overloads both end in `bind`, which is the only
 * path to the private constructor. `bind` fails with a `NullPointerException` that names the first
 * required view it cannot find. Either way, callers get a binding in which every view field is
 * non-null.
 */
package pion.tech.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.wifihotspot.R;

/**
 * The Class FragmentGuideBinding.
 * This class handles the binding and inflation of the fragment_guide layout for the application.
 */
public final class FragmentGuideBinding implements ViewBinding {
    /**
     * The inflated layout root, which `bind` casts to `ConstraintLayout`. A root of another type
     * makes that cast throw a `ClassCastException`.
     */
    @NonNull
    private final ConstraintLayout rootView; public final LinearLayout btnReply1; public final ImageView btnBack; public final ConstraintLayout toolbar; public final LinearLayout btnReply2; public final LinearLayout btnReply3; public final LinearLayout btnReply4; public final FrameLayout viewGroupAds; public final FrameLayout layoutAds;
    /**
     * Private so that instances come only from `bind`, after all eight child views have been
     * checked for null.
     */
    private FragmentGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull LinearLayout btnReply1, @NonNull LinearLayout btnReply2, @NonNull LinearLayout btnReply3, @NonNull LinearLayout btnReply4, @NonNull FrameLayout layoutAds, @NonNull ConstraintLayout toolbar, @NonNull FrameLayout viewGroupAds) {
        this.rootView = rootView;this.btnBack = btnBack;this.btnReply1 = btnReply1;this.btnReply2 = btnReply2;this.btnReply3 = btnReply3;this.btnReply4 = btnReply4;this.layoutAds = layoutAds;this.toolbar = toolbar;this.viewGroupAds = viewGroupAds;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root
     * itself.
     */
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false and adds the view itself only when asked, so the
     * result of `bind` is the inflated root in both cases. Passing true with a null parent makes
     * `addView` throw a `NullPointerException`.
     */
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run inside the labelled block `missingId`. Each step stores the id before
     * searching, so when a lookup returns null and breaks out, `id` still names the view that was
     * missing. The search checks only descendants of `rootView`.
     */
    @NonNull
    public static FragmentGuideBinding bind(@NonNull View rootView) {
        // The first required view that is not found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btnBack;
                ImageView btnBack = ViewBindings.findChildViewById(rootView, id);

                if (btnBack == null) {
                        break missingId;
                    }
            id = R.id.btnReply1;
                LinearLayout btnReply1 = ViewBindings.findChildViewById(rootView, id);

                if (btnReply1 == null) {
                        break missingId;
                    }
            id = R.id.btnReply2;
                LinearLayout btnReply2 = ViewBindings.findChildViewById(rootView, id);

                if (btnReply2 == null) {
                        break missingId;
                    }
            id = R.id.btnReply3;
                LinearLayout btnReply3 = ViewBindings.findChildViewById(rootView, id);

                if (btnReply3 == null) {
                        break missingId;
                    }
            id = R.id.btnReply4;
                LinearLayout btnReply4 = ViewBindings.findChildViewById(rootView, id);

                if (btnReply4 == null) {
                        break missingId;
                    }
            id = R.id.layoutAds;
                FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);

                if (layoutAds == null) {
                        break missingId;
                    }
            id = R.id.toolbar;
                ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);

                if (toolbar == null) {
                        break missingId;
                    }
            id = R.id.viewGroupAds;
                FrameLayout viewGroupAds = ViewBindings.findChildViewById(rootView, id);

                if (viewGroupAds == null) {
                        break missingId;
                    }

            // Reached only when all eight lookups succeeded.
            return new FragmentGuideBinding((ConstraintLayout) rootView, btnBack, btnReply1, btnReply2, btnReply3, btnReply4, layoutAds, toolbar, viewGroupAds);
        }
        // Turns the id of the missing view into its resource name for the exception message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the pager_onboard_4 layout, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up all seven required child views by ID and either builds the binding from them or throws,
 * naming the first ID it could not find. Once built, the references are final and getRoot returns
 * the inflated root.
 */
package pion.tech.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.wifihotspot.R;

public final class PagerOnboard4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPreview;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final FrameLayout viewGroupAds;

  private PagerOnboard4Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPreview, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout layoutAds, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull FrameLayout viewGroupAds) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPreview = btnPreview;
    this.frameLayout = frameLayout;
    this.layoutAds = layoutAds;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.viewGroupAds = viewGroupAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerOnboard4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerOnboard4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added with addView, so root is the
    // inflated layout itself and bind receives it directly. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.pager_onboard_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerOnboard4Binding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by name.
    int id;
    // Each lookup records its ID in id before searching. The first null result breaks out of this
    // block to the throw below, so later views are never looked up.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the views below rootView, so rootView itself is never matched
      // against id.
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      ImageView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.viewGroupAds;
      FrameLayout viewGroupAds = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAds == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new PagerOnboard4Binding((ConstraintLayout) rootView, btnNext, btnPreview, frameLayout,
          layoutAds, textView7, textView8, viewGroupAds);
    }
    // getResourceName turns the failing ID into its full resource name for the message. For
    // example, a missing btnPreview is reported by its resource name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

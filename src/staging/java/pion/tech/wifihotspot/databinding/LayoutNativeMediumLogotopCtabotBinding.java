/*
 * Exposes the views of the layout_native_medium_logotop_ctabot layout as fields of a holder: the
 * root ConstraintLayout, a nested ConstraintLayout under the ID mView, and six further children.
 * The inflate methods build the tree from that resource and call bind. bind resolves seven child
 * IDs in a fixed order and constructs the holder only when all are present. Otherwise it throws
 * with the name of the first missing ID.
 */
package pion.tech.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.wifihotspot.R;

public final class LayoutNativeMediumLogotopCtabotBinding implements ViewBinding {
  /**
   * The view handed to bind. The cast to ConstraintLayout comes after all seven lookups, so a root
   * of another type fails with a ClassCastException only once every child is found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adAppIcon;

  @NonNull
  public final CardView adAppIconContainer;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * A ConstraintLayout found below the root by its ID. It is a separate view from rootView, and
   * getRoot returns rootView instead.
   */
  @NonNull
  public final ConstraintLayout mView;

  @NonNull
  public final TextView txvAds;

  private LayoutNativeMediumLogotopCtabotBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adAppIcon, @NonNull CardView adAppIconContainer,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull ConstraintLayout mView, @NonNull TextView txvAds) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adAppIconContainer = adAppIconContainer;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.mView = mView;
    this.txvAds = txvAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeMediumLogotopCtabotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeMediumLogotopCtabotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, which bind requires. The
    // parent, when given, only contributes layout params until the explicit addView. A true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_native_medium_logotop_ctabot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeMediumLogotopCtabotBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      // Each lookup searches only the descendants of rootView, so an ID on the root itself is not
      // found here.
      FrameLayout adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_app_icon_container;
      CardView adAppIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (adAppIconContainer == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.mView;
      ConstraintLayout mView = ViewBindings.findChildViewById(rootView, id);
      if (mView == null) {
        break missingId;
      }

      id = R.id.txv_ads;
      TextView txvAds = ViewBindings.findChildViewById(rootView, id);
      if (txvAds == null) {
        break missingId;
      }

      return new LayoutNativeMediumLogotopCtabotBinding((ConstraintLayout) rootView, adAppIcon,
          adAppIconContainer, adBody, adCallToAction, adHeadline, mView, txvAds);
    }
    // Example: if mView is missing, the five earlier lookups succeed, id is left at R.id.mView,
    // and the thrown message carries its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

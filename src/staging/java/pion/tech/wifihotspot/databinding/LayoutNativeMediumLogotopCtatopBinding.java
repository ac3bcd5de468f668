/*
 * Exposes the views of the layout_native_medium_logotop_ctatop layout through a holder with the
 * root ConstraintLayout, an inner ConstraintLayout under the ID mView, and six more child views.
 * Either inflate method builds the tree from that resource and passes the root to bind. bind looks
 * up the seven children in order, returns a holder when all exist, and otherwise throws naming the
 * first absent ID.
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

public final class LayoutNativeMediumLogotopCtatopBinding implements ViewBinding {
  /**
   * Whatever view bind was given, cast to ConstraintLayout after the child lookups succeed;
   * getRoot hands back this object.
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
   * Nested ConstraintLayout located by its ID beneath the root; it is not the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mView;

  @NonNull
  public final TextView txvAds;

  private LayoutNativeMediumLogotopCtatopBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutNativeMediumLogotopCtatopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no container layout params are applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeMediumLogotopCtatopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so the returned view is the layout root rather
    // than the parent. Attaching is done just after and requires a non-null parent when the flag
    // is true.
    View root = inflater.inflate(R.layout.layout_native_medium_logotop_ctatop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeMediumLogotopCtatopBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      // Lookups cover only views below rootView, run in field order, and end at the first one that
      // returns null.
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

      return new LayoutNativeMediumLogotopCtatopBinding((ConstraintLayout) rootView, adAppIcon,
          adAppIconContainer, adBody, adCallToAction, adHeadline, mView, txvAds);
    }
    // Example: if ad_app_icon is missing, the very first check breaks out, no other lookup runs,
    // and the message names only the ad_app_icon resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

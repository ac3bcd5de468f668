/*
 * Binds the layout_ads_native_small layout to a holder whose fields are its root ConstraintLayout
 * and six child views looked up by ID. The inflate overloads create the tree and defer to bind.
 * bind resolves the children one after another and either returns a new holder or throws for the
 * first ID not found, so each public field of a returned holder is non-null.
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

public final class LayoutAdsNativeSmallBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and getRoot returns this same object.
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

  @NonNull
  public final TextView txvAds;

  private LayoutAdsNativeSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adAppIcon, @NonNull CardView adAppIconContainer,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull TextView txvAds) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adAppIconContainer = adAppIconContainer;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.txvAds = txvAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdsNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdsNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the inflater returns the layout root, not
    // the parent. Attaching, if asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ads_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdsNativeSmallBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      // The lookups search below rootView in field order and stop at the first miss, so later
      // views are never looked up.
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

      id = R.id.txv_ads;
      TextView txvAds = ViewBindings.findChildViewById(rootView, id);
      if (txvAds == null) {
        break missingId;
      }

      return new LayoutAdsNativeSmallBinding((ConstraintLayout) rootView, adAppIcon,
          adAppIconContainer, adBody, adCallToAction, adHeadline, txvAds);
    }
    // Example: if only txv_ads is absent, the five earlier lookups pass, the break comes at the
    // last check, and the message names the txv_ads resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

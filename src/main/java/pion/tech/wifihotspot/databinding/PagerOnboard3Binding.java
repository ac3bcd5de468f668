/*
 * Inflates or wraps the third onboarding page and checks that its two ad containers and its swipe
 * text exist. inflate always inflates detached, adds the root to parent if asked, then hands it to
 * bind. bind looks up each child by ID and only then calls the private constructor. A missing
 * child ends in a NullPointerException that names it.
 */
package pion.tech.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.wifihotspot.R;

/**
 * Holds the views of pager_onboard_3, the full-screen native ad page with a swipe hint.
 */
public final class PagerOnboard3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final TextView txvSwipe;

  @NonNull
  public final FrameLayout viewGroupAds;

  private PagerOnboard3Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutAds,
      @NonNull TextView txvSwipe, @NonNull FrameLayout viewGroupAds) {
    this.rootView = rootView;
    this.layoutAds = layoutAds;
    this.txvSwipe = txvSwipe;
    this.viewGroupAds = viewGroupAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerOnboard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the page root itself, which bind needs, rather
    // than parent. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.pager_onboard_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerOnboard3Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just looked up, so breaking out names the first missing view in the
    // order layoutAds, txvSwipe, viewGroupAds.
    missingId: {
      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.txvSwipe;
      TextView txvSwipe = ViewBindings.findChildViewById(rootView, id);
      if (txvSwipe == null) {
        break missingId;
      }

      id = R.id.viewGroupAds;
      FrameLayout viewGroupAds = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAds == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type throws ClassCastException here.
      return new PagerOnboard3Binding((ConstraintLayout) rootView, layoutAds, txvSwipe, viewGroupAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

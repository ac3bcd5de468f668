/*
 * Gives an onboarding page holder typed access to its next button and three frame containers. The
 * constructor stores the views passed in and does no lookup, so the caller must find each view
 * first; getRoot returns the ConstraintLayout root.
 */
package pion.tech.wifihotspot.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of pager_onboard_1, the first onboarding page, that its page holder uses.
 */
public final class PagerOnboard1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout viewGroupAds;

  /**
   * The three FrameLayouts share one type, so swapping them still compiles but wires the wrong
   * views.
   */
  public PagerOnboard1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNext, @NonNull FrameLayout frameLayout, @NonNull FrameLayout layoutAds, @NonNull FrameLayout viewGroupAds) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.frameLayout = frameLayout;
    this.layoutAds = layoutAds;
    this.viewGroupAds = viewGroupAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

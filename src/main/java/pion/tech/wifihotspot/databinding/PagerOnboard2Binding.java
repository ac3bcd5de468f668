/*
 * Same shape as the first page's holder, plus btnPreview. The constructor keeps the given views
 * with no lookup of its own, and getRoot returns the ConstraintLayout root.
 */
package pion.tech.wifihotspot.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of pager_onboard_2, the second onboarding page, that its page holder uses.
 */
public final class PagerOnboard2Binding implements ViewBinding {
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
  public final FrameLayout viewGroupAds;

  /**
   * btnNext and btnPreview are both ImageViews and the three containers are all FrameLayouts, so
   * the compiler does not catch a swapped argument; the caller must pass them in this order.
   */
  public PagerOnboard2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNext, @NonNull ImageView btnPreview, @NonNull FrameLayout frameLayout, @NonNull FrameLayout layoutAds, @NonNull FrameLayout viewGroupAds) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPreview = btnPreview;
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

package nativead;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds dialog_turing_on_hotspot, the turning-on dialog with its ad containers and animation.
 * variant is the layout number its caller passes (2).
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public NativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutAds,
      @NonNull View spinKit, @NonNull FrameLayout viewGroupAds, int variant) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds a root ConstraintLayout and four views: two image buttons, a video view and its frame.
 * getRoot returns that root.
 */
package pion.tech.wifihotspot.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of dialog_guide_1, the guide dialog with a video, that its handlers use.
 */
public final class DialogGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout videoViewContainer;

  public DialogGuide1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnPlay, @NonNull VideoView videoView,
      @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPlay = btnPlay;
    this.videoView = videoView;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

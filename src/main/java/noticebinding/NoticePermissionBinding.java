/*
 * Wraps the notice-permission dialog's root and OK button for its handler, taking views the caller
 * has already found.
 */
package noticebinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of dialog_notice_permission that its handler uses.
 */
public final class NoticePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  public NoticePermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view handed to the constructor.
    return rootView;
  }
}

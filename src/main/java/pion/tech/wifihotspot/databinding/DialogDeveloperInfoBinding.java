/*
 * Inflates dialog_developer_info without a parent and checks that its close button exists. It
 * returns a binding that keeps the root and that button.
 */
package pion.tech.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.wifihotspot.R;

/**
 * Holds the views of dialog_developer_info, the developer dialog of the settings screen.
 */
public final class DialogDeveloperInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  private DialogDeveloperInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeveloperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller places the root, and no parent layout params
    // are applied to it.
    View rootView = inflater.inflate(R.layout.dialog_developer_info, null, false);
    ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
    // A missing btnClose throws NullPointerException carrying the full resource name from
    // getResourceName.
    if (btnClose == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnClose);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new DialogDeveloperInfoBinding((ConstraintLayout) rootView, btnClose);
  }
}

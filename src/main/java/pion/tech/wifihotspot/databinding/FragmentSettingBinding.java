/*
 * Gives typed access to the settings screen. This covers a back button, seven LinearLayout rows
 * (btnDeveloper, btnGDPR, btnLanguage, btnPermission, btnPolicy, btnResetGDPR, btnResetIap), the
 * toolbar, and two text views for the app name and version. Both inflate variants end in bind.
 * bind checks the ids one by one in a fixed order and throws at the first absent view, so a
 * returned binding has all eleven child fields and the root non-null.
 */
package pion.tech.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.wifihotspot.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDeveloper;

  @NonNull
  public final LinearLayout btnGDPR;

  @NonNull
  public final LinearLayout btnLanguage;

  @NonNull
  public final LinearLayout btnPermission;

  @NonNull
  public final LinearLayout btnPolicy;

  @NonNull
  public final LinearLayout btnResetGDPR;

  @NonNull
  public final LinearLayout btnResetIap;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txvSetupAppName;

  @NonNull
  public final TextView txvVersion;

  /**
   * Only assigns fields; all null checks happen in bind before this is called.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnDeveloper, @NonNull LinearLayout btnGDPR,
      @NonNull LinearLayout btnLanguage, @NonNull LinearLayout btnPermission,
      @NonNull LinearLayout btnPolicy, @NonNull LinearLayout btnResetGDPR, @NonNull LinearLayout btnResetIap,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txvSetupAppName,
      @NonNull TextView txvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeveloper = btnDeveloper;
    this.btnGDPR = btnGDPR;
    this.btnLanguage = btnLanguage;
    this.btnPermission = btnPermission;
    this.btnPolicy = btnPolicy;
    this.btnResetGDPR = btnResetGDPR;
    this.btnResetIap = btnResetIap;
    this.toolbar = toolbar;
    this.txvSetupAppName = txvSetupAppName;
    this.txvVersion = txvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand afterwards makes inflate
    // return the layout's own root, not the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The order of lookups decides which id is reported. If both btnBack and txvVersion are
      // absent, the message names btnBack.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeveloper;
      LinearLayout btnDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (btnDeveloper == null) {
        break missingId;
      }

      id = R.id.btnGDPR;
      LinearLayout btnGDPR = ViewBindings.findChildViewById(rootView, id);
      if (btnGDPR == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      LinearLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnPermission;
      LinearLayout btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      LinearLayout btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnResetGDPR;
      LinearLayout btnResetGDPR = ViewBindings.findChildViewById(rootView, id);
      if (btnResetGDPR == null) {
        break missingId;
      }

      id = R.id.btnResetIap;
      LinearLayout btnResetIap = ViewBindings.findChildViewById(rootView, id);
      if (btnResetIap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvSetupAppName;
      TextView txvSetupAppName = ViewBindings.findChildViewById(rootView, id);
      if (txvSetupAppName == null) {
        break missingId;
      }

      id = R.id.txvVersion;
      TextView txvVersion = ViewBindings.findChildViewById(rootView, id);
      if (txvVersion == null) {
        break missingId;
      }

      // The root cast requires fragment_setting to have a ConstraintLayout at its top.
      return new FragmentSettingBinding((ConstraintLayout) rootView, btnBack, btnDeveloper, btnGDPR,
          btnLanguage, btnPermission, btnPolicy, btnResetGDPR, btnResetIap, toolbar, txvSetupAppName, txvVersion);
    }
    // The message joins the fixed prefix with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated dialog_inter_reward root by finding its cancel button and count text,
 * and throws when either is absent.
 */
package pion.tech.wifihotspot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.wifihotspot.R;

/**
 * Holds the views of dialog_inter_reward, the count before the turn-on ad on the home screen.
 */
public final class DialogInterRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView txvCountAds;

  private DialogInterRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView txvCountAds) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.txvCountAds = txvCountAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInterRewardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup names that view. It names
    // btnCancel if that is missing, and otherwise txvCountAds.
    int id = R.id.btnCancel;
    TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel != null) {
      id = R.id.txvCountAds;
      TextView txvCountAds = ViewBindings.findChildViewById(rootView, id);
      if (txvCountAds != null) {
        // The root is cast to ConstraintLayout, which throws ClassCastException if it is another
        // type.
        return new DialogInterRewardBinding((ConstraintLayout) rootView, btnCancel, txvCountAds);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

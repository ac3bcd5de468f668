/*
 * Wraps one inflated language row. The constructor keeps the root and its three child views as
 * given, and getRoot returns that root. Nothing is looked up here, so the caller must pass views
 * it has already found.
 */
package pion.tech.wifihotspot.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one item_language row. The root row is also mView.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvSelect;

  @NonNull
  public final LinearLayout mView;

  @NonNull
  public final TextView txvNameLanguage;

  public ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvSelect, @NonNull LinearLayout mView, @NonNull TextView txvNameLanguage) {
    this.rootView = rootView;
    this.imvSelect = imvSelect;
    this.mView = mView;
    this.txvNameLanguage = txvNameLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

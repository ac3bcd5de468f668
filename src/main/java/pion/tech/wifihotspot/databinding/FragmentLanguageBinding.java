/*
 * Holds typed references to the language screen's views. These are the back and OK controls, a
 * RecyclerView, a text view, the toolbar, and three pairs of ad containers (plain, bottom and
 * top). inflate builds the layout unattached, adds it to the parent itself if asked, and passes
 * the root to bind. bind looks up each required child by id. It either returns a binding with
 * every field set or throws, so a returned binding never holds a null view.
 */
package pion.tech.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.wifihotspot.R;

public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout layoutAdsBottom;

  @NonNull
  public final FrameLayout layoutAdsTop;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout toolsBar;

  @NonNull
  public final FrameLayout viewGroupAds;

  @NonNull
  public final FrameLayout viewGroupAdsBottom;

  @NonNull
  public final FrameLayout viewGroupAdsTop;

  /**
   * Private so that instances come only from bind, which has already checked that each view is
   * present.
   */
  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnOk, @NonNull FrameLayout layoutAds, @NonNull FrameLayout layoutAdsBottom, @NonNull FrameLayout layoutAdsTop, @NonNull RecyclerView rcvLanguage,
      @NonNull TextView textView, @NonNull ConstraintLayout toolsBar,
      @NonNull FrameLayout viewGroupAds, @NonNull FrameLayout viewGroupAdsBottom, @NonNull FrameLayout viewGroupAdsTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.layoutAds = layoutAds;
    this.layoutAdsBottom = layoutAdsBottom;
    this.layoutAdsTop = layoutAdsTop;
    this.rcvLanguage = rcvLanguage;
    this.textView = textView;
    this.toolsBar = toolsBar;
    this.viewGroupAds = viewGroupAds;
    this.viewGroupAdsBottom = viewGroupAdsBottom;
    this.viewGroupAdsTop = viewGroupAdsTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the root to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still supplies layout params, but inflate then
    // returns the layout's own root rather than the parent. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The result is assigned to ImageView, which casts it. A view with this id of another type
      // throws ClassCastException instead of being reported as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutAdsBottom;
      FrameLayout layoutAdsBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsBottom == null) {
        break missingId;
      }

      id = R.id.layoutAdsTop;
      FrameLayout layoutAdsTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsTop == null) {
        break missingId;
      }

      id = R.id.rcvLanguage;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolsBar;
      ConstraintLayout toolsBar = ViewBindings.findChildViewById(rootView, id);
      if (toolsBar == null) {
        break missingId;
      }

      id = R.id.viewGroupAds;
      FrameLayout viewGroupAds = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAds == null) {
        break missingId;
      }

      id = R.id.viewGroupAdsBottom;
      FrameLayout viewGroupAdsBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAdsBottom == null) {
        break missingId;
      }

      id = R.id.viewGroupAdsTop;
      FrameLayout viewGroupAdsTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAdsTop == null) {
        break missingId;
      }

      // The root cast requires fragment_language to have a ConstraintLayout at its top; any other
      // root type throws ClassCastException.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, btnBack, btnOk, layoutAds, layoutAdsBottom, layoutAdsTop,
          rcvLanguage, textView, toolsBar, viewGroupAds, viewGroupAdsBottom, viewGroupAdsTop);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. This
    // line runs only after a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

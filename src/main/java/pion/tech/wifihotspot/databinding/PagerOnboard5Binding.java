/*
 * Declares the data-binding contract for the pager_onboard_5 layout: eight final view references
 * plus three bindable values, a flag choosing between the ad and no-ad version and two price
 * strings. The setters are abstract and PagerOnboard5BindingImpl supplies them, while the getters
 * here just return the stored field. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout ID. The shorter overloads pass
 * DataBindingUtil's default component.
 */
package pion.tech.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pion.tech.wifihotspot.R;

public abstract class PagerOnboard5Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final FrameLayout btnIncludeAdsVersion;

  @NonNull
  public final FrameLayout btnNoAdVersion;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Boxed so it can be null; the implementation reads null as false when it binds the views.
   */
  @Bindable
  protected Boolean mIsNoAdsVersion;

  /**
   * Set through setGiaThat; when bindings run, its text goes to one TextView of the layout.
   */
  @Bindable
  protected String mGiaThat;

  @Bindable
  protected String mGiaGach;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the view arguments are stored as
   * the public final fields in the same order.
   */
  protected PagerOnboard5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApply, ImageView btnCancel, LinearLayout btnContainer,
      FrameLayout btnIncludeAdsVersion, FrameLayout btnNoAdVersion, LinearLayout priceContainer,
      TextView textView5, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnContainer = btnContainer;
    this.btnIncludeAdsVersion = btnIncludeAdsVersion;
    this.btnNoAdVersion = btnNoAdVersion;
    this.priceContainer = priceContainer;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  public abstract void setIsNoAdsVersion(@Nullable Boolean isNoAdsVersion);

  @Nullable
  public Boolean getIsNoAdsVersion() {
    return mIsNoAdsVersion;
  }

  public abstract void setGiaThat(@Nullable String giaThat);

  @Nullable
  public String getGiaThat() {
    return mGiaThat;
  }

  public abstract void setGiaGach(@Nullable String giaGach);

  @Nullable
  public String getGiaGach() {
    return mGiaGach;
  }

  @NonNull
  public static PagerOnboard5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the layout is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerOnboard5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pager_onboard_5 and returns the binding created for it, typed as
    // this class.
    return ViewDataBinding.<PagerOnboard5Binding>inflateInternal(inflater, R.layout.pager_onboard_5, root, attachToRoot, component);
  }

  @NonNull
  public static PagerOnboard5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerOnboard5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PagerOnboard5Binding>inflateInternal(inflater, R.layout.pager_onboard_5, null, false, component);
  }

  @NonNull
  public static PagerOnboard5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerOnboard5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the data-binding library which binding to create. The result is cast, so
    // the view must come from pager_onboard_5.
    return (PagerOnboard5Binding)bind(component, view, R.layout.pager_onboard_5);
  }
}

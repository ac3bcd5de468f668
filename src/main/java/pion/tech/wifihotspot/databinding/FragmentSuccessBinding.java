/*
 * Declares the views and bindable variables for the success screen's data-binding layout and
 * leaves the setters abstract for a concrete binding class. It stores twelve child views passed in
 * by a subclass constructor. It also stores six protected fields for hotspot state, data usage,
 * time connected and three limits, each readable through a getter. The static inflate and bind
 * methods all hand off to ViewDataBinding with layout fragment_success. They use DataBindingUtil's
 * default component unless one is passed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pion.tech.wifihotspot.R;

public abstract class FragmentSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCantUse;

  @NonNull
  public final LinearLayout btnConfig;

  @NonNull
  public final ImageView btnGuide;

  @NonNull
  public final LinearLayout btnHotspotSetting;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout layoutAdsBottom;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final FrameLayout viewGroupAds;

  @NonNull
  public final FrameLayout viewGroupAdsBottom;

  @Bindable
  protected Boolean mIsHotspotOn;

  @Bindable
  protected String mDataUsage;

  @Bindable
  protected String mTimeConnected;

  @Bindable
  protected String mTimeLimit;

  @Bindable
  protected String mDataLimit;

  @Bindable
  protected String mBatteryLimit;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   * The views arrive from the subclass, already located in the layout.
   */
  protected FragmentSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView btnBack, @NonNull ImageView btnCantUse, @NonNull LinearLayout btnConfig,
      @NonNull ImageView btnGuide, @NonNull LinearLayout btnHotspotSetting,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout layoutAds,
      @NonNull FrameLayout layoutAdsBottom,
      @NonNull TextView textView4, @NonNull ConstraintLayout toolbar,
      @NonNull FrameLayout viewGroupAds, @NonNull FrameLayout viewGroupAdsBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCantUse = btnCantUse;
    this.btnConfig = btnConfig;
    this.btnGuide = btnGuide;
    this.btnHotspotSetting = btnHotspotSetting;
    this.buttonContainer = buttonContainer;
    this.layoutAds = layoutAds;
    this.layoutAdsBottom = layoutAdsBottom;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.viewGroupAds = viewGroupAds;
    this.viewGroupAdsBottom = viewGroupAdsBottom;
  }

  /**
   * Abstract, so the concrete binding decides how storing a value leads to updating views; the
   * getter below only reads the stored field.
   */
  public abstract void setIsHotspotOn(@Nullable Boolean isHotspotOn);

  @Nullable
  public Boolean getIsHotspotOn() {
    // Returns the last stored value, or null if nothing was set.
    return mIsHotspotOn;
  }

  public abstract void setDataUsage(@Nullable String dataUsage);

  @Nullable
  public String getDataUsage() {
    return mDataUsage;
  }

  public abstract void setTimeConnected(@Nullable String timeConnected);

  @Nullable
  public String getTimeConnected() {
    return mTimeConnected;
  }

  public abstract void setTimeLimit(@Nullable String timeLimit);

  @Nullable
  public String getTimeLimit() {
    return mTimeLimit;
  }

  public abstract void setDataLimit(@Nullable String dataLimit);

  @Nullable
  public String getDataLimit() {
    return mDataLimit;
  }

  public abstract void setBatteryLimit(@Nullable String batteryLimit);

  @Nullable
  public String getBatteryLimit() {
    return mBatteryLimit;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil, which is
    // null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_success and returns its binding as this type; the cast
    // fails if the layout resolves to a different binding.
    return ViewDataBinding.<FragmentSuccessBinding>inflateInternal(inflater, R.layout.fragment_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no root and no attachment.
    return ViewDataBinding.<FragmentSuccessBinding>inflateInternal(inflater, R.layout.fragment_success, null, false, component);
  }

  public static FragmentSuccessBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  public static FragmentSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands off to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (FragmentSuccessBinding)bind(component, view, R.layout.fragment_success);
  }
}

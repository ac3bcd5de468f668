/*
 * Declares the view references and bindable state for a limits configuration screen, where the
 * user picks time, data and battery limit options and applies them. A subclass supplies the views
 * through the constructor and implements the three abstract setters. The getters return whatever
 * those setters last stored. The static inflate and bind methods create a binding for
 * R.layout.fragment_config, either by inflating the layout or by attaching to a view that was
 * already inflated, and they all go through ViewDataBinding.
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
import pion.tech.wifihotspot.util.LimitUtils;

/**
 * Every view field is final and set once in the constructor, so the references cannot be swapped
 * after creation.
 */
public abstract class FragmentConfigBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout batteryLimitContainer;

  @NonNull
  public final LinearLayout batteryLimitTitle;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView btnBack;

  /**
   * The five battery option frames, the eight data option frames and the ten time option frames
   * are separate fields; the code shown does not group them into any collection.
   */
  @NonNull
  public final FrameLayout btnBatteryLimit0;

  @NonNull
  public final FrameLayout btnBatteryLimit10;

  @NonNull
  public final FrameLayout btnBatteryLimit20;

  @NonNull
  public final FrameLayout btnBatteryLimit30;

  @NonNull
  public final FrameLayout btnBatteryLimit40;

  @NonNull
  public final FrameLayout btnDataLimit0;

  @NonNull
  public final FrameLayout btnDataLimit100;

  @NonNull
  public final FrameLayout btnDataLimit1000;

  @NonNull
  public final FrameLayout btnDataLimit200;

  @NonNull
  public final FrameLayout btnDataLimit2000;

  @NonNull
  public final FrameLayout btnDataLimit3000;

  @NonNull
  public final FrameLayout btnDataLimit4000;

  @NonNull
  public final FrameLayout btnDataLimit500;

  @NonNull
  public final FrameLayout btnTimeLimitOption0;

  @NonNull
  public final FrameLayout btnTimeLimitOption1;

  @NonNull
  public final FrameLayout btnTimeLimitOption2;

  @NonNull
  public final FrameLayout btnTimeLimitOption3;

  @NonNull
  public final FrameLayout btnTimeLimitOption4;

  @NonNull
  public final FrameLayout btnTimeLimitOption5;

  @NonNull
  public final FrameLayout btnTimeLimitOption6;

  @NonNull
  public final FrameLayout btnTimeLimitOption7;

  @NonNull
  public final FrameLayout btnTimeLimitOption8;

  @NonNull
  public final FrameLayout btnTimeLimitOption9;

  @NonNull
  public final LinearLayout dataLimitContainer;

  @NonNull
  public final LinearLayout dataLimitTitle;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout timeLimitContainer;

  @NonNull
  public final LinearLayout timeLimitTitle;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final FrameLayout viewGroupAds;

  @Bindable
  protected LimitUtils.OptionTimeLimit mCurrentTimeLimit;

  @Bindable
  protected LimitUtils.OptionDataLimit mCurrentDataLimit;

  @Bindable
  protected LimitUtils.OptionBatteryLimit mCurrentBatteryLimit;

  /**
   * Parameters follow a fixed alphabetical order, and a subclass must pass its views in exactly
   * this order. Two arguments of the same type in swapped places would still compile but would
   * wire the wrong views.
   */
  protected FragmentConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout batteryLimitContainer, LinearLayout batteryLimitTitle, TextView btnApply,
      ImageView btnBack, FrameLayout btnBatteryLimit0, FrameLayout btnBatteryLimit10,
      FrameLayout btnBatteryLimit20, FrameLayout btnBatteryLimit30, FrameLayout btnBatteryLimit40,
      FrameLayout btnDataLimit0, FrameLayout btnDataLimit100, FrameLayout btnDataLimit1000,
      FrameLayout btnDataLimit200, FrameLayout btnDataLimit2000, FrameLayout btnDataLimit3000,
      FrameLayout btnDataLimit4000, FrameLayout btnDataLimit500, FrameLayout btnTimeLimitOption0,
      FrameLayout btnTimeLimitOption1, FrameLayout btnTimeLimitOption2,
      FrameLayout btnTimeLimitOption3, FrameLayout btnTimeLimitOption4,
      FrameLayout btnTimeLimitOption5, FrameLayout btnTimeLimitOption6,
      FrameLayout btnTimeLimitOption7, FrameLayout btnTimeLimitOption8,
      FrameLayout btnTimeLimitOption9, LinearLayout dataLimitContainer, LinearLayout dataLimitTitle,
      FrameLayout layoutAds, LinearLayout timeLimitContainer, LinearLayout timeLimitTitle,
      ConstraintLayout toolbar, FrameLayout viewGroupAds) {
    // The base class must be set up with the component, root and observable field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryLimitContainer = batteryLimitContainer;
    this.batteryLimitTitle = batteryLimitTitle;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.btnBatteryLimit0 = btnBatteryLimit0;
    this.btnBatteryLimit10 = btnBatteryLimit10;
    this.btnBatteryLimit20 = btnBatteryLimit20;
    this.btnBatteryLimit30 = btnBatteryLimit30;
    this.btnBatteryLimit40 = btnBatteryLimit40;
    this.btnDataLimit0 = btnDataLimit0;
    this.btnDataLimit100 = btnDataLimit100;
    this.btnDataLimit1000 = btnDataLimit1000;
    this.btnDataLimit200 = btnDataLimit200;
    this.btnDataLimit2000 = btnDataLimit2000;
    this.btnDataLimit3000 = btnDataLimit3000;
    this.btnDataLimit4000 = btnDataLimit4000;
    this.btnDataLimit500 = btnDataLimit500;
    this.btnTimeLimitOption0 = btnTimeLimitOption0;
    this.btnTimeLimitOption1 = btnTimeLimitOption1;
    this.btnTimeLimitOption2 = btnTimeLimitOption2;
    this.btnTimeLimitOption3 = btnTimeLimitOption3;
    this.btnTimeLimitOption4 = btnTimeLimitOption4;
    this.btnTimeLimitOption5 = btnTimeLimitOption5;
    this.btnTimeLimitOption6 = btnTimeLimitOption6;
    this.btnTimeLimitOption7 = btnTimeLimitOption7;
    this.btnTimeLimitOption8 = btnTimeLimitOption8;
    this.btnTimeLimitOption9 = btnTimeLimitOption9;
    this.dataLimitContainer = dataLimitContainer;
    this.dataLimitTitle = dataLimitTitle;
    this.layoutAds = layoutAds;
    this.timeLimitContainer = timeLimitContainer;
    this.timeLimitTitle = timeLimitTitle;
    this.toolbar = toolbar;
    this.viewGroupAds = viewGroupAds;
  }

  /**
   * The setter is abstract so that the subclass can both store the value and schedule the
   * rebinding of the views that depend on it.
   */
  public abstract void setCurrentTimeLimit(@Nullable LimitUtils.OptionTimeLimit currentTimeLimit);

  @Nullable
  public LimitUtils.OptionTimeLimit getCurrentTimeLimit() {
    // Returns the stored field as it is; this is null until a setter has run.
    return mCurrentTimeLimit;
  }

  public abstract void setCurrentDataLimit(@Nullable LimitUtils.OptionDataLimit currentDataLimit);

  @Nullable
  public LimitUtils.OptionDataLimit getCurrentDataLimit() {
    return mCurrentDataLimit;
  }

  public abstract void setCurrentBatteryLimit(@Nullable LimitUtils.OptionBatteryLimit currentBatteryLimit);

  @Nullable
  public LimitUtils.OptionBatteryLimit getCurrentBatteryLimit() {
    return mCurrentBatteryLimit;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, with a fixed layout id and the result typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigBinding>inflateInternal(inflater, R.layout.fragment_config, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the layout is inflated without a container and without layout parameters
   * from one.
   */
  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root with false means the views come back detached from any container.
    return ViewDataBinding.<FragmentConfigBinding>inflateInternal(inflater, R.layout.fragment_config, null, false, component);
  }

  /**
   * Wraps a view that already holds the fragment_config layout, using the default component.
   */
  public static FragmentConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding class, so passing a view from another
    // layout would fail at this cast.
    return (FragmentConfigBinding)bind(component, view, R.layout.fragment_config);
  }
}

/*
 * Declares the data-binding base for fragment_home. It has sixteen views, handed in by the
 * implementation's constructor, and four bindable values whose setters the implementation
 * provides. No getters are declared for those values in this class. inflate builds the binding for
 * the layout through ViewDataBinding.inflateInternal with the default component.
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

/**
 * Holds every view of fragment_home that has an id, plus the four variables the layout reads.
 * FragmentHomeBindingImpl supplies the setters.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnConfig;

  @NonNull
  public final LinearLayout btnGuide;

  @NonNull
  public final ImageView btnHotspot;

  @NonNull
  public final ImageView btnIap;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout layoutAdsBottom;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txvAppName;

  @NonNull
  public final TextView txvDataUsed;

  @NonNull
  public final TextView txvHotspotStatus;

  @NonNull
  public final TextView txvTimeUsed;

  @NonNull
  public final FrameLayout viewGroupAds;

  @NonNull
  public final FrameLayout viewGroupAdsBottom;

  @Bindable
  protected Boolean mIsHotspotOn;

  @Bindable
  protected String mTimeConnected;

  @Bindable
  protected String mDataUsage;

  @Bindable
  protected String mUserConnected;

  /**
   * The implementation passes views by position, so this parameter order must match its call.
   * Swapping two views of the same type would compile but bind the wrong one.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnConfig, LinearLayout btnGuide, ImageView btnHotspot, ImageView btnIap,
      ImageView btnSetting, LinearLayout buttonContainer, FrameLayout layoutAds,
      FrameLayout layoutAdsBottom, LinearLayout linearLayout, ConstraintLayout toolbar,
      TextView txvAppName, TextView txvDataUsed, TextView txvHotspotStatus, TextView txvTimeUsed,
      FrameLayout viewGroupAds, FrameLayout viewGroupAdsBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfig = btnConfig;
    this.btnGuide = btnGuide;
    this.btnHotspot = btnHotspot;
    this.btnIap = btnIap;
    this.btnSetting = btnSetting;
    this.buttonContainer = buttonContainer;
    this.layoutAds = layoutAds;
    this.layoutAdsBottom = layoutAdsBottom;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.txvAppName = txvAppName;
    this.txvDataUsed = txvDataUsed;
    this.txvHotspotStatus = txvHotspotStatus;
    this.txvTimeUsed = txvTimeUsed;
    this.viewGroupAds = viewGroupAds;
    this.viewGroupAdsBottom = viewGroupAdsBottom;
  }

  /**
   * Abstract: the implementation stores the value and marks it for the next rebind.
   */
  public abstract void setIsHotspotOn(@Nullable Boolean isHotspotOn);

  public abstract void setTimeConnected(@Nullable String timeConnected);

  public abstract void setDataUsage(@Nullable String dataUsage);

  public abstract void setUserConnected(@Nullable String userConnected);

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout params, and a null root supplies none.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Declares the views and values shared by the hotspot screen's data-binding class. The constructor
 * takes views that were already found and keeps them in final fields. Six public fields hold the
 * values a subclass reads when it rebinds. Two abstract setters define how data and password are
 * supplied, and HotspotBinding implements them by storing the value, marking it dirty and
 * requesting a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class HotspotBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int INITIAL_VALUE;
  
  /**
   * Boxed and nullable; HotspotBinding treats null the same as false when it picks the status text
   * and color.
   */
  public Boolean mHotspotOn;
  
  public String mItemHotspotInfoData;
  
  public String mItemHotspotInfoPassword;
  
  public String mItemHotspotInfoSsid;
  
  public String mItemHotspotInfoClientS;
  
  public String mItemHotspotInfoUptime;
  
  public final ImageView backButton;
  
  public final ImageView btnExplain;
  
  public final LinearLayout btnConfig;
  
  public final ImageView btnGuide;
  
  public final LinearLayout btnHotspotSetting;
  
  public final FrameLayout layoutAds;
  
  public final FrameLayout layoutAdsBottom;
  
  public final FrameLayout viewGroupAds;
  
  public final FrameLayout viewGroupAdsBottom;
  
  static {
    INITIAL_VALUE = 0;
  }
  
  /**
   * Each view argument is stored as given, with no null check; HotspotBinding passes entries cast
   * from its bound-view array.
   */
  public HotspotBaseBinding(View view, ImageView backButton, ImageView btnExplain, LinearLayout btnConfig, ImageView btnGuide, LinearLayout btnHotspotSetting, FrameLayout layoutAds, FrameLayout layoutAdsBottom, FrameLayout viewGroupAds, FrameLayout viewGroupAdsBottom) {
    super(view);
    this.backButton = backButton;
    this.btnExplain = btnExplain;
    this.btnConfig = btnConfig;
    this.btnGuide = btnGuide;
    this.btnHotspotSetting = btnHotspotSetting;
    this.layoutAds = layoutAds;
    this.layoutAdsBottom = layoutAdsBottom;
    this.viewGroupAds = viewGroupAds;
    this.viewGroupAdsBottom = viewGroupAdsBottom;
  }
  
  public abstract void setItemHotspotInfoData(String data);
  
  public abstract void setItemHotspotInfoPassword(String password);
}

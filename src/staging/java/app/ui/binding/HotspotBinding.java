/*
 * Binds the hotspot status screen: it finds the layout's views once, keeps six text views, and on
 * each rebind writes the on/off status text and color plus five info strings into them. Changes
 * are tracked in a bit mask. Setters store a value, set its bit under the object lock and request
 * a rebind. executeBindings then takes and clears the mask and writes only the views whose bits
 * are set. Bit 0x40, set by the constructor, makes every view be written on the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.piontech.wifi.hotspot.wifihotspot.R;

public final class HotspotBinding extends HotspotBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * One bit per value: 0x1 hotspot flag, 0x2 SSID, 0x4 uptime, 0x8 clients, 0x10 password, 0x20
   * data, 0x40 full bind; the -1 lasts only until the constructor stores 0x40.
   */
  public long mDirtyFlags = -1L;
  
  public final TextView status;
  
  public final TextView dataInfo;
  
  public final TextView passwordInfo;
  
  public final TextView ssidInfo;
  
  public final TextView clientsInfo;
  
  public final TextView uptimeInfo;
  
  static {
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.textView4, 8);
    sViewsWithIds.put(R.id.btnBack, 9);
    sViewsWithIds.put(R.id.btnCantUse, 10);
    sViewsWithIds.put(R.id.btnGuide, 11);
    sViewsWithIds.put(R.id.layoutAds, 12);
    sViewsWithIds.put(R.id.viewGroupAds, 13);
    sViewsWithIds.put(R.id.buttonContainer, 14);
    sViewsWithIds.put(R.id.btnConfig, 15);
    sViewsWithIds.put(R.id.btnHotspotSetting, 16);
    sViewsWithIds.put(R.id.layoutAdsBottom, 17);
    sViewsWithIds.put(R.id.viewGroupAdsBottom, 18);
  }
  
  public HotspotBinding(View view) {
    this(view, mapViews(view));
  }

  private static Object[] mapViews(View view) {
    SparseIntArray indexMap = sViewsWithIds;
    // Sized 19 so that indices 0 through 18 fit; 18 is the highest index placed in sViewsWithIds.
    Object[] boundViews = new Object[19];
    androidx.databinding.ViewDataBinding.e(view, boundViews, indexMap, true);
    return boundViews;
  }

  private HotspotBinding(View view, Object[] boundViews) {
    // Indices must match sViewsWithIds, e.g. R.id.btnBack maps to 9 and becomes backButton; a view
    // of another type at an index throws ClassCastException here.
    super(view, (ImageView)boundViews[9], (ImageView)boundViews[10], (LinearLayout)boundViews[15], (ImageView)boundViews[11], (LinearLayout)boundViews[16], (FrameLayout)boundViews[12], (FrameLayout)boundViews[17], (FrameLayout)boundViews[13], (FrameLayout)boundViews[18]);
    ((ConstraintLayout)boundViews[0]).setTag(null);
    this.status = (TextView)boundViews[1];
    this.status.setTag(null);
    this.dataInfo = (TextView)boundViews[2];
    this.dataInfo.setTag(null);
    this.passwordInfo = (TextView)boundViews[3];
    this.passwordInfo.setTag(null);
    this.ssidInfo = (TextView)boundViews[4];
    this.ssidInfo.setTag(null);
    this.clientsInfo = (TextView)boundViews[5];
    this.clientsInfo.setTag(null);
    this.uptimeInfo = (TextView)boundViews[6];
    this.uptimeInfo.setTag(null);
    // Stores this binding on the root view under the R.id.dataBinding key so it can be fetched
    // from the view later.
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 64L;
    } 
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirty;
    synchronized (this) {
      // The snapshot and clear happen under the lock, so a setter that runs during this pass sets
      // its bit again and calls requestRebind instead of being lost.
      dirty = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Boolean hotspotOn = this.mHotspotOn;
    String ssid = this.mItemHotspotInfoSsid;
    String uptime = this.mItemHotspotInfoUptime;
    String clients = this.mItemHotspotInfoClientS;
    String password = this.mItemHotspotInfoPassword;
    String data = this.mItemHotspotInfoData;
    long statusChanged = dirty & 0x41L;
    // holds the on/off flag until it is replaced by the resolved text color
    int statusColor = 0;
    String statusText;
    if (statusChanged != 0L) {
      // A null flag leaves statusColor at 0, so null shows the same turned-off text and red color
      // resource as false.
      if (hotspotOn != null) {
        statusColor = hotspotOn.booleanValue() ? 1 : 0;
      }
      if (statusChanged != 0L) {
        dirty |= statusColor != 0 ? 1280L : 640L;
      }
      // The result becomes the color passed to setTextColor below; the string choice uses the same
      // on/off test.
      int color = androidx.databinding.ViewDataBinding.b(statusColor != 0 ? R.color.text_color_green : R.color.text_color_red, this.status);
      statusText = this.status.getResources().getString(statusColor != 0 ? R.string.hotspot_turned_on : R.string.hotspot_turned_off);
      statusColor = color;
    } else {
      statusText = null;
    } 
    long ssidChanged = 0x42L & dirty;
    long uptimeChanged = 0x44L & dirty;
    long clientsChanged = dirty & 0x48L;
    long passwordChanged = dirty & 0x50L;
    long dataChanged = dirty & 0x60L;
    // Example: after setItemHotspotInfoPassword only 0x10 is set, so only passwordChanged (0x10 &
    // 0x50) is nonzero and the other five views are left alone; on the first pass 0x40 makes every
    // mask nonzero.
    if ((dirty & 0x41L) != 0L) {
      com.bumptech.glide.e_2.Q(this.status, statusText);
      this.status.setTextColor(statusColor);
    } 
    if (dataChanged != 0L) {
      com.bumptech.glide.e_2.Q(this.dataInfo, data);
    }
    if (passwordChanged != 0L) {
      com.bumptech.glide.e_2.Q(this.passwordInfo, password);
    }
    if (ssidChanged != 0L) {
      com.bumptech.glide.e_2.Q(this.ssidInfo, ssid);
    }
    if (clientsChanged != 0L) {
      com.bumptech.glide.e_2.Q(this.clientsInfo, clients);
    }
    if (uptimeChanged != 0L) {
      com.bumptech.glide.e_2.Q(this.uptimeInfo, uptime);
    }
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    } 
    return true;
  }
  
  @Override
  public final void setItemHotspotInfoData(String data) {
    // The field is written before the lock is taken; the 0x20 bit, set under the lock, makes the
    // next executeBindings copy it into dataInfo.
    this.mItemHotspotInfoData = data;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(6);
    requestRebind();
  }
  
  @Override
  public final void setItemHotspotInfoPassword(String password) {
    this.mItemHotspotInfoPassword = password;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(13);
    requestRebind();
  }
}

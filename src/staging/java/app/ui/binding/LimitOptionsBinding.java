/*
 * Binds the hotspot limit settings screen, where each of three option groups (time, data, battery)
 * marks one option. The constructor finds every view once, passes the buttons and ad frames to the
 * base class and keeps 23 option text views. setBatteryLimit, setTimeLimit and setDataLimit each
 * store an enum, set one dirty bit under the lock and request a rebind. executeBindings then takes
 * and clears the bits. For each group whose own bit or the initial-bind bit is set, it gives every
 * text view in that group a flag that is true only when the stored enum equals that view's option
 * constant.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlinx.coroutines.e0_2;

import pion.tech.wifihotspot.util.LimitUtils$OptionBatteryLimit;
import pion.tech.wifihotspot.util.LimitUtils$OptionDataLimit;
import pion.tech.wifihotspot.util.LimitUtils$OptionTimeLimit;

/**
 * The three limit fields read in executeBindings are inherited from LimitOptionsBaseBinding.
 */
public final class LimitOptionsBinding extends LimitOptionsBaseBinding {
  /**
   * Maps layout ids to slots 24 through 57 of the bound-view array; slots 0 through 23 are the
   * root and the option text views, read by index in the constructor.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  
  /**
   * Starts at -1 (all bits set); the constructor replaces it with 8 so that the first pass
   * evaluates all three groups.
   */
  public long dirtyFlags = -1L;
  
  public final TextView textTimeOptionNo;
  
  public final TextView textTimeOption9;
  
  public final TextView textDataOptionNo;
  
  public final TextView textDataOption1;
  
  public final TextView textDataOption2;
  
  public final TextView textDataOption3;
  
  public final TextView textDataOption4;
  
  public final TextView textDataOption5;
  
  public final TextView textDataOption6;
  
  public final TextView textDataOption7;
  
  public final TextView textBatteryOptionNo;
  
  public final TextView textTimeOption1;
  
  public final TextView textBatteryOption1;
  
  public final TextView textBatteryOption2;
  
  public final TextView textBatteryOption3;
  
  public final TextView textBatteryOption4;
  
  public final TextView textTimeOption2;
  
  public final TextView textTimeOption3;
  
  public final TextView textTimeOption4;
  
  public final TextView textTimeOption5;
  
  public final TextView textTimeOption6;
  
  public final TextView textTimeOption7;
  
  public final TextView textTimeOption8;
  
  static {
    // Each number is the array slot the constructor later reads for that view; a clash or a wrong
    // number would hand the wrong view to a field.
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.toolbar, 24);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnBack, 25);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnApply, 26);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.timeLimitTitle, 27);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.timeLimitContainer, 28);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption0, 29);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption1, 30);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption2, 31);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption3, 32);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption4, 33);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption5, 34);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption6, 35);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption7, 36);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption8, 37);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnTimeLimitOption9, 38);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.dataLimitTitle, 39);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.dataLimitContainer, 40);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnDataLimit0, 41);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnDataLimit100, 42);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnDataLimit200, 43);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnDataLimit500, 44);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnDataLimit1000, 45);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnDataLimit2000, 46);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnDataLimit3000, 47);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnDataLimit4000, 48);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.batteryLimitTitle, 49);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.batteryLimitContainer, 50);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnBatteryLimit0, 51);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnBatteryLimit10, 52);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnBatteryLimit20, 53);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnBatteryLimit30, 54);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.btnBatteryLimit40, 55);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.layoutAds, 56);
    viewIndexMap.put(co.piontech.wifi.hotspot.wifihotspot.R.id.viewGroupAds, 57);
  }
  
  public LimitOptionsBinding(View view) {
    SparseIntArray indexMap = LimitOptionsBinding.viewIndexMap;
    // 58 slots cover indices 0 to 57; the highest, 57, is R.id.viewGroupAds.
    Object[] boundViews = new Object[58];
    androidx.databinding.ViewDataBinding.e(view, boundViews, indexMap, true);
    // Each cast must match the view type at that index in the layout, or construction fails with
    // ClassCastException.
    LinearLayout batteryLimitContainer = (LinearLayout)boundViews[50];
    LinearLayout batteryLimitTitle = (LinearLayout)boundViews[49];
    TextView btnApply = (TextView)boundViews[26];
    ImageView btnBack = (ImageView)boundViews[25];
    FrameLayout btnBatteryLimit0 = (FrameLayout)boundViews[51];
    FrameLayout btnBatteryLimit10 = (FrameLayout)boundViews[52];
    FrameLayout btnBatteryLimit20 = (FrameLayout)boundViews[53];
    FrameLayout btnBatteryLimit30 = (FrameLayout)boundViews[54];
    FrameLayout btnBatteryLimit40 = (FrameLayout)boundViews[55];
    FrameLayout btnDataLimit0 = (FrameLayout)boundViews[41];
    FrameLayout btnDataLimit100 = (FrameLayout)boundViews[42];
    FrameLayout btnDataLimit1000 = (FrameLayout)boundViews[45];
    FrameLayout btnDataLimit200 = (FrameLayout)boundViews[43];
    FrameLayout btnDataLimit2000 = (FrameLayout)boundViews[46];
    FrameLayout btnDataLimit3000 = (FrameLayout)boundViews[47];
    FrameLayout btnDataLimit4000 = (FrameLayout)boundViews[48];
    FrameLayout btnDataLimit500 = (FrameLayout)boundViews[44];
    FrameLayout btnTimeLimitOption0 = (FrameLayout)boundViews[29];
    FrameLayout btnTimeLimitOption1 = (FrameLayout)boundViews[30];
    FrameLayout btnTimeLimitOption2 = (FrameLayout)boundViews[31];
    FrameLayout btnTimeLimitOption3 = (FrameLayout)boundViews[32];
    FrameLayout btnTimeLimitOption4 = (FrameLayout)boundViews[33];
    FrameLayout btnTimeLimitOption5 = (FrameLayout)boundViews[34];
    FrameLayout btnTimeLimitOption6 = (FrameLayout)boundViews[35];
    FrameLayout btnTimeLimitOption7 = (FrameLayout)boundViews[36];
    FrameLayout btnTimeLimitOption8 = (FrameLayout)boundViews[37];
    FrameLayout btnTimeLimitOption9 = (FrameLayout)boundViews[38];
    LinearLayout dataLimitContainer = (LinearLayout)boundViews[40];
    LinearLayout dataLimitTitle = (LinearLayout)boundViews[39];
    FrameLayout layoutAds = (FrameLayout)boundViews[56];
    LinearLayout timeLimitContainer = (LinearLayout)boundViews[28];
    LinearLayout timeLimitTitle = (LinearLayout)boundViews[27];
    ConstraintLayout toolbar = (ConstraintLayout)boundViews[24];
    // Arguments follow name order, not slot order (btnDataLimit1000 comes before btnDataLimit200);
    // layoutAds is slot 56 and the last argument is slot 57, viewGroupAds.
    super(view, btnApply, btnBack, btnBatteryLimit0, btnBatteryLimit10, btnBatteryLimit20, btnBatteryLimit30, btnBatteryLimit40, btnDataLimit0, btnDataLimit100, btnDataLimit1000, btnDataLimit200,
        btnDataLimit2000, btnDataLimit3000, btnDataLimit4000, btnDataLimit500, btnTimeLimitOption0, btnTimeLimitOption1, btnTimeLimitOption2, btnTimeLimitOption3, btnTimeLimitOption4, btnTimeLimitOption5,
        btnTimeLimitOption6, btnTimeLimitOption7, btnTimeLimitOption8, btnTimeLimitOption9, layoutAds, (FrameLayout)boundViews[57]);
    ((ConstraintLayout)boundViews[0]).setTag(null);
    // Text-view slots: 1 is textTimeOptionNo, 2 to 9 are textTimeOption1 to 8, 10 is
    // textTimeOption9, 11 to 18 are the data views and 19 to 23 are the battery views.
    textTimeOptionNo = (TextView)boundViews[1];
    textTimeOptionNo.setTag(null);
    textTimeOption9 = (TextView)boundViews[10];
    textTimeOption9.setTag(null);
    textDataOptionNo = (TextView)boundViews[11];
    textDataOptionNo.setTag(null);
    textDataOption1 = (TextView)boundViews[12];
    textDataOption1.setTag(null);
    textDataOption2 = (TextView)boundViews[13];
    textDataOption2.setTag(null);
    textDataOption3 = (TextView)boundViews[14];
    textDataOption3.setTag(null);
    textDataOption4 = (TextView)boundViews[15];
    textDataOption4.setTag(null);
    textDataOption5 = (TextView)boundViews[16];
    textDataOption5.setTag(null);
    textDataOption6 = (TextView)boundViews[17];
    textDataOption6.setTag(null);
    textDataOption7 = (TextView)boundViews[18];
    textDataOption7.setTag(null);
    textBatteryOptionNo = (TextView)boundViews[19];
    textBatteryOptionNo.setTag(null);
    textTimeOption1 = (TextView)boundViews[2];
    textTimeOption1.setTag(null);
    textBatteryOption1 = (TextView)boundViews[20];
    textBatteryOption1.setTag(null);
    textBatteryOption2 = (TextView)boundViews[21];
    textBatteryOption2.setTag(null);
    textBatteryOption3 = (TextView)boundViews[22];
    textBatteryOption3.setTag(null);
    textBatteryOption4 = (TextView)boundViews[23];
    textBatteryOption4.setTag(null);
    textTimeOption2 = (TextView)boundViews[3];
    textTimeOption2.setTag(null);
    textTimeOption3 = (TextView)boundViews[4];
    textTimeOption3.setTag(null);
    textTimeOption4 = (TextView)boundViews[5];
    textTimeOption4.setTag(null);
    textTimeOption5 = (TextView)boundViews[6];
    textTimeOption5.setTag(null);
    textTimeOption6 = (TextView)boundViews[7];
    textTimeOption6.setTag(null);
    textTimeOption7 = (TextView)boundViews[8];
    textTimeOption7.setTag(null);
    textTimeOption8 = (TextView)boundViews[9];
    textTimeOption8.setTag(null);
    // Keeps this binding on the root view under the R.id.dataBinding key so it can be looked up
    // from the view.
    view.setTag(co.piontech.wifi.hotspot.wifihotspot.R.id.dataBinding, this);
    synchronized (this) {
      // Only the initial-bind bit is set, so the first executeBindings updates all 23 text views
      // from whatever the three limit fields hold at that moment.
      dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirty;
    // Reading and clearing under the lock means a setter that runs during the pass sets its bit
    // again and calls requestRebind, so no change is dropped.
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The fields are copied to locals once, so every comparison in this pass sees the same values.
    LimitUtils$OptionBatteryLimit battery = batteryLimit;
    LimitUtils$OptionTimeLimit time = timeLimit;
    LimitUtils$OptionDataLimit data = dataLimit;
    // bit 0x1: battery limit, 0x2: time limit, 0x4: data limit, 0x8: initial bind
    long batteryChanged = 9L & dirty;
    boolean batteryOption3;
    boolean batteryOptionNo;
    boolean batteryOption4;
    boolean batteryOption1;
    boolean batteryOption2;
    // A null battery limit makes all five flags false, so no battery option is marked.
    if (batteryChanged != 0L) {
      batteryOption3 = battery == LimitUtils$OptionBatteryLimit.OPTION_3;
      batteryOptionNo = battery == LimitUtils$OptionBatteryLimit.OPTION_NO;
      batteryOption4 = battery == LimitUtils$OptionBatteryLimit.OPTION_4;
      batteryOption1 = battery == LimitUtils$OptionBatteryLimit.OPTION_1;
      batteryOption2 = battery == LimitUtils$OptionBatteryLimit.OPTION_2;
    } else {
      // These defaults are never applied: the update block below checks the same mask.
      batteryOption2 = false;
      batteryOption3 = false;
      batteryOptionNo = false;
      batteryOption4 = false;
      batteryOption1 = false;
    } 
    // 0xA is 0x2 | 0x8. Example: setTimeLimit(OPTION_3) leaves dirty at 0x2, so timeChanged is 0x2
    // and only timeOption3 is true; batteryChanged (0x2 & 9) and dataChanged (0x2 & 0xC) stay 0.
    long timeChanged = 0xAL & dirty;
    boolean timeOption7;
    boolean timeOption8;
    boolean timeOptionNo;
    boolean timeOption2;
    boolean timeOption1;
    boolean timeOption4;
    boolean timeOption5;
    boolean timeOption9;
    boolean timeOption6;
    boolean timeOption3;
    // Enum constants are distinct, so identity comparison is enough and at most one of the ten
    // flags is true.
    if (timeChanged != 0L) {
      timeOption7 = time == LimitUtils$OptionTimeLimit.OPTION_7;
      timeOption8 = time == LimitUtils$OptionTimeLimit.OPTION_8;
      timeOption3 = time == LimitUtils$OptionTimeLimit.OPTION_3;
      timeOption9 = time == LimitUtils$OptionTimeLimit.OPTION_9;
      timeOptionNo = time == LimitUtils$OptionTimeLimit.OPTION_NO;
      timeOption2 = time == LimitUtils$OptionTimeLimit.OPTION_2;
      timeOption1 = time == LimitUtils$OptionTimeLimit.OPTION_1;
      timeOption4 = time == LimitUtils$OptionTimeLimit.OPTION_4;
      timeOption5 = time == LimitUtils$OptionTimeLimit.OPTION_5;
      timeOption6 = time == LimitUtils$OptionTimeLimit.OPTION_6;
    } else {
      timeOption3 = false;
      timeOption6 = false;
      timeOption9 = false;
      timeOption7 = false;
      timeOption8 = false;
      timeOptionNo = false;
      timeOption2 = false;
      timeOption1 = false;
      timeOption4 = false;
      timeOption5 = false;
    } 
    // 0xC is 0x4 | 0x8, the data bit plus initial bind.
    long dataChanged = dirty & 0xCL;
    boolean dataOption7;
    boolean dataOption1;
    boolean dataOption5;
    boolean dataOption3;
    boolean dataOption6;
    boolean dataOption2;
    boolean dataOption4;
    boolean dataOptionNo;
    // Eight flags, for OPTION_NO and OPTION_1 to OPTION_7; a value matching none of them,
    // including null, leaves all of them false.
    if (dataChanged != 0L) {
      dataOptionNo = data == LimitUtils$OptionDataLimit.OPTION_NO;
      dataOption7 = data == LimitUtils$OptionDataLimit.OPTION_7;
      dataOption1 = data == LimitUtils$OptionDataLimit.OPTION_1;
      dataOption5 = data == LimitUtils$OptionDataLimit.OPTION_5;
      dataOption3 = data == LimitUtils$OptionDataLimit.OPTION_3;
      dataOption6 = data == LimitUtils$OptionDataLimit.OPTION_6;
      dataOption2 = data == LimitUtils$OptionDataLimit.OPTION_2;
      dataOption4 = data == LimitUtils$OptionDataLimit.OPTION_4;
    } else {
      dataOption4 = false;
      dataOptionNo = false;
      dataOption7 = false;
      dataOption1 = false;
      dataOption5 = false;
      dataOption3 = false;
      dataOption6 = false;
      dataOption2 = false;
    } 
    // Every text view in a changed group receives its flag, false ones included, not only the
    // newly chosen option.
    if (timeChanged != 0L) {
      e0_2.B0(this.textTimeOptionNo, timeOptionNo);
      e0_2.B0(this.textTimeOption9, timeOption9);
      e0_2.B0(this.textTimeOption1, timeOption1);
      e0_2.B0(this.textTimeOption2, timeOption2);
      e0_2.B0(this.textTimeOption3, timeOption3);
      e0_2.B0(this.textTimeOption4, timeOption4);
      e0_2.B0(this.textTimeOption5, timeOption5);
      e0_2.B0(this.textTimeOption6, timeOption6);
      e0_2.B0(this.textTimeOption7, timeOption7);
      e0_2.B0(this.textTimeOption8, timeOption8);
    } 
    if (dataChanged != 0L) {
      e0_2.B0(this.textDataOptionNo, dataOptionNo);
      e0_2.B0(this.textDataOption1, dataOption1);
      e0_2.B0(this.textDataOption2, dataOption2);
      e0_2.B0(this.textDataOption3, dataOption3);
      e0_2.B0(this.textDataOption4, dataOption4);
      e0_2.B0(this.textDataOption5, dataOption5);
      e0_2.B0(this.textDataOption6, dataOption6);
      e0_2.B0(this.textDataOption7, dataOption7);
    } 
    // Groups whose mask is zero are skipped entirely, so their views keep what the last pass gave
    // them.
    if (batteryChanged != 0L) {
      e0_2.B0(this.textBatteryOptionNo, batteryOptionNo);
      e0_2.B0(this.textBatteryOption1, batteryOption1);
      e0_2.B0(this.textBatteryOption2, batteryOption2);
      e0_2.B0(this.textBatteryOption3, batteryOption3);
      e0_2.B0(this.textBatteryOption4, batteryOption4);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    // True while any bit is set, including the initial 8 before the first pass has run.
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    } 
    return true;
  }
  
  @Override
  public final void setBatteryLimit(LimitUtils$OptionBatteryLimit batteryLimit) {
    // The field is written before the lock. Bit 0x1, set under the lock, makes the next
    // executeBindings read the new value. notifyPropertyChanged then reports property id 2, and
    // requestRebind schedules the pass.
    this.batteryLimit = batteryLimit;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(2);
    requestRebind();
  }
  
  @Override
  public final void setDataLimit(LimitUtils$OptionDataLimit dataLimit) {
    // Sets bit 0x4, which only the data mask 0xC tests, so only the eight data text views are
    // rewritten.
    this.dataLimit = dataLimit;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(3);
    requestRebind();
  }
  
  @Override
  public final void setTimeLimit(LimitUtils$OptionTimeLimit timeLimit) {
    // Sets bit 0x2, which only the time mask 0xA tests, so only the ten time text views are
    // rewritten.
    this.timeLimit = timeLimit;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(4);
    requestRebind();
  }
}

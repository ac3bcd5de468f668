/*
 * Implements the data binding for the success layout. The constructor maps the 19 views once, and
 * six setters store values and mark dirty bits. Each setter ORs its bit into mDirtyFlags under the
 * object lock, notifies listeners and requests a rebind. executeBindings then takes and clears the
 * flags and updates only the text views whose bits are set. No observable fields are tracked, so
 * changes arrive only through the setters or setVariable.
 */
package pion.tech.wifihotspot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pion.tech.wifihotspot.R;

/**
 * Binds the success layout: a status text (wording and colour from isHotspotOn) and five value
 * texts. Dirty bits: 0x1 isHotspotOn, 0x2 dataUsage, 0x4 timeConnected, 0x8 timeLimit,
 * 0x10 dataLimit, 0x20 batteryLimit, 0x40 invalidate all.
 */
public class FragmentSuccessBindingImpl extends FragmentSuccessBinding {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 6 hold the views with bound expressions; id-only views take 7 to 18.
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot in the bindings array, and the constructor reads the views
        // back by these numbers; for example, slot 9 is btnBack.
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
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, one for each index from 0 to 18, so both the bound views and every id-only
        // view fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the id-only views by slot, in FragmentSuccessBinding's parameter order, with 0
        // observable local fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[18]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x40 alone is in every mask executeBindings tests, so all
            // texts are redone and any other bits would add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether by a setter or by invalidateAll, until
            // executeBindings clears them.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for an id this layout does not use. A value of the wrong type throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variable ids from the generated BR class
        if (9 == variableId) setIsHotspotOn((Boolean) variable);
        else if (6 == variableId) setDataUsage((String) variable);
        else if (14 == variableId) setTimeConnected((String) variable);
        else if (15 == variableId) setTimeLimit((String) variable);
        else if (5 == variableId) setDataLimit((String) variable);
        else if (1 == variableId) setBatteryLimit((String) variable);
        else return false;
        return true;
    }

    public void setIsHotspotOn(@Nullable Boolean IsHotspotOn) {
        this.mIsHotspotOn = IsHotspotOn;
        setDirty(0x1L, 9);
    }
    public void setDataUsage(@Nullable String DataUsage) {
        this.mDataUsage = DataUsage;
        setDirty(0x2L, 6);
    }
    public void setTimeConnected(@Nullable String TimeConnected) {
        this.mTimeConnected = TimeConnected;
        setDirty(0x4L, 14);
    }
    public void setTimeLimit(@Nullable String TimeLimit) {
        this.mTimeLimit = TimeLimit;
        setDirty(0x8L, 15);
    }
    public void setDataLimit(@Nullable String DataLimit) {
        this.mDataLimit = DataLimit;
        setDirty(0x10L, 5);
    }
    public void setBatteryLimit(@Nullable String BatteryLimit) {
        this.mBatteryLimit = BatteryLimit;
        setDirty(0x20L, 1);
    }
    /**
     * For example, calling setDataUsage and then setTimeLimit before a rebind leaves 0x2 | 0x8 =
     * 0xA. The next executeBindings then rewrites only mboundView2 and mboundView4.
     */
    private void setDirty(long flag, int variableId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        // Notifies with the same id that setVariable maps to this setter.
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock. A setter that runs during the updates below
        // then sets fresh bits and requests its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is the value's own bit plus 0x40, such as 0x41 for isHotspotOn, so
        // invalidateAll updates all six views.
        if ((dirtyFlags & 0x41L) != 0) {
            // A null state shows as off, in red.
            boolean isHotspotOn = ViewDataBinding.safeUnbox(mIsHotspotOn);
            TextViewBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(
                    isHotspotOn ? R.string.hotspot_turned_on : R.string.hotspot_turned_off));
            this.mboundView1.setTextColor(getColorFromResource(this.mboundView1,
                    isHotspotOn ? R.color.text_color_green : R.color.text_color_red));
        }
        // TextViewBindingAdapter.setText skips the call when the text is unchanged, and a null
        // value shows as empty text.
        if ((dirtyFlags & 0x42L) != 0) TextViewBindingAdapter.setText(this.mboundView2, mDataUsage);
        if ((dirtyFlags & 0x44L) != 0) TextViewBindingAdapter.setText(this.mboundView3, mTimeConnected);
        if ((dirtyFlags & 0x48L) != 0) TextViewBindingAdapter.setText(this.mboundView4, mTimeLimit);
        if ((dirtyFlags & 0x50L) != 0) TextViewBindingAdapter.setText(this.mboundView5, mDataLimit);
        if ((dirtyFlags & 0x60L) != 0) TextViewBindingAdapter.setText(this.mboundView6, mBatteryLimit);
    }
}

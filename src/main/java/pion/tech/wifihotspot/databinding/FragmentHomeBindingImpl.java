/*
 * Shows three bound values on the home screen's views. A Boolean hotspot state picks a drawable
 * for btnHotspot and a status string. Two strings fill text views directly. The setters for those
 * three store the value, set a bit in mDirtyFlags under the object lock, notify listeners and ask
 * for a rebind. executeBindings later copies and clears those bits and updates only the views
 * whose bits were set. The constructor takes each view from a slot in the array that mapBindings
 * fills, hands most of them to FragmentHomeBinding, and ends with invalidateAll so the first pass
 * writes every bound view.
 */
package pion.tech.wifihotspot.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pion.tech.wifihotspot.R;
import pion.tech.wifihotspot.util.BindingAdapterKt;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view that only needs an id to its slot in the bindings array. Slots 0 to 4
        // hold the views with bound expressions, so these entries start at 5 and end at 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.txvAppName, 6);
        sViewsWithIds.put(R.id.btnIap, 7);
        sViewsWithIds.put(R.id.btnSetting, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.buttonContainer, 10);
        sViewsWithIds.put(R.id.btnConfig, 11);
        sViewsWithIds.put(R.id.btnGuide, 12);
        sViewsWithIds.put(R.id.layoutAds, 13);
        sViewsWithIds.put(R.id.viewGroupAds, 14);
        sViewsWithIds.put(R.id.layoutAdsBottom, 15);
        sViewsWithIds.put(R.id.viewGroupAdsBottom, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Only the root and the three text views with bound text are held here; btnHotspot is reached
     * through the superclass field.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 must stay one above the highest slot in the table, or mapBindings has no
        // room for slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it to FragmentHomeBinding in that constructor's
     * parameter order. A slot holding a view of another type fails here with ClassCastException.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[16]
            );
        // Tags are cleared on the bound views once they are in the array; setRootTag then ties the
        // root view to this binding.
        this.btnHotspot.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets flag 0x10, which matches all three masks in executeBindings, so the first pass
        // updates every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough because each mask in
                // executeBindings (0x11, 0x12, 0x14) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. executeBindings zeroes the flags, so this turns false
            // after a pass until the next setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id it does not handle, so a caller can tell the variable is not
        // part of this layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
            // variable ids from the generated BR class
            if (9 == variableId) {
                setIsHotspotOn((java.lang.Boolean) variable);
            }
            else if (14 == variableId) {
                setTimeConnected((java.lang.String) variable);
            }
            else if (6 == variableId) {
                setDataUsage((java.lang.String) variable);
            }
            else if (16 == variableId) {
                setUserConnected((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setIsHotspotOn(@Nullable java.lang.Boolean IsHotspotOn) {
        // The field is written before bit 0x1 is set. executeBindings takes the flags first and
        // reads the fields afterwards, so any pass that sees the bit also sees the new value.
        this.mIsHotspotOn = IsHotspotOn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x2 and id 14; the text ends up in mboundView2.
     */
    public void setTimeConnected(@Nullable java.lang.String TimeConnected) {
        this.mTimeConnected = TimeConnected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x4 and id 6; the text ends up in mboundView1.
     */
    public void setDataUsage(@Nullable java.lang.String DataUsage) {
        this.mDataUsage = DataUsage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setUserConnected(@Nullable java.lang.String UserConnected) {
        this.mUserConnected = UserConnected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs during this pass sets a
        // fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every view in this pass uses the same values.
        java.lang.Boolean isHotspotOn = mIsHotspotOn;
        java.lang.String timeConnected = mTimeConnected;
        java.lang.String dataUsage = mDataUsage;
        Drawable hotspotImage = null;
        String hotspotStatus = null;

        // Mask 0x11 means the hotspot state changed or everything was invalidated. Example: after
        // only setTimeConnected the flags are 0x2, so this block and the 0x14 block are skipped
        // and only mboundView2 is updated.
        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null state shows the same drawable
            // and text as false.
            boolean safeIsHotspotOn = ViewDataBinding.safeUnbox(isHotspotOn);
            if ((dirtyFlags & 0x11L) != 0) {
                if (safeIsHotspotOn) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            // The drawable and the status string are both chosen by the same unboxed flag. The
            // drawable is resolved with btnHotspot's context and the string with mboundView4's
            // resources.
            hotspotImage = AppCompatResources.getDrawable(this.btnHotspot.getContext(),
                    safeIsHotspotOn ? R.drawable.img_button_hotspot_off : R.drawable.img_button_hotspot_on);
            Resources resources = this.mboundView4.getResources();
            hotspotStatus = resources.getString(
                    safeIsHotspotOn ? R.string.wifi_hotspot_is_on : R.string.wifi_hotspot_is_off);
        }
        // hotspotImage and hotspotStatus are filled only when the block above ran, and that block
        // uses this same mask.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapterKt.setImage(this.btnHotspot, hotspotImage);
            TextViewBindingAdapter.setText(this.mboundView4, hotspotStatus);
        }
        // 0x14 is dataUsage (0x4) or invalidate-all (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataUsage);
        }
        // 0x12 is timeConnected (0x2) or invalidate-all (0x10).
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, timeConnected);
        }
    }
    /**
     * The constructor passes a local field count of 0, so no observable fields are tracked and
     * there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isHotspotOn
        flag 1 (0x2L): timeConnected
        flag 2 (0x4L): dataUsage
        flag 3 (0x8L): userConnected
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): isHotspotOn false
        flag 6 (0x40L): isHotspotOn true
        flag 7 (0x80L): isHotspotOn false
        flag 8 (0x100L): isHotspotOn true
    flag mapping end*/
}

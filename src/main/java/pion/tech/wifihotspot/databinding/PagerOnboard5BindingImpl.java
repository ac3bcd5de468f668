/*
 * Carries out the pager_onboard_5 binding. The constructor collects the layout's views into a
 * twelve-slot array, passes eight to the base class, keeps four more privately and then marks
 * everything dirty. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the lock and updates only the views whose
 * inputs changed. The no-ads flag drives alpha, background tint and which of two views is shown,
 * and each of the two price strings sets one TextView's text.
 */
package pion.tech.wifihotspot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pion.tech.wifihotspot.R;

public class PagerOnboard5BindingImpl extends PagerOnboard5Binding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view IDs to fixed slots 7 to 11 of the bindings array; slots 0 to 6 hold the other
        // views that the constructor reads from that array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 7);
        sViewsWithIds.put(R.id.textView5, 8);
        sViewsWithIds.put(R.id.btnContainer, 9);
        sViewsWithIds.put(R.id.priceContainer, 10);
        sViewsWithIds.put(R.id.btnApply, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public PagerOnboard5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-element array, one slot for each index read below (0 to 11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PagerOnboard5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the tags on the bound views once their slots have been read; setRootTag then sets
        // the root's tag.
        this.btnIncludeAdsVersion.setTag(null);
        this.btnNoAdVersion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textView6.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 is the no-ads flag, 0x2 is giaThat, 0x4 is giaGach and 0x8 is a full
            // refresh. Assigning instead of or-ing is enough, because 0x8 alone selects every
            // update.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a setter or invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable ID to its setter and returns false for any other ID, so the caller can
        // tell the variable does not belong to this layout. A value of the wrong type makes the
        // cast throw.
        if (10 == variableId) {
            setIsNoAdsVersion((Boolean) variable);
        } else if (8 == variableId) {
            setGiaThat((String) variable);
        } else if (7 == variableId) {
            setGiaGach((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsNoAdsVersion(@Nullable Boolean IsNoAdsVersion) {
        this.mIsNoAdsVersion = IsNoAdsVersion;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a binding pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setGiaThat(@Nullable String GiaThat) {
        this.mGiaThat = GiaThat;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setGiaGach(@Nullable String GiaGach) {
        this.mGiaGach = GiaGach;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; setters that run after this point mark bits for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNoAdsVersion = mIsNoAdsVersion;
        java.lang.String giaThat = mGiaThat;
        java.lang.String giaGach = mGiaGach;

        float btnIncludeAdsVersionAlpha = 0.0f;
        int mboundView3Visibility = 0;
        int mboundView4Visibility = 0;
        int btnIncludeAdsVersionTint = 0;
        int btnNoAdVersionTint = 0;
        boolean isNoAdsVersionBoolean = false;
        float btnNoAdVersionAlpha = 0.0f;

        // 0x9 is the no-ads bit or the full-refresh bit. safeUnbox turns null into false, so a
        // null flag gives btnIncludeAdsVersion alpha 1.0 and a blue tint, btnNoAdVersion alpha 0.7
        // and a transparent tint, and leaves mboundView3 visible and mboundView4 gone. A true flag
        // reverses all of these.
        if ((dirtyFlags & 0x9L) != 0) {
            // read isNoAdsVersion
            isNoAdsVersionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isNoAdsVersion);
            if ((dirtyFlags & 0x9L) != 0) {
                if (isNoAdsVersionBoolean) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
            }


            // read isNoAdsVersion ? 0.7f : 1.0f
            btnIncludeAdsVersionAlpha = ((isNoAdsVersionBoolean) ? (0.7f) : (1.0f));
            // read isNoAdsVersion ? View.GONE : View.VISIBLE
            mboundView3Visibility = ((isNoAdsVersionBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read isNoAdsVersion ? View.VISIBLE : View.GONE
            mboundView4Visibility = ((isNoAdsVersionBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read isNoAdsVersion ? @color/transparent : @color/blue
            btnIncludeAdsVersionTint = ((isNoAdsVersionBoolean) ? (getColorFromResource(btnIncludeAdsVersion, R.color.transparent)) : (getColorFromResource(btnIncludeAdsVersion, R.color.blue)));
            // read isNoAdsVersion ? @color/blue : @color/transparent
            btnNoAdVersionTint = ((isNoAdsVersionBoolean) ? (getColorFromResource(btnNoAdVersion, R.color.blue)) : (getColorFromResource(btnNoAdVersion, R.color.transparent)));
            // read isNoAdsVersion ? 1.0f : 0.7f
            btnNoAdVersionAlpha = ((isNoAdsVersionBoolean) ? (1.0f) : (0.7f));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Alpha is written only when getBuildSdkInt reports at least 11, and tint only at 21
            // or more; visibility is set regardless.
            if (getBuildSdkInt() >= 11) {
                this.btnIncludeAdsVersion.setAlpha(btnIncludeAdsVersionAlpha);
                this.btnNoAdVersion.setAlpha(btnNoAdVersionAlpha);
            }
            if (getBuildSdkInt() >= 21) {
                this.btnIncludeAdsVersion.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(btnIncludeAdsVersionTint));
                this.btnNoAdVersion.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(btnNoAdVersionTint));
            }
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        // 0xa is giaThat's bit 0x2 plus 0x8, so mboundView5's text changes only after setGiaThat
        // or a full refresh. 0xc does the same for giaGach and textView6.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, giaThat);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, giaGach);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the screen for choosing between an ad-supported and an ad-free version: three inputs (an
 * ad-free flag and two price strings) drive button alpha, background tint, the visibility of two
 * sections and two price texts. Each setter stores its value, sets one bit in mDirtyFlags under
 * the object lock and asks for a rebind. executeBindings later takes a snapshot of the bits,
 * clears them, and touches only the views whose inputs changed. The constructor has to run
 * invalidateAll so that the first pass applies every input, including nulls.
 */
package pion.tech.wifihotspot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pion.tech.wifihotspot.R;

/**
 * Bits in mDirtyFlags: 0x1 is the ad-free flag, 0x2 is giaThat, 0x4 is giaGach and 0x8 means
 * everything must be rebound; any bit left set means a rebind is still owed.
 */
public class FragmentChooseVersionBindingImpl extends FragmentChooseVersionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so mapBindings can place views
        // found by id into slots 7 to 11, after the slots it fills for the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 7);
        sViewsWithIds.put(R.id.textView5, 8);
        sViewsWithIds.put(R.id.btnContainer, 9);
        sViewsWithIds.put(R.id.priceContainer, 10);
        sViewsWithIds.put(R.id.btnApply, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views have bound values but no public field in the base class, so this class keeps its
     * own references to them.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentChooseVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 12 slots (indices 0 to 11), which covers every index used by sViewsWithIds and
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentChooseVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order; for example btnApply
        // sits in slot 11 by way of sViewsWithIds and is passed first. The 0 means no observable
        // fields are tracked.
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
        // Clears the tag on each view that has bound values once the view has been captured,
        // before the root is tied to this binding.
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
        // Forces a complete first bind, so that null inputs still produce their default alpha,
        // tint and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with the single
                // rebind-all bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock the setters and executeBindings use, so a
            // half-updated flag word is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the three ids handled here; any other id returns false without
        // changing state. Each id matches the one its setter passes to notifyPropertyChanged.
        if (10 == variableId) {
            setIsNoAdsVersion((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setGiaThat((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setGiaGach((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsNoAdsVersion(@Nullable java.lang.Boolean IsNoAdsVersion) {
        // The field is written before the bit is set, so a rebind triggered by the bit reads the
        // new value.
        this.mIsNoAdsVersion = IsNoAdsVersion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setGiaThat(@Nullable java.lang.String GiaThat) {
        this.mGiaThat = GiaThat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setGiaGach(@Nullable java.lang.String GiaGach) {
        this.mGiaGach = GiaGach;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a setter that runs during
        // the pass sets a fresh bit and gets another pass, not a lost update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNoAdsVersion = mIsNoAdsVersion;
        java.lang.String giaThat = mGiaThat;
        java.lang.String giaGach = mGiaGach;

        boolean isNoAdsVersionBoolean = false;
        float btnIncludeAdsVersionAlpha = 0;
        float btnNoAdVersionAlpha = 0;
        int mboundView3Visibility = 0;
        int mboundView4Visibility = 0;
        int btnIncludeAdsVersionTint = 0;
        int btnNoAdVersionTint = 0;

        // The mask 0x9 is the flag bit or rebind-all. For example, a true flag gives
        // btnIncludeAdsVersion alpha 0.7 with a transparent tint and btnNoAdVersion alpha 1.0 with
        // a blue tint, shows mboundView4 and hides mboundView3. A null flag unboxes to false and
        // gives the opposite.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read safeUnbox(isNoAdsVersion), null counts as false
                    isNoAdsVersionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isNoAdsVersion);
                if((dirtyFlags & 0x9L) != 0) {
                    if(isNoAdsVersionBoolean) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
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
                    // read isNoAdsVersion ? android.view.View.VISIBLE : android.view.View.GONE
                    mboundView4Visibility = ((isNoAdsVersionBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isNoAdsVersion ? @color/transparent : @color/blue
                    btnIncludeAdsVersionTint = ((isNoAdsVersionBoolean) ? (getColorFromResource(btnIncludeAdsVersion, R.color.transparent)) : (getColorFromResource(btnIncludeAdsVersion, R.color.blue)));
                    // read isNoAdsVersion ? android.view.View.GONE : android.view.View.VISIBLE
                    mboundView3Visibility = ((isNoAdsVersionBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read isNoAdsVersion ? @color/blue : @color/transparent
                    btnNoAdVersionTint = ((isNoAdsVersionBoolean) ? (getColorFromResource(btnNoAdVersion, R.color.blue)) : (getColorFromResource(btnNoAdVersion, R.color.transparent)));
                    // read isNoAdsVersion ? 1.0f : 0.7f
                    btnNoAdVersionAlpha = ((isNoAdsVersionBoolean) ? (1.0f) : (0.7f));

            // setAlpha needs API 11, so on older builds the alpha values are computed but never
            // applied.
            if (getBuildSdkInt() >= 11) {

                this.btnIncludeAdsVersion.setAlpha(btnIncludeAdsVersionAlpha);
                this.btnNoAdVersion.setAlpha(btnNoAdVersionAlpha);
            }
            // Background tint lists need API 21, so below that the buttons keep their default
            // background colors.
            if (getBuildSdkInt() >= 21) {

                this.btnIncludeAdsVersion.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(btnIncludeAdsVersionTint));
                this.btnNoAdVersion.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(btnNoAdVersionTint));
            }

            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        // The mask 0xa is giaThat or rebind-all; a null string goes to the text adapter unchanged.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, giaThat);
        }
        // The mask 0xc is giaGach or rebind-all, and the value goes to textView6.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, giaGach);
        }
    }

    /**
     * No observable fields are registered (the count is 0), so there is never a field change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

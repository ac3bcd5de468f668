/*
 * Data binding for a price layout with cancel and apply buttons, a discount label and a price
 * container, driven by the selected flag and two strings from AbstractPriceBinding. The
 * constructor passes a 12-slot array and viewIdIndex to ViewDataBinding.e, casts slots to fields,
 * marks a full rebind and requests it. setSelected sets bit 1 and requests a rebind;
 * executeBindings snapshots and clears dirtyFlags under the lock and updates only the view groups
 * whose bits are set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.piontech.wifi.hotspot.wifihotspot.R;

public final class PriceApplyBinding extends AbstractPriceBinding {
    public static final SparseIntArray viewIdIndex;
    // bit 1: selected, bit 2: price text, bit 4: button text, bit 8: full rebind
    public long dirtyFlags;
    public final TextView applyLabel;
    public final ConstraintLayout priceContainer;
    public final TextView discountView;

    static {
        SparseIntArray map = new SparseIntArray();
        viewIdIndex = map;
        map.put(R.id.btnCancel, 7);
        map.put(R.id.textView5, 8);
        map.put(R.id.btnContainer, 9);
        map.put(R.id.priceContainer, 10);
        map.put(R.id.btnApply, 11);
    }

    public PriceApplyBinding(View rootView) {
        this(rootView, mapViews(rootView));
    }

    private static Object[] mapViews(View rootView) {
        Object[] views = new Object[12];
        ViewDataBinding.e(rootView, views, viewIdIndex, true);
        return views;
    }

    private PriceApplyBinding(
            View rootView,
            Object[] attrs) {
        // Slots map by position: slot 11 becomes titleView, 7 becomes iconView, 1 becomes
        // cancelButton, 2 becomes applyButton and 6 becomes priceView; slots 3 to 5 are assigned
        // below.
        super(rootView,
                (TextView) attrs[11],
                (ImageView) attrs[7],
                (FrameLayout) attrs[1],
                (FrameLayout) attrs[2],
                (TextView) attrs[6]);
        this.dirtyFlags = -1L;
        this.cancelButton.setTag(null);
        this.applyButton.setTag(null);
        ((ConstraintLayout) attrs[0]).setTag(null);
        this.discountView = (TextView) attrs[3];
        this.discountView.setTag(null);
        this.priceContainer = (ConstraintLayout) attrs[4];
        this.priceContainer.setTag(null);
        this.applyLabel = (TextView) attrs[5];
        this.applyLabel.setTag(null);
        this.priceView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 8 is in masks 9, 10 and 12, so the first executeBindings applies the selection
            // styling and both texts.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags = 0L;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.Boolean localSelected = this.selected;
        java.lang.String localPriceText = this.priceText;
        java.lang.String localButtonText = this.buttonText;
        // Mask 9 combines the selected bit with the full-rebind bit; likewise, 10 pairs price text
        // and 12 pairs button text with the full-rebind bit.
        long bitsFlag1 = 9;
        boolean isSelected = false;
        float cancelAlpha = 0;
        int priceVisibility = 0;
        float applyAlpha = 0;
        int discountVisibility = 0;
        int cancelColor = 0;
        int applyColor = 0;
        if ((localDirtyFlags & bitsFlag1) != 0L) {
            if (localSelected == null) {
                isSelected = false;
            } else {
                isSelected = localSelected;
            }
            if (bitsFlag1 != 0L) {
                if (isSelected) {
                    localDirtyFlags |= 43680L;
                } else {
                    localDirtyFlags |= 21840L;
                }
            }
            // When selected is true: cancel gets alpha 0.7 and a transparent tint, apply gets
            // alpha 1.0 and a blue tint, the price container is VISIBLE (0) and the discount is
            // GONE (8). False or null reverses each of these.
            cancelAlpha = isSelected ? 0.7F : 1.0F;
            priceVisibility = isSelected ? 0 : 8;
            cancelColor = isSelected ? ViewDataBinding.b(R.color.transparent, this.cancelButton) : ViewDataBinding.b(R.color.blue, this.cancelButton);
            discountVisibility = isSelected ? 8 : 0;
            applyColor = isSelected ? ViewDataBinding.b(R.color.blue, this.applyButton) : ViewDataBinding.b(R.color.transparent, this.applyButton);
            applyAlpha = isSelected ? 1.0F : 0.7F;
        }
        long bitsFlag2 = 10L;
        long bitsFlag3 = 12L;
        if ((localDirtyFlags & 9L) != 0L) {
            if (ViewDataBinding.SDK_INT >= 11) {
                this.cancelButton.setAlpha(cancelAlpha);
                this.applyButton.setAlpha(applyAlpha);
            }
            // Background tints are applied only on SDK 21 and above, while alpha needs only SDK
            // 11.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.cancelButton.setBackgroundTintList(ColorStateList.valueOf(cancelColor));
                this.applyButton.setBackgroundTintList(ColorStateList.valueOf(applyColor));
            }
            this.discountView.setVisibility(discountVisibility);
            this.priceContainer.setVisibility(priceVisibility);
        }
        if ((localDirtyFlags & bitsFlag2) != 0L) {
            // The price text goes to applyLabel and the button text to priceView, each passed
            // through e_2.Q.
            com.bumptech.glide.e_2.Q(this.applyLabel, localPriceText);
        }
        if ((localDirtyFlags & bitsFlag3) != 0L) {
            com.bumptech.glide.e_2.Q(this.priceView, localButtonText);
        }
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // Example: with nothing else pending, dirtyFlags becomes 1; 1 & 9 restyles the buttons
            // and visibility, while 1 & 10 and 1 & 12 are both 0, so neither text view is touched.
            this.dirtyFlags |= 1L;
        }
        // Observers are notified before the rebind is scheduled.
        this.notifyPropertyChanged(10);
        this.requestRebind();
    }
}

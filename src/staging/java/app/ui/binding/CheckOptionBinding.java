/*
 * Data binding for a layout with a check icon, two title lines and three status views, which fades
 * them according to the enabled and selected flags inherited from AbstractOptionBinding. The
 * constructor passes an 11-slot array and viewIdIndex to ViewDataBinding.e, casts each slot to a
 * field, marks a full rebind and requests it. executeBindings then snapshots and clears dirtyFlags
 * under the object lock and updates only the views whose flag bits are set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.piontech.wifi.hotspot.wifihotspot.R;

public final class CheckOptionBinding extends AbstractOptionBinding {
    /**
     * Maps layout ids to slots 7 through 10 of the view array; in the constructor, slot 7 feeds
     * leftPanel, slot 8 feeds rightPanel and slot 10 feeds iconView.
     */
    public static final SparseIntArray viewIdIndex;
    // bit 1: enabled state, bit 2: selected state, bit 4: full rebind
    public long dirtyFlags;
    public final ImageView checkIcon;
    public final TextView labelView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    public final ImageView statusIcon;

    static {
        SparseIntArray map = new SparseIntArray();
        viewIdIndex = map;
        map.put(R.id.btnPostNotification, 7);
        map.put(R.id.btnWriteSetting, 8);
        map.put(R.id.txvTitle, 9);
        map.put(R.id.btnClose, 10);
    }

    public CheckOptionBinding(View rootView) {
        this(rootView, mapViews(rootView));
    }

    private static Object[] mapViews(View rootView) {
        // Eleven slots cover indices 0 through 10; 10 is the highest value in viewIdIndex.
        Object[] views = new Object[11];
        ViewDataBinding.e(rootView, views, viewIdIndex, true);
        return views;
    }

    private CheckOptionBinding(
            View rootView,
            Object[] attrs) {
        super(rootView,
                (ImageView) attrs[10],
                (LinearLayout) attrs[7],
                (LinearLayout) attrs[8]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) attrs[0]).setTag(null);
        this.titleView = (TextView) attrs[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) attrs[2];
        this.subtitleView.setTag(null);
        this.checkIcon = (ImageView) attrs[3];
        this.checkIcon.setTag(null);
        this.labelView = (TextView) attrs[4];
        this.labelView.setTag(null);
        this.valueView = (TextView) attrs[5];
        this.valueView.setTag(null);
        this.statusIcon = (ImageView) attrs[6];
        this.statusIcon.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 matches both mask 5 and mask 6 on the first executeBindings, so every view
            // gets its initial alpha and icon.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to clear the flags, so this check
            // and the clearing cannot interleave.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Copying and then zeroing inside the lock means a flag set by another thread after
            // this point is kept for the next pass instead of being lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean localEnabled = this.enabledState;
        Boolean localSelected = this.selectedState;

        long enabledBits = localDirtyFlags & 5L;
        boolean isEnabled;
        float labelAlpha;
        if (enabledBits != 0L) {
            isEnabled = false;
            if (localEnabled != null) {
                isEnabled = localEnabled;
            }
            if (enabledBits != 0L) {
                if (isEnabled) {
                    localDirtyFlags |= 256L;
                } else {
                    localDirtyFlags |= 128L;
                }
            }

            // A null enabledState counts as false, so the label, value and status icon fade to 0.3
            // until enabledState is set to true.
            labelAlpha = isEnabled ? 1.0f : 0.3f;
        } else {
            labelAlpha = 0f;
        }
        Drawable selectIcon = null;
        float titleAlpha = 0f;
        long selectedBits = localDirtyFlags & 6L;
        boolean isSelected = false;
        if (selectedBits != 0L) {
            if (localSelected != null) {
                isSelected = localSelected;
            }
            if (selectedBits != 0L) {
                if (isSelected) {
                    localDirtyFlags |= 80L;
                } else {
                    localDirtyFlags |= 40L;
                }
            }
            // The icon and the title fade both follow isSelected: true gives the selected drawable
            // and alpha 1.0, while false or null gives the unselected drawable and 0.3.
            selectIcon = com.bumptech.glide.c_2.m(this.checkIcon.getContext(), isSelected ? R.drawable.ic_check_selected : R.drawable.ic_check_unselect);
            titleAlpha = 1.0F;
            if (!isSelected) {
                titleAlpha = 0.3F;
            }
        }
        // Example: dirtyFlags 2 (selected only) gives 2 & 6 = 2, so the title, subtitle and icon
        // update, while 2 & 5 = 0 leaves the label group's alpha unchanged.
        if ((localDirtyFlags & 6L) != 0L) {
            if (ViewDataBinding.SDK_INT >= 11) {
                this.titleView.setAlpha(titleAlpha);
                this.subtitleView.setAlpha(titleAlpha);
            }
            this.checkIcon.setImageDrawable(selectIcon);
        }
        if ((localDirtyFlags & 5L) != 0L) {
            if (ViewDataBinding.SDK_INT >= 11) {
                this.labelView.setAlpha(labelAlpha);
                this.valueView.setAlpha(labelAlpha);
                this.statusIcon.setAlpha(labelAlpha);
            }
        }
    }
}

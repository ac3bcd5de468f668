/*
 * Base class for a data-bound price layout with a title, an icon, price text and two FrameLayout
 * buttons, plus button text, price text and a selected flag; setSelected is left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPriceBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FrameLayout applyButton;
    public final FrameLayout cancelButton;
    public final ImageView iconView;
    public final TextView priceView;
    public final TextView titleView;
    public String buttonText;
    public String priceText;
    public Boolean selected;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from field order: frame1 becomes cancelButton, frame2 becomes
     * applyButton and textView2 becomes priceView.
     */
    public AbstractPriceBinding(
            View root, TextView textView1, ImageView imageView, FrameLayout frame1, FrameLayout frame2, TextView textView2) {
        super(root);
        this.titleView = textView1;
        this.iconView = imageView;
        this.cancelButton = frame1;
        this.applyButton = frame2;
        this.priceView = textView2;
    }

    public abstract void setSelected(Boolean selected);
}

/*
 * Base class for a data-bound layout that exposes a title TextView, an icon ImageView, twenty-five
 * FrameLayout option slots and three limit option values. The constructor hands the root view to
 * ViewDataBinding and stores each child view by position. The three setters are abstract, so a
 * concrete subclass decides how each value is stored and when its views rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pion.tech.wifihotspot.util.LimitUtils$OptionBatteryLimit;
import pion.tech.wifihotspot.util.LimitUtils$OptionDataLimit;
import pion.tech.wifihotspot.util.LimitUtils$OptionTimeLimit;

public abstract class AbstractLimitBinding extends ViewDataBinding {
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final FrameLayout optionFrame1;
    public final FrameLayout optionFrame10;
    public final FrameLayout optionFrame11;
    public final FrameLayout optionFrame12;
    public final FrameLayout optionFrame13;
    public final FrameLayout optionFrame14;
    public final FrameLayout optionFrame15;
    public final FrameLayout optionFrame16;
    public final FrameLayout optionFrame17;
    public final FrameLayout optionFrame18;
    public final FrameLayout optionFrame19;
    public final FrameLayout optionFrame2;
    public final FrameLayout optionFrame20;
    public final FrameLayout optionFrame21;
    public final FrameLayout optionFrame22;
    public final FrameLayout optionFrame23;
    public final FrameLayout optionFrame24;
    public final FrameLayout optionFrame25;
    public final FrameLayout optionFrame3;
    public final FrameLayout optionFrame4;
    public final FrameLayout optionFrame5;
    public final FrameLayout optionFrame6;
    public final FrameLayout optionFrame7;
    public final FrameLayout optionFrame8;
    public final FrameLayout optionFrame9;
    public final TextView titleView;
    /**
     * These three fields are non-final and are left null here, so they hold values only after a
     * subclass setter or other code assigns them.
     */
    public LimitUtils$OptionBatteryLimit batteryLimit;
    public LimitUtils$OptionDataLimit dataLimit;
    public LimitUtils$OptionTimeLimit timeLimit;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters map by position: textView1 becomes titleView, imageView becomes iconView, and
     * frameN becomes optionFrameN for N from 1 to 25, even though the fields are declared in
     * string order (1, 10, 11, … 2, 20). Swapping two frame arguments silently swaps the slots
     * those fields point to.
     */
    public AbstractLimitBinding(
            View root, TextView textView1, ImageView imageView, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4, FrameLayout frame5, FrameLayout frame6, FrameLayout frame7, FrameLayout frame8, FrameLayout frame9, FrameLayout frame10, FrameLayout frame11, FrameLayout frame12, FrameLayout frame13, FrameLayout frame14, FrameLayout frame15, FrameLayout frame16, FrameLayout frame17, FrameLayout frame18, FrameLayout frame19, FrameLayout frame20, FrameLayout frame21, FrameLayout frame22, FrameLayout frame23, FrameLayout frame24, FrameLayout frame25) {
        // Java requires the super call to come first, so the root goes to ViewDataBinding before
        // any child field is assigned.
        super(root);
        this.titleView = textView1;
        this.iconView = imageView;
        this.optionFrame1 = frame1;
        this.optionFrame2 = frame2;
        this.optionFrame3 = frame3;
        this.optionFrame4 = frame4;
        this.optionFrame5 = frame5;
        this.optionFrame6 = frame6;
        this.optionFrame7 = frame7;
        this.optionFrame8 = frame8;
        this.optionFrame9 = frame9;
        this.optionFrame10 = frame10;
        this.optionFrame11 = frame11;
        this.optionFrame12 = frame12;
        this.optionFrame13 = frame13;
        this.optionFrame14 = frame14;
        this.optionFrame15 = frame15;
        this.optionFrame16 = frame16;
        this.optionFrame17 = frame17;
        this.optionFrame18 = frame18;
        this.optionFrame19 = frame19;
        this.optionFrame20 = frame20;
        this.optionFrame21 = frame21;
        this.optionFrame22 = frame22;
        this.optionFrame23 = frame23;
        this.optionFrame24 = frame24;
        this.optionFrame25 = frame25;
    }

    /**
     * Abstract, so each concrete binding chooses how a new limit value is stored and whether it
     * triggers a rebind.
     */
    public abstract void setBatteryLimit(LimitUtils$OptionBatteryLimit batteryLimit);

    public abstract void setDataLimit(LimitUtils$OptionDataLimit dataLimit);

    public abstract void setTimeLimit(LimitUtils$OptionTimeLimit timeLimit);
}

/*
 * Base for a toggle row binding: it keeps the passed-in label, control, icon and two frame views
 * in final fields, and exposes toggled state, text and subtext for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ToggleBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int INITIAL_VALUE;
  
  /**
   * Boxed, so it can be null as well as true or false.
   */
  public Boolean mToggled;
  
  public String mText;
  
  public String mSubtext;
  
  public final TextView control;
  
  public final ImageView icon;
  
  public final FrameLayout container;
  
  public final FrameLayout rightContainer;
  
  public final TextView label;
  
  static {
    INITIAL_VALUE = 0;
  }
  
  public ToggleBaseBinding(View view, TextView control, ImageView icon, FrameLayout container, FrameLayout rightContainer, TextView label) {
    super(view);
    this.control = control;
    this.icon = icon;
    this.container = container;
    this.rightContainer = rightContainer;
    this.label = label;
  }
  
  public abstract void setToggled(Boolean toggled);
}

/*
 * Base class for a data-bound layout with an icon and two LinearLayout panels; it holds enabled
 * and selected flags as nullable Booleans that a subclass reads when it binds its views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractOptionBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public Boolean enabledState;
    public Boolean selectedState;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractOptionBinding(View root, ImageView imageView, LinearLayout linear1, LinearLayout linear2) {
        super(root);
        this.iconView = imageView;
        this.leftPanel = linear1;
        this.rightPanel = linear2;
    }
}

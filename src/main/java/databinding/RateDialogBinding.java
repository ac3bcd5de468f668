/*
 * Inflates layout dialog_rate and resolves its views by id in one step. The constructor is
 * private, so inflate is the only way to get an instance. Callers then use the returned fields to
 * drive the five stars, the title, the picture and the rate button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.piontech.wifi.hotspot.wifihotspot.R;

/** View binding of layout dialog_rate: the five stars, the title, the picture and the rate button. */
public final class RateDialogBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView btnRate;
    @NonNull public final ImageView imgRate;
    @NonNull public final ImageView ivStart1;
    @NonNull public final ImageView ivStart2;
    @NonNull public final ImageView ivStart3;
    @NonNull public final ImageView ivStart4;
    @NonNull public final ImageView ivStart5;
    @NonNull public final TextView tvTitle;
    @NonNull public final View vLineLeft;
    @NonNull public final View vLineRight;

    /**
     * Each findViewById runs once, here. Despite the non-null annotations, a field is null
     * whenever dialog_rate lacks its id, so any rename in the layout must be matched in this
     * lookup.
     */
    private RateDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        btnRate = rootView.findViewById(R.id.btnRate);
        imgRate = rootView.findViewById(R.id.imgRate);
        ivStart1 = rootView.findViewById(R.id.ivStart1);
        ivStart2 = rootView.findViewById(R.id.ivStart2);
        ivStart3 = rootView.findViewById(R.id.ivStart3);
        ivStart4 = rootView.findViewById(R.id.ivStart4);
        ivStart5 = rootView.findViewById(R.id.ivStart5);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        vLineLeft = rootView.findViewById(R.id.vLineLeft);
        vLineRight = rootView.findViewById(R.id.vLineRight);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false the root is not added to parent even when one is given. parent
        // only supplies layout params, so the caller must attach or show the root itself.
        return new RateDialogBinding(inflater.inflate(R.layout.dialog_rate, parent, false));
    }
}

package kotlin.reflect;

import android.view.View;

/** View helpers of the app under a compiled name (Java: Kotlin may not declare this package). */
public final class y_2 {
    private y_2() {}

    /** Shows the view. */
    public static void y(View view) {
        view.setVisibility(View.VISIBLE);
    }
}

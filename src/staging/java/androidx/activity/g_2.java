/*
 * Callback for when a context becomes available: it ignores the given context and calls
 * ComponentActivity.f with the stored activity.
 */
package androidx.activity;

import android.content.Context;

public final class g_2 implements androidx.activity.contextaware.d_2 {
    public final ComponentActivity a;

    public g_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override // androidx.activity.contextaware.d_2
    public final void a(Context context) {
        ComponentActivity.f(this.a);
    }
}

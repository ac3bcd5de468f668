/*
 * Relays view-tree scroll changes to PipHintTrackerKt$trackPipAnimationHintView$flow$1.f with the
 * stored channel and view; the callback receives no arguments, so the view is kept here.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewTreeObserver;

public final class b0_2 implements ViewTreeObserver.OnScrollChangedListener {
    public final kotlinx.coroutines.channels.p_2 a;
    public final View b;

    public b0_2(kotlinx.coroutines.channels.p_2 channel, View view) {
        this.a = channel;
        this.b = view;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        PipHintTrackerKt$trackPipAnimationHintView$flow$1.f(this.a, this.b);
    }
}

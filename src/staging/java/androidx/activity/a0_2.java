/*
 * Forwards each layout change of a view, with its new and old bounds, to
 * PipHintTrackerKt$trackPipAnimationHintView$flow$1.d along with the stored channel.
 */
package androidx.activity;

import android.view.View;

public final class a0_2 implements View.OnLayoutChangeListener {
    public final kotlinx.coroutines.channels.p_2 a;

    public a0_2(kotlinx.coroutines.channels.p_2 channel) {
        this.a = channel;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PipHintTrackerKt$trackPipAnimationHintView$flow$1.d(this.a, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}

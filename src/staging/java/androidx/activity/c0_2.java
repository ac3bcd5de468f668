/*
 * Keeps the scroll and layout listeners registered on a view only while it is attached to a
 * window. On attach it first sends the view's current global visible rectangle to the channel, so
 * a value is sent before any scroll or layout event.
 */
package androidx.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class c0_2 implements View.OnAttachStateChangeListener {
    public final kotlinx.coroutines.channels.p_2 a;
    public final View b;
    public final ViewTreeObserver.OnScrollChangedListener c;
    public final View.OnLayoutChangeListener d;

    public c0_2(kotlinx.coroutines.channels.p_2 channel, View view, b0_2 scrollListener, a0_2 layoutListener) {
        this.a = channel;
        this.b = view;
        this.c = scrollListener;
        this.d = layoutListener;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        Rect rect = new Rect();
        View view = this.b;
        view.getGlobalVisibleRect(rect);
        ((kotlinx.coroutines.channels.g_2) this.a).o(rect);
        view.getViewTreeObserver().addOnScrollChangedListener(this.c);
        view.addOnLayoutChangeListener(this.d);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        // Removing both listeners stops events from reaching the channel until the next attach
        // adds them again.
        v.getViewTreeObserver().removeOnScrollChangedListener(this.c);
        v.removeOnLayoutChangeListener(this.d);
    }
}

/*
 * Close-button handler for a native ad: it sets a flag, hides the container and reports onClosed.
 */
package pion.datlt.libads.admob.ads;

import android.view.View;
import android.widget.FrameLayout;

import callbacks.AdCallback;

public final class CloseClickListener implements View.OnClickListener {
    public final FrameLayout containerView;
    public final AdCallback listener;

    public CloseClickListener(FrameLayout frameLayout, AdCallback adCallback) {
        this.containerView = frameLayout;
        this.listener = adCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag is static on NativeAds, so every native ad in the process shares it.
        NativeAds.closeClicked = true;
        // 8 is View.GONE, so the container also stops taking layout space.
        this.containerView.setVisibility(8);
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onClosed();
        }
    }
}

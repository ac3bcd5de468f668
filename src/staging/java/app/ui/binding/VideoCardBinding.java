/*
 * View binding for a card whose ConstraintLayout root holds an image, a frame and two overlay
 * views. The overlays are typed View so that both layout shapes fit the same fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingBase;

public final class VideoCardBinding implements ViewBindingBase {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final ImageView imageView;
    public final View topOverlay;
    public final View bottomOverlay;

    public VideoCardBinding(
            ConstraintLayout layout,
            ImageView image,
            FrameLayout frame,
            FrameLayout top,
            FrameLayout bottom) {
        this.rootLayout = layout;
        this.imageView = image;
        this.frameContainer = frame;
        this.topOverlay = top;
        this.bottomOverlay = bottom;
    }

    /**
     * Here the overlay ImageView fills topOverlay and the VideoView fills bottomOverlay, where the
     * other constructor stores two FrameLayouts in those fields.
     */
    public VideoCardBinding(
            ConstraintLayout layout,
            ImageView image,
            ImageView overlayImage,
            VideoView video,
            FrameLayout container) {
        this.rootLayout = layout;
        this.imageView = image;
        this.topOverlay = overlayImage;
        this.bottomOverlay = video;
        this.frameContainer = container;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}

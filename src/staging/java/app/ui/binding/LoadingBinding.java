/*
 * Holds the loading screen's root ConstraintLayout and its LoadingView as given to the
 * constructor; getRoot returns that root so callers can attach the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingBase;

import pion.tech.wifihotspot.framework.presentation.splash.LoadingView;

public final class LoadingBinding implements ViewBindingBase {
  public final ConstraintLayout rootView;
  
  public final LoadingView loadingView;
  
  public LoadingBinding(ConstraintLayout rootView, LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }
  
  @Override
  public final View getRoot() {
    return this.rootView;
  }
}

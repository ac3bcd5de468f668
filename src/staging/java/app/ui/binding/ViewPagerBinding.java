/*
 * Holds a layout whose root is a ViewPager2 along with a viewPager reference; getRoot returns
 * rootView so callers can attach the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import viewbinding.ViewBindingBase;

public final class ViewPagerBinding implements ViewBindingBase {
  public final ViewPager2 rootView;
  
  public final ViewPager2 viewPager;
  
  public ViewPagerBinding(ViewPager2 rootView, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }
  
  @Override
  public final View getRoot() {
    return this.rootView;
  }
}

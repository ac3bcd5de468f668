/*
 * Picks the binding class for an inflated data-binding layout by matching the layout id together
 * with the tag that the layout's root view carries, so the id alone is not enough to get a
 * binding.
 */
package androidx.databinding;

import android.view.View;

import pion.tech.wifihotspot.R;
import pion.tech.wifihotspot.databinding.FragmentChooseVersionBindingImpl;
import pion.tech.wifihotspot.databinding.FragmentConfigBindingImpl;
import pion.tech.wifihotspot.databinding.FragmentHomeBindingImpl;
import pion.tech.wifihotspot.databinding.FragmentSuccessBindingImpl;
import pion.tech.wifihotspot.databinding.PagerOnboard5BindingImpl;

/**
 * The app's data-binding layouts and their bindings (what the data-binding compiler generates for
 * an app). A root view without the layout's "layout/<name>_0" tag is refused.
 */
class DataBinderMapperImpl {
    /**
     * The pairs are checked in order and the first match returns. Both the id and the exact tag
     * string must agree: fragment_home with tag "layout/fragment_home_0" yields
     * FragmentHomeBindingImpl, while the same id on a view with a null tag falls through every
     * check.
     */
    static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_config && "layout/fragment_config_0".equals(tag)) {
            return new FragmentConfigBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_home && "layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_choose_version && "layout/fragment_choose_version_0".equals(tag)) {
            return new FragmentChooseVersionBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_success && "layout/fragment_success_0".equals(tag)) {
            return new FragmentSuccessBindingImpl(component, view);
        }
        if (layoutId == R.layout.pager_onboard_5 && "layout/pager_onboard_5_0".equals(tag)) {
            return new PagerOnboard5BindingImpl(component, view);
        }
        // Reached for an unknown layout id, for a known id whose tag differs, and for a view with
        // no tag. The message carries both values so the mismatch shows in the exception.
        throw new IllegalArgumentException("No binding for layout " + layoutId + " with tag " + tag);
    }
}

package di

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.internal.GeneratedComponent
import pion.tech.wifihotspot.framework.presentation.common.MainNavHostFragmentInjector

/** The fragment component of a Hilt fragment; it injects MainNavHostFragment. */
class FragmentComponentImpl(val singletonComponent: AppComponent, val fragment: Fragment) :
    FragmentComponent, GeneratedComponent, MainNavHostFragmentInjector

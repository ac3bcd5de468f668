/*
 * Builds fragments by class name for a FragmentManager. SplashFragment gets the injected Glide
 * RequestManager through its constructor and a Bundle whose "key" entry is set. Every other class
 * name falls back to the default FragmentFactory, which calls the class's no-argument constructor.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import pion.tech.wifihotspot.framework.presentation.splash.SplashFragment

class MainFragmentFactory @Inject constructor(
    private val glide: RequestManager
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            SplashFragment::class.java.name -> {
                SplashFragment(glide).apply {
                    arguments = Bundle().apply {
                        putString("key", "check new")
                    }
                }
            }
            else -> super.instantiate(classLoader, className)
        }
    }

}

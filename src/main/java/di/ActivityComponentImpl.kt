/*
 * Lets a Hilt activity create components for its fragments. Each call to fragmentComponentBuilder
 * returns a new builder, which must receive the fragment before build is called.
 */
package di

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/** The activity component: builds the component of each Hilt fragment the activity hosts. */
class ActivityComponentImpl(val singletonComponent: AppComponent, val activity: Activity) :
    GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * A new builder object is made per call, so two fragments never share the fragment reference a
     * builder holds.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
        // Calling build before fragment(...) makes the !! throw a NullPointerException. The new
        // component is tied to the app's singleton component.
        override fun build(): FragmentComponent = FragmentComponentImpl(singletonComponent, fragment!!)
    }
}

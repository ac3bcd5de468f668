package di

import android.app.Application
import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent

/** Provides the application context to the app's components. */
class ApplicationContextModule(val applicationContext: Context) {
    val context: Context get() = applicationContext
}

/**
 * The singleton component of the app's hand-written Hilt graph. No module turns the fragment
 * getContext() fix off, so its set of flags is empty.
 */
class AppComponent(app: Application) : MyApplicationInjector, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    val applicationContextModule = ApplicationContextModule(app)
    val contextModule: ApplicationContextModule get() = applicationContextModule

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
}

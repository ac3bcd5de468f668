package di

import android.app.Application
import android.content.Context

/** Provides the application context to the app's components. */
class ApplicationContextModule(val applicationContext: Context) {
    val context: Context get() = applicationContext
}

/** The singleton component of the app's hand-written Hilt graph. */
class AppComponent(app: Application) : MyApplicationInjector {
    val applicationContextModule = ApplicationContextModule(app)
    val contextModule: ApplicationContextModule get() = applicationContextModule
}

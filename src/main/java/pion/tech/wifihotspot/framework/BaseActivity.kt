package pion.tech.wifihotspot.framework

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import di.ActivityComponentImpl
import di.AppComponent

/** The Hilt activity base: hands the activity component to the Hilt fragments it hosts. */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val activityComponent by lazy {
        ActivityComponentImpl((application as GeneratedComponentManager<*>).generatedComponent() as AppComponent, this)
    }

    override fun generatedComponent(): Any = activityComponent
}

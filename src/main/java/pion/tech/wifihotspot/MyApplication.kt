/*
 * Starts the application: it builds its dependency component on demand, copies a
 * shared-preferences store and its editor into a static holder, then forces the day theme and
 * starts the in-app purchase connector. onCreate calls inject first, and inject calls the platform
 * onCreate, so the holder is filled before updateNightMode and IapConnector.initIap run. The
 * injected flag stops the holder from being assigned twice on one instance.
 */
package pion.tech.wifihotspot

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

import pion.tech.wifihotspot.util.SharedPreferencesHolder
import com.example.libiap.IapConnector

import dagger.hilt.internal.GeneratedComponentManager

import contexts.ContextUtils

import dagger.hilt.android.internal.managers.ApplicationComponentManager

import di.AppComponent

import theme.ThemeDelegate
import theme.ThemeDelegateImpl

class MyApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * Set to true before the lookups, so a lookup that throws still marks setup as done.
     */
    var injected = false
    /**
     * The lambda builds AppComponent around this application; generatedComponent below returns the
     * manager's component.
     */
    val componentManager = ApplicationComponentManager {
        AppComponent(this@MyApplication)
    }

    // Runs once: hands the app's shared preferences and their editor to the
    // static holder, then always forwards to the platform onCreate.
    fun inject() {
        if (!injected) {
            injected = true
            val appComponent = componentManager.generatedComponent() as AppComponent
            val appContext = ContextUtils.applicationContextOf(appComponent.contextModule.context)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            val prefs = appContext.getSharedPreferences("CLEAN_PREFERENCES", MODE_PRIVATE)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            val appContext2 = ContextUtils.applicationContextOf(appComponent.contextModule.context)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            // This looks up the same private "CLEAN_PREFERENCES" file a second time, so the editor
            // writes to the store the holder reads.
            val prefs2 = appContext2.getSharedPreferences("CLEAN_PREFERENCES", MODE_PRIVATE)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            val editor = prefs2.edit()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            SharedPreferencesHolder.sharedPreferences = prefs
            SharedPreferencesHolder.editor = editor
        }
        super.onCreate()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        inject()
        updateNightMode()
        // Purchase setup runs last, after the preferences and the theme are in place.
        IapConnector.initIap(this)
    }

    // Sets the default night mode to MODE_NIGHT_NO and reapplies it to every delegate still alive.
    private fun updateNightMode() {
        // Skips the lock and the loop entirely when the mode is already MODE_NIGHT_NO.
        if (ThemeDelegate.nightMode != AppCompatDelegate.MODE_NIGHT_NO) {
            ThemeDelegate.nightMode = AppCompatDelegate.MODE_NIGHT_NO
            // The lock is held for the whole loop so the delegate list cannot change during the
            // walk.
            synchronized(ThemeDelegate.delegatesLock) {
                for (reference in ThemeDelegate.activeDelegates) {
                    val delegate = reference.get()
                    // Weak references whose delegate has been collected are skipped.
                    if (delegate != null) {
                        (delegate as ThemeDelegateImpl).applyDayNight(true, true)
                    }
                }
            }
        }
    }
}

package theme

import androidx.appcompat.app.AppCompatDelegate
import java.lang.ref.WeakReference

/**
 * The app-wide night mode, kept by AppCompat. Setting it makes AppCompat reapply the mode to
 * its own live delegates, so [activeDelegates] holds only delegates registered here.
 */
abstract class ThemeDelegate {
    companion object {
        var nightMode: Int
            get() = AppCompatDelegate.getDefaultNightMode()
            set(value) = AppCompatDelegate.setDefaultNightMode(value)
        val delegatesLock = Any()
        val activeDelegates = ArrayList<WeakReference<ThemeDelegate>>()
    }
}

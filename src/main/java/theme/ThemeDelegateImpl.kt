package theme

import androidx.appcompat.app.AppCompatDelegate

/** A delegate that follows the app-wide night mode. */
class ThemeDelegateImpl(private val delegate: AppCompatDelegate) : ThemeDelegate() {
    fun applyDayNight(allowRecreation: Boolean, isLocalesApplied: Boolean): Boolean {
        delegate.localNightMode = nightMode
        return delegate.applyDayNight()
    }
}

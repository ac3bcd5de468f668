package pion.tech.wifihotspot.util

import android.content.SharedPreferences

/** The app's static holder of its one preferences file (CLEAN_PREFERENCES) and its editor. */
object SharedPreferencesHolder {
    @JvmStatic
    lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    lateinit var editor: SharedPreferences.Editor
}

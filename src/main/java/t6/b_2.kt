package t6

import android.content.Context

/** Reads a raw resource as text (the Remote Config defaults longtext / longtext2). */
object b_2 {
    @JvmStatic
    fun w(rawResId: Int, context: Context): String =
        context.resources.openRawResource(rawResId).bufferedReader().use { it.readText() }
}

package t6

import android.content.Context

object b_2 {
    /** The text of the raw resource [rawResId]. */
    @JvmStatic
    fun w(rawResId: Int, context: Context): String =
        context.resources.openRawResource(rawResId).bufferedReader().use { it.readText() }
}

package contexts

import android.content.Context

object ContextUtils {
    /** The application context behind [context], or [context] itself when it has none. */
    @JvmStatic
    fun applicationContextOf(context: Context?): Context? = context?.applicationContext ?: context
}

package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** A notification set field by field, then built with [NotificationCompat.Builder]. */
class NotifBuilder(private val context: Context, private val channelId: String) {
    var priority = 0
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null

    /** Only its small icon is read. */
    val notification = Notification()
    private var style: NotifStyle? = null
    private var flags = 0

    fun setStyle(style: NotifStyle) {
        this.style = style
    }

    fun setFlag(flag: Int) {
        flags = flags or flag
    }

    fun build(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setPriority(priority)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setSmallIcon(notification.icon)
        style?.let { builder.setStyle(NotificationCompat.BigTextStyle().bigText(it.bigText)) }
        return builder.build().also { it.flags = it.flags or flags }
    }

    companion object {
        /** Cuts a text to the 5120 characters a notification keeps. */
        fun cleanText(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}

/** The expanded text of a [NotifBuilder] notification. */
class NotifStyle {
    var bigText: CharSequence? = null
}

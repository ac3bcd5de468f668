/*
 * Callback pair reporting an image download's success, or failure with a message.
 */
package pion.tech.wifihotspot.util

interface DownloadImageListener {
    fun onDownloadSuccess()
    fun onDownloadFailed(error: String)
}

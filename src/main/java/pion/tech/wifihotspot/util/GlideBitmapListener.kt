/*
 * Callback receiving the Bitmap once a Glide load succeeds; it has no failure callback.
 */
package pion.tech.wifihotspot.util

import android.graphics.Bitmap

interface GlideBitmapListener {
    fun onLoadSuccess(bitmap: Bitmap)
}

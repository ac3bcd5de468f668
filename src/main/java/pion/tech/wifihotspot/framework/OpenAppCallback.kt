package pion.tech.wifihotspot.framework

import android.view.View
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.ViewHelper

// Cập nhật view phủ khi quảng cáo mở ứng dụng bắt đầu hiển thị hoặc đóng
class OpenAppCallback(private val mainActivity: MainActivity, private val callbackId: Int) :
    () -> Unit {
    /**
     * callbackId 1 marks an ad starting, 0 an ad showing, and 2 an ad closing.
     */
    override fun invoke() {
        when (callbackId) {
            // Ids 0 and 1 call ViewHelper.show on the overlay view. Every other id calls ViewHelper.gone.
            0 -> {
                ViewHelper.show(mainActivity.findViewById<View>(R.id.viewShowOpenApp))
            }

            1 -> {
                ViewHelper.show(mainActivity.findViewById<View>(R.id.viewShowOpenApp))
            }

            else -> {
                ViewHelper.gone(mainActivity.findViewById<View>(R.id.viewShowOpenApp))
            }
        }
    }
}

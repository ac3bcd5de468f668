package pion.tech.wifihotspot.framework

import android.view.View
import co.piontech.wifi.hotspot.wifihotspot.R
import kotlinx.coroutines.flow.internal.b_2

// Cập nhật view phủ khi quảng cáo mở ứng dụng bắt đầu hiển thị hoặc đóng
class OpenAppCallback(private val mainActivity: MainActivity, private val callbackId: Int) :
    () -> Unit {
    /**
     * callbackId 1 marks an ad starting, 0 an ad showing, and 2 an ad closing.
     */
    override fun invoke() {
        when (callbackId) {
            // Ids 0 and 1 call b_2.l on the overlay view. Every other id calls b_2.f.
            0 -> {
                b_2.l(mainActivity.findViewById<View>(R.id.viewShowOpenApp))
            }

            1 -> {
                b_2.l(mainActivity.findViewById<View>(R.id.viewShowOpenApp))
            }

            else -> {
                b_2.f(mainActivity.findViewById<View>(R.id.viewShowOpenApp))
            }
        }
    }
}

package pion.tech.wifihotspot.framework

import android.os.Handler
import android.os.Looper
import ads2.AppFlags
import appstate.LiveDataHolder
import com.example.libiap.model.ProductModel
import pion.tech.wifihotspot.util.SharedPreferencesHolder

/**
 * Xử lý sau khi người dùng mua Premium thành công.
 */
class PremiumPurchaseHandler(private val activity: MainActivity) {

    fun onProductPurchased(productModel: ProductModel) {
        // Cập nhật trạng thái premium
        LiveDataHolder.isPremium = true
        AppFlags.isPremium = true

        // Lưu trạng thái premium vào SharedPreferences
        SharedPreferencesHolder.editor.putBoolean("isPremium", true).commit()

        // commit() writes synchronously, so the stored premium flag is already saved when the
        // delayed main-thread task runs 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed(
            HomeAfterPurchaseTask(activity),
            500
        )
    }

}

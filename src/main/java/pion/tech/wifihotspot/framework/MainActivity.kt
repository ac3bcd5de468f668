package pion.tech.wifihotspot.framework

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.TrafficStats
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import appstate.LiveDataHolder
import co.piontech.wifi.hotspot.wifihotspot.R
import com.appsflyer.AppsFlyerLib
import pion.tech.wifihotspot.util.PrefUtil
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import com.example.libiap.IapConnector
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import app.ads.AdsHolder
import hotspot.isHotspotOn
import app.hotspot.actions.RateDialogTask
import kotlinx.coroutines.flow.MutableStateFlow
import app.ads.AdsManager
import app.ads.AttributionRequestListener
import app.ads.ResumeAdsObserver
import pion.tech.wifihotspot.framework.presentation.common.CommonViewModel
import pion.tech.wifihotspot.receiver.HotspotStateReceiver
import pion.tech.wifihotspot.util.Constant.RemoteConfigState
import ads2.AppFlags

/**
 * Hosts the navigation graph and starts ads, Remote Config and the purchase listener. Hotspot
 * state comes from a receiver that is registered in onResume and removed in onDestroy.
 */
class MainActivity : BaseActivity() {
    // Sử dụng by viewModels delegate để khởi tạo CommonViewModel một cách lười biếng (lazy)
    private val viewModel: CommonViewModel by viewModels()

    // Khởi tạo BroadcastReceiver để nhận thông báo thay đổi trạng thái hotspot
    val hotspotStateReceiver = HotspotStateReceiver()
    // Added to IapConnector.purchaseListeners in onCreate and removed again in onDestroy.
    private val purchaseHandler = PremiumPurchaseHandler(this)
    // Khởi tạo Firebase Remote Config
    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    // Khởi tạo mã yêu cầu quyền
    val postNotificationRequestCode: Int = 101
    val otherPermissionRequestCode: Int = 102

    // Callback cho kết quả yêu cầu quyền
    lateinit var permissionCallback: (Boolean) -> Unit

    companion object {
        /**
         * Shared hotspot on/off state. onResume resyncs it with the real state, so collectors may
         * briefly see a stale value.
         */
        @JvmField
        val hotspotState = MutableStateFlow(false)

        @JvmField
        var isJustChangedLanguage = false

        @JvmField
        var extraFlag = false

        // Đặt ngôn ngữ cho toàn ứng dụng theo language tag
        @JvmStatic
        fun setAppLanguage(languageTag: String) {
            // Applies to every AppCompat activity, and AppCompat recreates started activities so
            // they pick up the new locale.
            val locales: LocaleListCompat = LocaleListCompat.forLanguageTags(languageTag)
            AppCompatDelegate.setApplicationLocales(locales)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Đặt layout content cho activity
        setContentView(R.layout.activity_main)

        // Kiểm tra trạng thái của hotspot và phiên làm việc trước đó
        checkHotspotStateAndSession()

        // Khởi tạo AdsManager để quản lý quảng cáo
        initAds()

        // Tải Remote Config, đăng ký listener mua hàng và xử lý action của intent
        checkForActivityInitialization()

        // Xóa action sau khi đã xử lý
        intent.action = Intent.ACTION_MAIN
    }

    override fun onDestroy() {
        super.onDestroy()
        // Gỡ bỏ đăng ký receiver khi activity bị hủy
        applicationContext.unregisterReceiver(hotspotStateReceiver)
        IapConnector.purchaseListeners.remove(purchaseHandler)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Xử lý kết quả của yêu cầu quyền
        val result = when (requestCode) {
            // An empty grantResults, which arrives when the request is cancelled, counts as denied.
            // Unknown request codes count as granted.
            postNotificationRequestCode -> grantResults.isNotEmpty() && grantResults.all { it != PackageManager.PERMISSION_DENIED }
            otherPermissionRequestCode -> grantResults.isNotEmpty() && grantResults.none { it == PackageManager.PERMISSION_DENIED }
            else -> true
        }
        // permissionCallback is lateinit. If a result arrives before any request set it, the
        // access throws and the exception is swallowed here.
        try {
            // Gọi callback với kết quả
            permissionCallback(result)
        } catch (e: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()
        // Đăng ký lại receiver khi activity được tiếp tục
        val intentFilter = IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED")
        // Registered on the application context, so it must be removed there as well, which
        // onDestroy does.
        applicationContext.registerReceiver(hotspotStateReceiver, intentFilter)

        // Đồng bộ trạng thái hotspot hiện tại
        if (hotspotState.value != applicationContext.isHotspotOn()) {
            // Resync in case the hotspot changed while no broadcast reached the receiver.
            hotspotState.value = applicationContext.isHotspotOn()
        }
    }

    // Yêu cầu quyền gửi thông báo (Android 13 trở lên), các phiên bản cũ hơn coi như đã cấp
    fun requestNotificationPermission(listener: (Boolean) -> Unit) {
        // Stored first so onRequestPermissionsResult can reach it. Below API 33 this permission is
        // not requested at runtime, so the listener gets true at once.
        permissionCallback = listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), postNotificationRequestCode)
        } else {
            listener(true)
        }
    }

    /**
     * Needs the layout from setContentView. The cast throws if the container does not hold a
     * NavHostFragment.
     */
    private fun getNavController(): NavController {
        // Lấy NavController để điều hướng giữa các Fragment
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.fragmentContainerMain
        ) as NavHostFragment
        return navHostFragment.navController
    }


    /**
     * Keeps the stored session in step with the actual hotspot. Hotspot on records a session start
     * (flag, current time, total sent bytes); hotspot off with PrefUtil.isHotspotEnable true resets all three to
     * false/0.
     */
    private fun checkHotspotStateAndSession() {
        // Kiểm tra trạng thái bật/tắt của hotspot khi bắt đầu
        if (applicationContext.isHotspotOn() && !PrefUtil.isHotspotEnable) {
            SharedPreferencesHolder.editor.putBoolean("isHotspotEnable", true).commit()
            val startTime = System.currentTimeMillis()
            SharedPreferencesHolder.editor.putLong("timeStartHotspotSession", startTime).commit()
            // TrafficStats.getTotalTxBytes() counts bytes since device boot and can return
            // UNSUPPORTED (-1).
            SharedPreferencesHolder.editor.putLong(
                "dataStartHotspotSession", TrafficStats.getTotalTxBytes()
            ).commit()
        } else if (!applicationContext.isHotspotOn() && PrefUtil.isHotspotEnable) {
            SharedPreferencesHolder.editor.putBoolean("isHotspotEnable", false).commit()
            SharedPreferencesHolder.editor.putLong("timeStartHotspotSession", 0).commit()
            SharedPreferencesHolder.editor.putLong("dataStartHotspotSession", 0).commit()
        }
    }


    /**
     * Must run after setContentView, because getNavController reads the inflated container.
     */
    private fun initAds() {
        // Khởi tạo danh sách ID cho mục đích quảng cáo
        val appIds = arrayListOf(getString(R.string.admob_app_id))
        // Lấy NavController từ Fragment chứa container
        val navController = getNavController()

        Log.d("CHECTHREAD", "init: call from function 1")
        AppFlags.isDebugLog = false
        AppFlags.isTestMode = false
        // Khởi tạo AppsFlyer
        try {
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)
            AppsFlyerLib.getInstance().start(this, "YOUR_APPSFLYER_DEV_KEY", AttributionRequestListener())
            AppsFlyerLib.getInstance().setDebugLog(AppFlags.isDebugLog)
        } catch (e: Exception) {
        }
        Log.d("CHECTHREAD", "init: call from function 2")

        // Dùng lại AdsManager đã có hoặc tạo mới nếu chưa được khởi tạo
        val existingManager = runCatching { AdsManager.instance }.getOrNull()
        // A controller can survive from an earlier activity instance, so it is rebound to this one
        // instead of being replaced.
        if (existingManager != null) {
            existingManager.activity = this
            existingManager.appIds = appIds
            existingManager.packageName = packageName
        } else {
            AdsManager.instance = AdsManager(this, appIds, packageName)
        }
        Log.d("CHECTHREAD", "init: call from function 3")

        // Theo dõi màn hình hiện tại của NavController
        AdsManager.currentDestinationId = navController.currentDestination?.id ?: -1
        try {
            // Removed before adding so the same listener is not attached twice. Removing one that
            // is not attached does nothing.
            navController.removeOnDestinationChangedListener(AdsManager.instance.destinationListener)
        } catch (e: Throwable) {
        }
        navController.addOnDestinationChangedListener(AdsManager.instance.destinationListener)
    }


    private fun checkForActivityInitialization() {
        // Đánh dấu Remote Config đang tải và đặt thời gian chờ tối đa
        LiveDataHolder.remoteConfigState.postValue(RemoteConfigState.LOADING)
        // Guards initAdsConfig so it runs exactly once, whichever comes first: the timeout or
        // fetch completion. Both run on the main thread.
        var handledFlag = false
        val handler = Handler(Looper.getMainLooper())
        val finishActionRunnable = Runnable {
            if (!handledFlag) {
                handledFlag = true
                initAdsConfig()
            }
        }
        // Caps the wait at 7000 ms. If Remote Config has not answered by then, the current values,
        // defaults included, are used.
        handler.postDelayed(finishActionRunnable, 7000)
        // Cấu hình Firebase Remote Config
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })

        // Thiết lập các giá trị mặc định cho Remote Config
        val configAdsDefault = resources.openRawResource(R.raw.longtext).bufferedReader().use { it.readText() }
        val admobIdDefault = resources.openRawResource(R.raw.longtext2).bufferedReader().use { it.readText() }
        // These defaults apply until a fetch is activated and whenever fetching fails.
        val defaultRemoteConfig = mapOf(
            "admob_id" to admobIdDefault,
            "config_ads" to configAdsDefault,
            "is_new_id_language" to false,
            "is_new_id_onboard" to false,
        )
        remoteConfig.setDefaultsAsync(defaultRemoteConfig)

        // Tải dữ liệu từ Firebase Remote Config và kích hoạt
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) {
                if (!handledFlag) {
                    handledFlag = true
                    // Cancels the pending timeout now that the fetch has finished, whether it
                    // succeeded or failed.
                    handler.removeCallbacks(finishActionRunnable)
                    initAdsConfig()
                }
            }

        // Đăng ký listener cho các thay đổi trong giao dịch in-app
        IapConnector.purchaseListeners.add(purchaseHandler)

        // Both premium flags start from the persisted value, defaulting to false.
        LiveDataHolder.isPremium = SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false)
        AppFlags.isPremium = SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false)

        val navController = getNavController()
        intent?.action?.let { action ->
            when (action) {
                "afterChangeLanguageFromSetting" -> {
                    LiveDataHolder.isChangeLanguageFromSetting = true
                    isJustChangedLanguage = true
                    try {
                        // inclusive=false keeps splashFragment on top of the stack.
                        navController.popBackStack(R.id.splashFragment, false)
                    } catch (e: Throwable) {
                    }
                }

                "afterChangeLanguageFromFirstOpen" -> {
                    isJustChangedLanguage = true
                    SharedPreferencesHolder.editor.putBoolean("isJustChangeLanguageFromSplash", true).commit()
                    try {
                        navController.navigate(R.id.onBoardFragment)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    fun registerOpenAdsObserver() {
        // Lấy AdsManager instance
        val adManager = AdsHolder.getAdsManager()
        // Đăng ký quan sát ứng dụng để xử lý quảng cáo khi ứng dụng tiếp tục
        // Resume-ad handling starts only when this is called, once per activity (Home calls it on
        // every visit); it lifts the block that keeps resume ads off until then.
        if (AdsManager.resumeAdsLifecycle === lifecycle) return
        AdsManager.resumeAdsLifecycle = lifecycle
        AdsManager.skipResumeAd = false
        lifecycle.addObserver(
            ResumeAdsObserver(
                adsIdList = listOf("appresume_openad1", "appresume_openad2", "appresume_openad3"),
                adsManager = adManager,
                onStartToShowAds = OpenAppCallback(this, 1),
                lifecycle = lifecycle,
                onShowAds = OpenAppCallback(this, 0),
                onCloseAds = OpenAppCallback(this, 2),
                onPaidEvent = { }
            )
        )
    }

    /**
     * Each read is guarded on its own, so a failure with config_ads still lets admob_id apply.
     * DONE is posted even if both fail.
     */
    fun initAdsConfig() {
        try {
            val configAds = remoteConfig.getString("config_ads")
            AdsHolder.setConfigAds(configAds)
        } catch (th: Throwable) {
        }

        try {
            val admobId = remoteConfig.getString("admob_id")
            AdsHolder.getAdsManager().loadJsonAds(arrayListOf(admobId))
        } catch (th: Throwable) {
        }
        val adManager = AdsHolder.getAdsManager()
        val spaceNames = listOf("afterinterstitial_native")
        AdsManager.preloadSpaces(this, "afterinterstitial", spaceNames)
        adManager.afterInterstitialAction = RateDialogTask(spaceNames, adManager, "afterinterstitial", this, 5)
        LiveDataHolder.remoteConfigState.postValue(RemoteConfigState.DONE)
    }
}

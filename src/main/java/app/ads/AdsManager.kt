/*
 * Loads ad unit definitions from JSON, groups them by ad space, and at each request picks the
 * highest-priority unit for the space. It then loads or shows that unit through a per-space cache
 * of ad objects held in an AdsLoader. loadJsonAds must run first, and the companion instance must
 * already be set, because isTypeOn and the parsing step go through it. Every request passes the
 * same gates in order: the premium flag, the network flag kept current by the observer set up in
 * init, and the on/off switches in AppFlags.configs. loadAd and preloadSpaces report through
 * AdLoadCallback, while showAdInSpace reports through AdCallback.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ads2.AppFlags
import ads2.NetworkStatusViewModel
import ads3.CallbackForwarder
import app.hotspot.actions.RateDialogTask
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import adsloader.AdsLoader
import java.util.Locale
import kotlin.jvm.internal.Ref
import loader.LoadTimeoutCallback
import pion.datlt.libads.admob.ads.AdmobBannerCollapsibleAds
import pion.datlt.libads.model.Ads
import pion.datlt.libads.model.AdsChild
import pion.datlt.libads.utils.StateLoadAd
import adscallback.AdCallback
import adscallback.AdLoadCallback

/**
 * Constructed with the activity used for contexts, toasts and lifecycle observation, plus the
 * accepted app ids and package name. Only JSON entries whose appId is in appIds and whose
 * packageName equals packageName are kept.
 */
class AdsManager(
    var activity: Activity,
    var appIds: ArrayList<String>,
    var packageName: String
) {
    /**
     * Used only to turn each JSON string into an Ads object in loadJsonAds.
     */
    private val gson = Gson()
    val destinationListener = NavDestinationLogger
    /**
     * Maps a lowercased space name to every accepted unit for it. Entries are only appended, so
     * loading the same JSON twice duplicates units, and findTopPriorityChild chooses among them at
     * request time.
     */
    private val adsChildMap = HashMap<String, ArrayList<AdsChild>>()
    /**
     * Holds adsMap, the cache of one ad object per space, keyed by the space name lowercased with
     * the default locale; every reader and writer in this class builds the key that way.
     */
    private val adsLoaderManager = AdsLoader()
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
    var afterInterstitialAction: RateDialogTask? = null

    init {
        val networkStatusViewModel = NetworkStatusViewModel().apply { context = activity }
        Log.d("CHECTHREAD", "init: by default")
        // Keeps AppFlags.isNetworkAvailable in step with the view model; loadAd, preloadAd and
        // showAdInSpace read that flag before doing anything else.
        val networkObserver = { isNetworkAvailable: Boolean ->
            AppFlags.isNetworkAvailable = isNetworkAvailable
        }
        // The cast means the activity must be a LifecycleOwner, or construction throws
        // ClassCastException.
        networkStatusViewModel.observe(activity as LifecycleOwner, Observer(networkObserver))
    }

    companion object {

        var lastLoadTime: Long = 0
        var isAdShowing: Boolean = false
        var isAdFlowActive: Boolean = false
        var skipResumeAd: Boolean = true

        /** The activity lifecycle the resume-ad observer is registered on (MainActivity.registerOpenAdsObserver). */
        var resumeAdsLifecycle: Lifecycle? = null

        /**
         * Must be assigned before isTypeOn or loadJsonAds run, because reading a lateinit property
         * before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AdsManager

        var currentDestinationId = -1

        /** The collapsible banner on screen, if any; another one is not shown meanwhile. */
        val showingCollapsibleBanner = MutableLiveData<AdmobBannerCollapsibleAds?>()

        /**
         * Returns the first item with the largest priority, or null for an empty list. The
         * comparison is strict, so ties keep the earlier item: priorities [2, 5, 5] give the first
         * 5. Because top starts at Int.MIN_VALUE, an item with exactly that priority is never
         * picked. A list holding only such items therefore also yields null, which is why callers
         * still check for null after checking that the list is non-empty.
         */
        fun findTopPriorityChild(list: ArrayList<AdsChild>): AdsChild? {
            var adsChild: AdsChild? = null
            // find ads max priority
            var top = Int.MIN_VALUE
            for (item in list) {
                if (item.priority > top) {
                    top = item.priority
                    adsChild = item
                }
            }
            return adsChild
        }


        /**
         * Whether a space may load and show: neither the space itself nor its ad type is
         * switched off in config_ads ("error_off_by_type" otherwise).
         */
        fun isTypeOn(nameSpace: String): Boolean {
            // Uses the unit's adsType as a second config key, so a space can be switched off
            // either by its own name or by its type.
            val type = instance.getAdsChild(nameSpace)?.adsType
            // Comparing with != false treats a missing config entry as on. If the space has no
            // entry but its type's entry has isOn = false, the result is false; with neither entry
            // present, the result is true.
            return AppFlags.configs[nameSpace]?.isOn != false && AppFlags.configs[type]?.isOn != false
        }

        /**
         * Starts loads for each listed space while the config named configName is present and on.
         * Each space gets its own callback object with no overrides, wrapped in CallbackForwarder
         * wherever it is handed on. A space that is already loaded only triggers onSuccess. A load
         * in progress gets a forwarder attached through preloadAd. A space switched off by type
         * gets onError. Anything else goes to loadAd.
         */
        fun preloadSpaces(activity: Activity, configName: String, spaces: List<String>) {
            val config = AppFlags.configs[configName]
            if (config == null || !config.isOn) return
            for (name in spaces) {
                // Every load started here passes adChoice 3 and isshowAppOpen false.
                val adChoice: Int? = 3
                var isshowAppOpen = false
                val callback = object : AdLoadCallback {}
                val adsConfig = AppFlags.configs[configName]

                // Evaluated once per space before the branch; it reads instance, so instance must
                // already be set.
                val isTypeEnabled = isTypeOn(name)

                when {
                    // Reads state through AdsHolder.getAdsManager() rather than through this
                    // object, so it reflects whichever manager that holder returns.
                    AdsHolder.getAdsManager().getAdsState(name) == StateLoadAd.SUCCESS -> {
                        callback.onSuccess()
                        continue
                    }

                    AdsHolder.getAdsManager()
                        .getAdsState(name) == StateLoadAd.LOADING -> {
                        AdsHolder.getAdsManager().preloadAd(
                            name,
                            CallbackForwarder(callback)
                        )
                        continue
                    }

                    isshowAppOpen && AdsHolder.getAdsManager()
                        .getAdsState(name) == StateLoadAd.HAS_BEEN_OPENED -> {
                        callback.onSuccess()
                        continue
                    }

                    // Only reached when the ad is neither loaded nor loading, so a space switched
                    // off by type that already has a loaded ad still reports success.
                    !isTypeEnabled -> {
                        // off type
                        callback.onError(
                            "remote type off"
                        )
                        continue
                    }

                    isTypeEnabled -> {

                        if (adsConfig != null && adsConfig.isOn) {
                            // loadAd repeats the premium, network and type checks and can still
                            // report its own error codes to the forwarder.
                            AdsHolder.getAdsManager().loadAd(
                                name,
                                isshowAppOpen,
                                null,
                                adChoice,null,
                                CallbackForwarder(callback),
                                null
                            )
                        } else {


                            Log.d(
                                "TESTERADSEVENT",
                                "load failed ads : ads name $name \n " +
                                        "config name $configName \\n " +
                                        "id ${AdsHolder.getAdsManager().getAdsChild(
                                            name
                                        )?.adsId ?: "null"}\n " +
                                        "error : off by config"
                            )
                            callback.onError(
                                "remote off"
                            )
                        }
                    }
                }
            }

        }
    }


    // prepare data

    fun loadJsonAds(listJsonData: ArrayList<String>) {
        // Parsing needs the companion instance to be set; before that the call throws.
        instance.let { adsInstace ->
            val listAds: ArrayList<Ads> = ArrayList()
            // Each string is parsed on its own. One that fails to parse is skipped, with a toast
            // only in debug or test mode, and the remaining strings are still processed.
            for (json in listJsonData) {
                try {
                    val ads = gson.fromJson(json, Ads::class.java)
                    listAds.add(ads)

                    when (ads.network) {
                        "google" -> {
                            // Called once for each parsed entry whose network is "google";
                            // AdsInitListener receives the initialization callback.
                            MobileAds.initialize(
                                activity,
                                AdsInitListener()
                            )
                        }

                        "pangle" -> {
                        }

                        "mintegral" -> {
                        }
                    }
                } catch (e: Exception) {
                    if (AppFlags.isDebug || AppFlags.isTestMode) {
                        activity?.let {
                            Toast.makeText(
                                it,
                                "no load data json ads file",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
            // Second pass over the parsed entries. A unit is kept only when its parent's appId is
            // one of appIds and its parent's packageName equals packageName. A mismatch only shows
            // a toast, in debug or test mode, once per unit.
            for (ads in listAds) {
                for (item in ads.listAdsChild) {
                    var isAppId = false
                    var isPackageName = false
                    // check appId and add to list supportmap
                    if (appIds.any { it == ads.appId }) {
                        isAppId = true
                    } else {
                        activity?.let {
                            if (AppFlags.isDebug || AppFlags.isTestMode) {
                                Toast.makeText(
                                    it,
                                    "wrong appId network " + ads.network,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    }

                    if (ads.packageName == packageName) {
                        isPackageName = true
                    } else {
                        activity?.let {
                            if (AppFlags.isDebug || AppFlags.isTestMode) {
                                Toast.makeText(
                                    it,
                                    "wrong packetName",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }

                    if (isAppId && isPackageName) {
                        item.network = ads.network
                        // Trimming removes any whitespace around the unit id in the JSON before
                        // the id is used.
                        item.adsId = item.adsId.trim()
                        // A priority of -1 means the unit inherits its parent's value: a unit with
                        // -1 under a parent of priority 4 is ranked as 4 by findTopPriorityChild.
                        if (item.priority == -1) {
                            item.priority = ads.priority
                        }

                        // add to list priority handle
                        var arr = adsChildMap[item.spaceName.lowercase()]
                        if (arr == null) {
                            arr = ArrayList()
                            adsChildMap[item.spaceName.lowercase()] = arr
                        }
                        arr.add(item)

                    }
                }
            }
        }
    }


    /**
     * Starts a load for a space and reports the outcome through callbackData. Failures come back
     * as onError carrying a reason: error_premium, error_no_internet, error_off_by_type, a
     * missing-data message or an unsupported-type message. For a google unit, the cached ad object
     * is reused or created and then stored in adsMap, so later calls see its load state.
     */
    fun loadAd(
        nameSpace: String,
        isshowAppOpen: Boolean? = null,
        tagId: String? = null,
        adChoice: Int? = null,
        includeView: Boolean? = null,
        callbackData: AdLoadCallback? = null,
        type: Int? = null
    ) {
        if (AppFlags.isPremium) {
            callbackData?.onError("error_premium")
            return
        }

        if (!AppFlags.isNetworkAvailable) {
            callbackData?.onError("error_no_internet")
            return
        }

        // Checked before the space lookup, so a switched-off space reports error_off_by_type even
        // when it has no units.
        if (!isTypeOn(nameSpace)) {
            callbackData?.onError("error_off_by_type")
            return
        }


        val childs = adsChildMap[nameSpace.lowercase()]
        if (childs == null || childs.isEmpty()) {
            activity?.let {
                if (AppFlags.isDebug || AppFlags.isTestMode) {
                    Toast.makeText(
                        activity,
                        "no data check spaceName or file json",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            callbackData?.onError("no data check spaceName or file json")
            return
        }

        // find level cao nhat de load ads
        val adsChild = findTopPriorityChild(childs)
        // Reached when every unit for the space has priority Int.MIN_VALUE.
        if (adsChild == null) {
            activity?.let {
                if (AppFlags.isDebug || AppFlags.isTestMode) {
                    Toast.makeText(
                        it,
                        "no data check priority file json",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            callbackData?.onError("")
            return
        }

        when (adsChild.network.lowercase()) {
            "google" -> {
                // Reuses the cached ad object so that repeated calls share one load state. When
                // createAds returns null, the unit's adsType is reported as unsupported.
                val ads = adsLoaderManager.adsMap[adsChild.spaceName.lowercase(Locale.getDefault())] ?: AdsLoader.createAds(adsChild)
                if (ads == null) {
                    val error = "not support adType ${adsChild.adsType} check file json"
                    if (AppFlags.isDebug || AppFlags.isTestMode) {
                        activity?.let {
                            Toast.makeText(activity, "$error 3", Toast.LENGTH_LONG).show()
                        }
                    }
                    callbackData?.onError(error)
                } else {
                    // khac null load tiep

                    adsLoaderManager.adsMap[adsChild.spaceName.lowercase(Locale.getDefault())] = ads

                    // An ad that is already loaded reports success at once, and an app-open
                    // request also accepts HAS_BEEN_OPENED. A running load only gets callbackData
                    // attached through setListener, instead of a second load being started.
                    if (ads.loadState == StateLoadAd.SUCCESS) {
                        callbackData?.onSuccess()
                    } else if (isshowAppOpen == true && ads.loadState == StateLoadAd.HAS_BEEN_OPENED) {
                        callbackData?.onSuccess()
                    } else if (ads.loadState == StateLoadAd.LOADING) {
                        ads.setListener(callbackData)
                    } else {
                        // Any other state, including a newly created object, goes through showAd
                        // with the request arguments, and callbackData is attached afterwards with
                        // setListener.
                        ads.showAd(
                            activity,
                            adsChild,
                            tagId,
                            adChoice,
                            includeView,
                            type
                        )
                        ads.setListener(callbackData)
                    }
                }

            }

            "mintegral" -> {

            }

            "pangle" -> {

            }
        }
    }


  

    /**
     * Only attaches adCallback to an ad object already cached for the space; it never creates an
     * object or starts a load. It returns without reporting anything for premium users, when there
     * is no network, or when the space has no units. Unlike loadAd, it does not check isTypeOn.
     */
    fun preloadAd(
        nameSpace: String,
        adCallback: CallbackForwarder?,
    ) {
        if (AppFlags.isPremium) return
        if (!AppFlags.isNetworkAvailable) return
        val childs = adsChildMap[nameSpace.lowercase()]
        if (childs == null || childs.isEmpty()) return

        // find level cao nhat de load ads
        val adsChild = findTopPriorityChild(childs) ?: return

        when (adsChild.network.lowercase(Locale.getDefault())) {
            "google" -> {
                // find in adsmap to show
                val current =
                    adsLoaderManager.adsMap[adsChild.spaceName.lowercase(Locale.getDefault())]
                current?.setListener(adCallback)
            }

            "pangle" -> {

            }
        }


    }

    /**
     * Returns the unit that requests would use for the space, or null for premium users and
     * unknown spaces; isTypeOn reads its adsType as the type config key.
     */
    fun getAdsChild(
        nameSpace: String
    ): AdsChild? {
        if (AppFlags.isPremium) return null
        val childs = adsChildMap[nameSpace.lowercase(Locale.ROOT)]
        if (childs == null || childs.isEmpty()) return null

        // find level cao nhat de load ads
        return findTopPriorityChild(childs)
    }

    /**
     * NONE covers premium users, unknown spaces, a unit list where every priority is
     * Int.MIN_VALUE, and non-google networks. NULL means a google unit exists but no ad object is
     * cached for it yet. preloadSpaces treats both of these as cases to load.
     */
    fun getAdsState(
        nameSpace: String
    ): StateLoadAd {
        if (AppFlags.isPremium) return StateLoadAd.NONE
        val childs = adsChildMap[nameSpace.lowercase(Locale.ROOT)]
        if (childs == null || childs.isEmpty()) return StateLoadAd.NONE

        // find level cao nhat de load ads
        val adsChild = findTopPriorityChild(childs) ?: return StateLoadAd.NONE

        when (adsChild.network.lowercase(Locale.getDefault())) {
            "google" -> {
                // find in adsmap to show
                val current =
                    adsLoaderManager.adsMap[adsChild.spaceName.lowercase(Locale.getDefault())]
                return if (current != null) {
                    current.loadState
                } else {
                    StateLoadAd.NULL
                }
            }

            "mintegral" -> {

            }

            "pangle" -> {

            }
        }
        return StateLoadAd.NONE
    }

    /**
     * Shows an ad for a space in the given views and reports through callbackData. It runs the
     * same gates, in the same order, as loadAd, but reports every failure only as onFailed. With
     * no cached google ad object, it creates one and calls that object's loadAd. With one cached,
     * it shows it when ready, waits on it while it is loading, and otherwise loads it again.
     */
    fun showAdInSpace(
        nameSpace: String,
        isshowAppOpen: Boolean? = null,
        type: Int? = null,
        lifecycleOwner: Lifecycle? = null,
        timeOut: Long? = null,
        includeView: ViewGroup? = null,
        frAdsNative: View? = null,
        isFacebook: Int? = null,
        callbackData: AdCallback? = null,
        styleNative: Int? = null,
    ) {
        if (AppFlags.isPremium) {
            // Only the premium path hides includeView; the other failure paths leave the container
            // as it is.
            includeView?.setVisibility(View.GONE);
            callbackData?.onFailed()
            return
        }

        if (!AppFlags.isNetworkAvailable) {
            callbackData?.onFailed()
            return
        }


        if (!isTypeOn(nameSpace)) {
            callbackData?.onFailed()
            return
        }

        val childs = adsChildMap[nameSpace.lowercase(Locale.ROOT)]
        if (childs == null || childs.isEmpty()) {
            activity?.let {
                if (AppFlags.isDebug || AppFlags.isTestMode) {
                    Toast.makeText(
                        activity,
                        "no data check spaceName or file json",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            callbackData?.onFailed()
            return
        }

        // find level cao nhat de load ads
        val adsChild = findTopPriorityChild(childs)
        if (adsChild == null) {
            activity?.let {
                if (AppFlags.isDebug || AppFlags.isTestMode) {
                    Toast.makeText(
                        activity,
                        "no data check spaceName or file json",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            callbackData?.onFailed()
            return
        }

        when (adsChild.network.lowercase(Locale.ROOT)) {
            "google" -> {
                // find in adsmap to show
                val current = adsLoaderManager.adsMap[adsChild.spaceName.lowercase(Locale.getDefault())]
                // First request for this space: the new object is cached before its load starts,
                // so later calls reuse it.
                if (current == null) {
                    val ads = AdsLoader.createAds(adsChild)
                    if (ads == null) {

                        val error =
                            "not support ${adsChild.adsType} ${adsChild.spaceName} check file json"

                        if (AppFlags.isDebug || AppFlags.isTestMode) {
                            activity?.let {
                                Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
                            }
                        }


                        callbackData?.onFailed()
                    } else {
                        // really load
                        // add ads to show
                        adsLoaderManager.adsMap[adsChild.spaceName.lowercase(Locale.getDefault())] = ads

                        ads.loadAd(
                            activity,
                            adsChild,
                            type,
                            callbackData,
                            lifecycleOwner,
                            includeView,
                            frAdsNative,
                            isFacebook,
                            null,
                            null,
                            null,
                            styleNative
                        )
                    }
                } else {
                    adsLoaderManager.adsMap[adsChild.spaceName.lowercase(Locale.getDefault())] = current
                    // check to is show or load
                    if (current.loadState == StateLoadAd.SUCCESS || (isshowAppOpen == true && current.loadState == StateLoadAd.HAS_BEEN_OPENED)) {
                        // success or it`s appopen man hinh cold or hot start
                        current.showAdInView(
                            activity,
                            adsChild,
                            type,
                            callbackData,
                            lifecycleOwner,
                            includeView,
                            frAdsNative,
                            styleNative
                        )
                    } else {
                        // A load is already running, so the request waits on it instead of
                        // starting a second load. Any state other than SUCCESS, app-open
                        // HAS_BEEN_OPENED or LOADING falls to the else branch, which calls loadAd
                        // again on the same cached object.
                        if (current.loadState == StateLoadAd.LOADING) {
                            // wait for the running load, giving up after the timeout
                            val isTimeout = Ref.BooleanRef()
                            // The timeout runs on the main thread. With timeOut null it fires
                            // after 7000 ms, and with timeOut 3000 it fires after 3 s; when it
                            // fires, it sets isTimeout and calls onFailed.
                            val handler: Handler = Handler(Looper.getMainLooper())
                            val timeoutRunnable = Runnable {
                                isTimeout.element = true
                                callbackData?.onFailed()
                            }

                            handler.postDelayed(
                                timeoutRunnable,
                                timeOut ?: 7000L
                            )
                            // LoadTimeoutCallback receives the flag, the handler and the runnable
                            // together with every show argument, and it becomes the ad object's
                            // listener through setListener.
                            val timeoutListener = LoadTimeoutCallback(
                                isTimeout,
                                handler,
                                timeoutRunnable,
                                current,
                                activity,
                                adsChild,
                                type,
                                callbackData,
                                lifecycleOwner,
                                includeView,
                                frAdsNative,
                                styleNative
                            )
                            current.setListener(timeoutListener)
                        } else {
                            // khac null load tiep
                            current.loadAd(
                                activity,
                                adsChild,
                                type,
                                callbackData,
                                lifecycleOwner,
                                includeView,
                                frAdsNative,
                                isFacebook,
                                null,
                                null,
                                null,
                                styleNative
                            )
                        }
                    }
                }
            }

            "mintegral" -> {

            }

            "pangle" -> {

            }
        }
    }
}

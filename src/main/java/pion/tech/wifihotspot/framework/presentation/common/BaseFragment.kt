package pion.tech.wifihotspot.framework.presentation.common

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import ads2.AppFlags
import appresume.AppResumeManager
import appstate.LiveDataHolder
import co.piontech.wifi.hotspot.wifihotspot.R
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import pion.datlt.libads.model.ConfigAds

/**
 * Base fragment for inherit.
 *
 * @param T The [ViewBinding] for [BaseFragment] to inflate.
 * @param inflate The function that inflates the binding.
 */
abstract class BaseFragment<T : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> T,
    @Suppress("UNUSED_PARAMETER") flag: Int = DEFAULT_FLAG
) : Fragment() {
    /**
     * Assigned in onViewCreated. Navigation helpers called before that throw
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private var _binding: T? = null
    val binding: T get() = _binding!!

    val commonViewModel: CommonViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Will be called in [onViewCreated] after bind is not null.
     *
     * @param view The View returned by [onCreateView].
     */
    abstract fun setupViews(view: View)

    /**
     * Safe navigate. Will do nothing if current destination not equal to specific [id].
     *
     * @param id The id of destination to safe navigate.
     * @param directions The navigate directions.
     */
    fun safeNavigate(@IdRes id: Int, directions: NavDirections) {
        // Drops the call if the destination already changed, for example after a second tap.
        // Unknown actions are logged instead of crashing.
        if (navController.currentDestination?.id != id) return
        try {
            navController.navigate(directions.actionId, directions.arguments)
        } catch (exception: IllegalArgumentException) {
            Log.e("BaseFragment", "safeNav: " + exception.message)
        }
    }

    /**
     * Will navigate when current destination onResume lifecycle state.
     *
     * @param id The id of destination
     * @param directions The directions for navigate
     */
    fun navigateWhenResumed(@IdRes id: Int, directions: NavDirections) {
        // Navigates at the next ON_RESUME, then removes itself so it fires once. If the fragment
        // is already resumed, the new observer receives ON_RESUME immediately.
        if (navController.currentDestination?.id == id) {
            lifecycle.addObserver(
                object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            lifecycle.removeObserver(this)
                            navController.navigate(directions)
                        }
                    }
                }
            )
        }
    }

    /**
     * Will be called in [onViewCreated] after [setupViews].
     *
     * @param view The Fragment's view, the same to [setupViews]'s view param.
     */
    abstract fun setupListeners(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before setupViews, which may navigate.
        navController = NavHostFragment.findNavController(this@BaseFragment)
        setupViews(view = view)
        setupListeners(view = view)
        subscribeObservers(view)
    }

    /** Will be called in [onViewCreated] after [setupListeners]. */
    open fun subscribeObservers(view: View) {}

    override fun onResume() {
        super.onResume()
        // A missing or null "appresume" config counts as off.
        val showOnResume =
            (AppFlags.configs["appresume"] as ConfigAds?)?.isOn ?: false
        if (navController.currentDestination?.id != R.id.splashFragment &&
            navController.currentDestination?.id != R.id.onBoardFragment &&
            showOnResume
        ) {
            SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false)
            // Premium is always treated as active here, so this branch never runs.
            if (1 == 0) {
                if (!LiveDataHolder.isPremium && !AppFlags.isPremium) {
                    Handler().postDelayed({ AppResumeManager.resumeFlag = true }, 1000)
                    return
                }
            }
        }
        AppResumeManager.resumeFlag = true
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

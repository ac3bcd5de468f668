/*
 * Gives a navigation host fragment a Hilt-managed component and a context wrapped around it. On
 * attach it creates the wrapper, then injects once. Injection casts the lazily built component to
 * the concrete fragment component, builds a Glide request manager from the application context,
 * and hands a MainFragmentFactory to MainNavHostFragment. getContext and the layout inflater both
 * return wrapped contexts.
 */
package pion.tech.wifihotspot.framework.presentation.common

import android.app.Activity
import dagger.hilt.android.flags.FragmentGetContextFix
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import di.FragmentComponentImpl

abstract class HiltNavHostFragment : NavHostFragment(), GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var componentContext: ContextWrapper? = null
    private var contextReady = false
    private var injected = false
    private val componentLock = Any()

    private fun ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this
            )
            // When this returns true, getContext keeps returning the wrapper even after
            // super.getContext() becomes null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * @return The component managed by this.
     */
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = FragmentComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    /**
     * Called from onAttach() after super.
     */
    private fun injectFragment() {
        if (!this.injected) {
            // Set first, so the second onAttach overload reaching here does not build another
            // factory.
            this.injected = true
            val injector = this.generatedComponent() as MainNavHostFragmentInjector
            // These casts assume the instance is MainNavHostFragment and the component is
            // FragmentComponentImpl; anything else throws ClassCastException.
            val fragment = this as MainNavHostFragment
            val fragmentComponent = injector as FragmentComponentImpl
            val context = fragmentComponent.singletonComponent.applicationContextModule.applicationContext
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            val requestManager = Glide.with(context).setDefaultRequestOptions(
                RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig()
            )
            // Must be assigned here, because MainNavHostFragment.onAttach reads fragmentFactory
            // right after super returns.
            fragment.fragmentFactory = MainFragmentFactory(requestManager)
        }
    }

    override fun getContext(): Context? {
        // Before attach, super.getContext() is null and contextReady is false, so null is returned
        // rather than a wrapper around a null base.
        return if (super.getContext() == null && !this.contextReady) {
            null
        } else {
            ensureComponentContext()
            componentContext
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    @CallSuper
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val context = this.componentContext
        // If the fragment is re-attached to a different activity, the old wrapper would not match,
        // so this throws IllegalStateException.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        this.ensureComponentContext()
        this.injectFragment()
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.ensureComponentContext()
        this.injectFragment()
    }

    @CallSuper
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)

        // Wrapping the inflater's context lets views inflated for this fragment reach the
        // fragment's Hilt component.
        val wrappedContext = FragmentComponentManager.createContextWrapper(inflater, this)
        return inflater.cloneInContext(wrappedContext)
    }
}

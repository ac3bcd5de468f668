/*
 * Builds the ordered list of onboarding pages once, at construction, and turns each page into a
 * view holder for a RecyclerView. The init block fills viewTypes with page keys, and adds the two
 * full-screen native pages only when their AppFlags configs are on. getItemViewType returns the
 * position itself, so onCreateViewHolder looks the key up by index and inflates the matching
 * layout. Hand-checked layouts fail fast with the missing view's resource name, while the other
 * layouts use generated inflate calls. Binding is then handed to each holder's bind.
 */
package onboard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ads2.AppFlags

import pion.tech.wifihotspot.databinding.PagerOnboard1Binding
import pion.tech.wifihotspot.databinding.PagerOnboard2Binding
import pion.tech.wifihotspot.databinding.PagerOnboard3Binding
import pion.tech.wifihotspot.databinding.PagerOnboard4Binding
import pion.tech.wifihotspot.databinding.PagerOnboard5Binding

import co.piontech.wifi.hotspot.wifihotspot.R

import androidx.viewbinding.ViewBindings

import onboard.holder.OnBoardSlideHolder
import onboard.holder.OnBoardAdHolder
import onboard.holder.OnBoardIapHolder

import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment

class OnboardAdapter(
    private val fragment: OnBoardFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Page keys in display order. A page's position is both its index here and its view type, so
     * these keys must match the strings in onCreateViewHolder.
     */
    private val viewTypes = mutableListOf<String>()

    /**
     * Flags are read once, so later flag changes do not add or remove pages for this adapter. With
     * both flags on there are six pages (1, 2, NativeFull, 3, NativeFull2, 4). With both off there
     * are four, so position 2 is then page 3.
     */
    init {
        viewTypes.add("OnboardViewHolder1")
        viewTypes.add("OnboardViewHolder2")
        // A config that is missing, or whose isOn is false or null, leaves the page out, since
        // only an exact true passes.
        if (AppFlags.configs["onboardfull1.1"]?.isOn == true) {
            viewTypes.add("OnboardViewHolderNativeFull")
        }
        viewTypes.add("OnboardViewHolder3")
        if (AppFlags.configs["onboardfull2.1"]?.isOn == true) {
            viewTypes.add("OnboardViewHolderNativeFull2")
        }
        viewTypes.add("OnboardViewHolder4")
    }

    override fun getItemCount(): Int {
        return viewTypes.size
    }

    /**
     * Every created holder must extend OnboardViewHolder, or the cast throws ClassCastException.
     * The position is not used here.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as OnboardViewHolder).bind()
    }

    /**
     * Using the position as the type gives every page its own holder pool, so a holder is never
     * rebound to another page's layout. It also lets viewType index viewTypes directly.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // A key not matched below falls to the else branch; with the init list, that key can only
        // be OnboardViewHolder4.
        return when (viewTypes[viewType]) {
            "OnboardViewHolder1" -> {
                val view = layoutInflater.inflate(R.layout.pager_onboard_1, parent, false)
                // Id of the first required child view that is missing
                val missingId = run {
                    // A lookup that returns null exits the run block with that id. If all lookups
                    // succeed, the return inside the block leaves onCreateViewHolder with the
                    // holder, so the code after run executes only when a view is missing.
                    val btnNext = ViewBindings.findChildViewById(view, R.id.btnNext) as ImageView? ?: return@run R.id.btnNext
                    val frameLayout = ViewBindings.findChildViewById(view, R.id.frameLayout) as FrameLayout? ?: return@run R.id.frameLayout
                    val layoutAds = ViewBindings.findChildViewById(view, R.id.layoutAds) as FrameLayout? ?: return@run R.id.layoutAds
                    // textView7 and textView8 must exist even though they are not passed to the
                    // binding.
                    ViewBindings.findChildViewById(view, R.id.textView7) as TextView? ?: return@run R.id.textView7
                    ViewBindings.findChildViewById(view, R.id.textView8) as TextView? ?: return@run R.id.textView8
                    val viewGroupAds = ViewBindings.findChildViewById(view, R.id.viewGroupAds) as FrameLayout? ?: return@run R.id.viewGroupAds
                    // The root cast requires the root of pager_onboard_1 to be a ConstraintLayout,
                    // or it throws ClassCastException. This page uses OnBoardAdHolder, not the
                    // slide holder.
                    return PagerOnboard1Binding(
                        view as ConstraintLayout, btnNext, frameLayout, layoutAds, viewGroupAds
                    ).run {
                        OnBoardAdHolder(
                            binding = this,
                            fragment = fragment
                        )
                    }
                }
                // Reached only when a lookup failed; getResourceName turns the id into its
                // readable name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            "OnboardViewHolder2" -> {
                val view = layoutInflater.inflate(R.layout.pager_onboard_2, parent, false)
                // Id of the first required child view that is missing
                val missingId = run {
                    val btnNext = ViewBindings.findChildViewById(view, R.id.btnNext) as ImageView? ?: return@run R.id.btnNext
                    val btnPreview = ViewBindings.findChildViewById(view, R.id.btnPreview) as ImageView? ?: return@run R.id.btnPreview
                    val frameLayout = ViewBindings.findChildViewById(view, R.id.frameLayout) as FrameLayout? ?: return@run R.id.frameLayout
                    // imageView and imageView2 are only checked for presence, like the text views.
                    ViewBindings.findChildViewById(view, R.id.imageView) as ImageView? ?: return@run R.id.imageView
                    ViewBindings.findChildViewById(view, R.id.imageView2) as ImageView? ?: return@run R.id.imageView2
                    val layoutAds = ViewBindings.findChildViewById(view, R.id.layoutAds) as FrameLayout? ?: return@run R.id.layoutAds
                    ViewBindings.findChildViewById(view, R.id.textView7) as TextView? ?: return@run R.id.textView7
                    ViewBindings.findChildViewById(view, R.id.textView8) as TextView? ?: return@run R.id.textView8
                    val viewGroupAds = ViewBindings.findChildViewById(view, R.id.viewGroupAds) as FrameLayout? ?: return@run R.id.viewGroupAds
                    // Same layout contract as page 1 plus btnPreview, but bound through
                    // OnBoardSlideHolder.
                    return PagerOnboard2Binding(
                        view as ConstraintLayout, btnNext, btnPreview, frameLayout, layoutAds, viewGroupAds
                    ).run {
                        OnBoardSlideHolder(
                            binding = this,
                            fragment = fragment
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            "OnboardViewHolder3" -> {
                // Key OnboardViewHolder3 inflates pager_onboard_4 and pairs with
                // PagerOnboard4Binding, so the key number and the layout number differ.
                val view = layoutInflater.inflate(R.layout.pager_onboard_4, parent, false)
                // Id of the first required child view that is missing
                val missingId = run {
                    val btnNext = ViewBindings.findChildViewById(view, R.id.btnNext) as ImageView? ?: return@run R.id.btnNext
                    val btnPreview = ViewBindings.findChildViewById(view, R.id.btnPreview) as ImageView? ?: return@run R.id.btnPreview
                    val frameLayout = ViewBindings.findChildViewById(view, R.id.frameLayout) as FrameLayout? ?: return@run R.id.frameLayout
                    val layoutAds = ViewBindings.findChildViewById(view, R.id.layoutAds) as FrameLayout? ?: return@run R.id.layoutAds
                    ViewBindings.findChildViewById(view, R.id.textView7) as TextView? ?: return@run R.id.textView7
                    ViewBindings.findChildViewById(view, R.id.textView8) as TextView? ?: return@run R.id.textView8
                    val viewGroupAds = ViewBindings.findChildViewById(view, R.id.viewGroupAds) as FrameLayout? ?: return@run R.id.viewGroupAds
                    // Once the checks pass, the generated bind builds the binding from the same
                    // view.
                    return PagerOnboard4Binding.bind(view).run {
                        OnBoardSlideHolder(
                            binding = this,
                            fragment = fragment
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            "OnboardViewHolderNativeFull" -> {
                // Both native-full pages share PagerOnboard3Binding and OnBoardAdHolder and differ
                // only by pageType: 1 here, 0 for the second.
                PagerOnboard3Binding.inflate(layoutInflater, parent, false).run {
                    OnBoardAdHolder(
                        binding = this,
                        fragment = fragment,
                        pageType = 1
                    )
                }
            }

            "OnboardViewHolderNativeFull2" -> {
                PagerOnboard3Binding.inflate(layoutInflater, parent, false).run {
                    OnBoardAdHolder(
                        binding = this,
                        fragment = fragment,
                        pageType = 0
                    )
                }
            }

            else -> {
                // The last page, key OnboardViewHolder4, inflates pager_onboard_5 with
                // OnBoardIapHolder.
                PagerOnboard5Binding.inflate(layoutInflater, parent, false).run {
                    OnBoardIapHolder(
                        binding = this,
                        fragment = fragment
                    )
                }
            }
        }
    }


}

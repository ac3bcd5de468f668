/*
 * Drives a five-star rating dialog and a full-screen native ad dialog through one function object,
 * with kind choosing the branch when it is invoked. Kinds 0 to 4 treat the fields as the dialog
 * binding, a context and a shared IntRef. Each fills the first kind+1 stars, stores kind+1 in the
 * IntRef, sets the button label and title, and loads the same image. Any other kind treats the
 * fields as a list of ad space names, an AdsManager, a screen name and an Activity. It asks for
 * preloading while spaces are not yet loaded, and for the first loaded one builds a new dialog in
 * AsyncUtils.cachedDialog, styles the native ad view from the screen's AppFlags entry and shows
 * it. That cached dialog is shared state that the close button reads again at click time.
 */
package app.hotspot.actions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.piontech.wifi.hotspot.wifihotspot.R

import com.bumptech.glide.Glide

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import adevents.AdEventListener
import app.ads.AdConfig
import app.ads.AdsManager
import ads2.AppFlags
import ads.AsyncUtils
import app.ads.AdsHolder
import databinding.RateDialogBinding
import feedback.FeedbackState

import kotlin.jvm.internal.Ref

import pion.tech.wifihotspot.util.ViewHelper

import pion.datlt.libads.utils.StateLoadAd

/**
 * The four untyped fields are cast in invoke according to kind, so a caller must pass values whose
 * types match the branch it selects, or a ClassCastException is thrown.
 */
class RateDialogTask(
    val target: Any?,
    val manager: Any?,
    val source: Any?,
    val state: Any?,
    val kind: Int
) : () -> Unit {

    /**
     * Reorders its arguments into the primary slots: binding goes to target, feedbackState to
     * manager, context to source and rating to state. The star branches read only target, source
     * and state.
     */
    constructor(
        binding: RateDialogBinding,
        rating: Ref.IntRef,
        feedbackState: FeedbackState,
        context: FragmentContextWrapper,
        kind: Int
    ) : this(binding, feedbackState, context, rating, kind)

    override fun invoke() {
        // The same drawable is loaded into imgRate for every star count, so only the stars, button
        // text and title differ between ratings.
        val resId = R.drawable.img_rate_cat

        // Kinds 0 to 4 map to ratings 1 to 5. For example, kind 2 stores 3 and fills stars 1 to 3.
        when (kind) {
            0 -> {
                // The three casts follow the order of the secondary constructor's reordered
                // arguments.
                val binding = target as RateDialogBinding
                val context = source as Context
                val rating = state as Ref.IntRef
                ViewHelper.show(binding.btnRate)
                binding.btnRate.text = context.getString(R.string.rate)
                // Writing into the IntRef lets whoever holds the same box read the chosen rating
                // after invoke returns.
                rating.element = 1
                // Kind 0 fills only the first star and sets the other four to the empty icon.
                // Every star is set on each call, so a lower rating clears stars filled by a
                // higher one.
                binding.ivStart1.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart2.setImageResource(R.drawable.ic_un_star_up)
                binding.ivStart3.setImageResource(R.drawable.ic_un_star_up)
                binding.ivStart4.setImageResource(R.drawable.ic_un_star_up)
                binding.ivStart5.setImageResource(R.drawable.ic_un_star_up)
                // Kinds 0 to 3 make both divider lines visible.
                binding.vLineLeft.visibility = View.VISIBLE
                binding.vLineRight.visibility = View.VISIBLE
                // Ratings 1 to 3 show the pleaseleaveussomefeedback title, while ratings 4 and 5
                // show welikeyoutoothanksforyourfeedback.
                binding.tvTitle.text = context.getString(R.string.pleaseleaveussomefeedback)
                // show hinh mau
                Glide.with(binding.root).load(resId).into(binding.imgRate)
            }
            1 -> {
                val binding = target as RateDialogBinding
                val rating = state as Ref.IntRef
                val context = source as Context
                ViewHelper.show(binding.btnRate)
                // Kind 1 stores a rating of 2, and the next lines fill stars 1 and 2.
                rating.element = 2
                binding.btnRate.text = context.getString(R.string.rate)
                binding.ivStart1.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart2.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart3.setImageResource(R.drawable.ic_un_star_up)
                binding.ivStart4.setImageResource(R.drawable.ic_un_star_up)
                binding.ivStart5.setImageResource(R.drawable.ic_un_star_up)
                binding.vLineLeft.visibility = View.VISIBLE
                binding.vLineRight.visibility = View.VISIBLE
                binding.tvTitle.text = context.getString(R.string.pleaseleaveussomefeedback)
                // show hinh mau
                Glide.with(binding.root).load(resId).into(binding.imgRate)
            }
            2 -> {
                val binding = target as RateDialogBinding
                val rating = state as Ref.IntRef
                val context = source as Context
                ViewHelper.show(binding.btnRate)
                // Kind 2 stores a rating of 3, and stars 1 to 3 are filled below.
                rating.element = 3
                binding.btnRate.text = context.getString(R.string.rate)
                binding.ivStart1.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart2.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart3.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart4.setImageResource(R.drawable.ic_un_star_up)
                binding.ivStart5.setImageResource(R.drawable.ic_un_star_up)
                binding.vLineLeft.visibility = View.VISIBLE
                binding.vLineRight.visibility = View.VISIBLE
                binding.tvTitle.text = context.getString(R.string.pleaseleaveussomefeedback)

                // show hinh mau
                Glide.with(binding.root).load(resId).into(binding.imgRate)
            }
            3 -> {
                val binding = target as RateDialogBinding
                val rating = state as Ref.IntRef
                val context = source as Context
                ViewHelper.show(binding.btnRate)
                // Kind 3 stores a rating of 4, which fills four stars and switches the title text
                // at the end of this branch.
                rating.element = 4
                binding.btnRate.text = context.getString(R.string.rate)
                binding.ivStart1.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart2.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart3.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart4.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart5.setImageResource(R.drawable.ic_un_star_up)
                binding.vLineLeft.visibility = View.VISIBLE
                binding.vLineRight.visibility = View.VISIBLE
                binding.tvTitle.text = context.getString(R.string.welikeyoutoothanksforyourfeedback)

                // show hinh mau
                Glide.with(binding.root).load(resId).into(binding.imgRate)
            }
            4 -> {
                val binding = target as RateDialogBinding
                val rating = state as Ref.IntRef
                val context = source as Context
                ViewHelper.show(binding.btnRate)
                rating.element = 5
                // Only the five-star branch uses rate_gp for the button instead of rate.
                binding.btnRate.text = context.getString(R.string.rate_gp)
                binding.ivStart1.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart2.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart3.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart4.setImageResource(R.drawable.ic_star_up2)
                binding.ivStart5.setImageResource(R.drawable.ic_star_up2)
                // Unlike kinds 0 to 3, this branch leaves vLineLeft and vLineRight untouched, so
                // they keep whatever visibility an earlier call or the layout gave them.
                binding.tvTitle.text = context.getString(R.string.welikeyoutoothanksforyourfeedback)

                // show hinh mau
                Glide.with(binding.root).load(resId).into(binding.imgRate)
            }
            else -> {
                // The space names are tried in list order, so their position decides which loaded
                // space is used.
                val spaceNames = target as List<String>
                val adsManager = manager as AdsManager
                val screenName = source as String
                val activity = state as Activity

                // Only the first space whose state is SUCCESS reaches the display code. Unloaded
                // spaces before it only trigger preloading.
                for (holderName in spaceNames) {
                    // Request ads for spaces not loaded yet and try the next one
                    if (adsManager.getAdsState(holderName) != StateLoadAd.SUCCESS) {
                        // The whole list is requested again for each unloaded space, so with three
                        // unloaded spaces preloadSpaces runs three times and nothing is shown.
                        AdsManager.preloadSpaces(activity, screenName, spaceNames)
                        continue
                    }

                    // With no config for this screen, or with isOn false, nothing is shown and the
                    // break at the end of the loop stops the search.
                    val screenConfig = AppFlags.configs[screenName]
                    if (screenConfig != null && screenConfig.isOn) {
                        val adConfig = AdConfig(activity, screenName, spaceNames)
                        // The AdConfig is stored globally before any view work and is also handed
                        // to the AdEventListener below.
                        AsyncUtils.config = adConfig

                        // A new dialog is built only when the cached one is not showing. That
                        // replaces any cached instance that is hidden, while a dialog already on
                        // screen is left alone and nothing new is shown.
                        if (AsyncUtils.cachedDialog?.isShowing != true) {
                            AsyncUtils.cachedDialog = Dialog(activity)

                            // Inflating with a null parent means the layout's root params are not
                            // applied. The size is set instead by setLayout below.
                            val view = LayoutInflater.from(activity)
                                .inflate(R.layout.dialog_native_after_inter, null)
                            AsyncUtils.cachedDialog?.setContentView(view)
                            // Making the dialog not cancelable leaves btnCloseNativeFull as the
                            // only way this code closes it.
                            AsyncUtils.cachedDialog?.setCancelable(false)

                            // A transparent window background with MATCH_PARENT in both directions
                            // lets the ad layout fill the screen.
                            AsyncUtils.cachedDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            AsyncUtils.cachedDialog?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )

                            // missingId always holds the ID of the lookup still pending, so on
                            // failure it names the first view that was not found. For example, if
                            // adViewGroup is found and btnCloseNativeFull is not, it ends as
                            // btnCloseNativeFull.
                            var missingId = R.id.adViewGroup
                            // adViewGroup is only checked for presence. Ads are placed into
                            // layoutAds.
                            val adViewGroup =
                                view.findViewById<View>(R.id.adViewGroup) as FrameLayout?
                            if (adViewGroup != null) {
                                missingId = R.id.btnCloseNativeFull
                                val btnCloseNativeFull =
                                    view.findViewById<View>(R.id.btnCloseNativeFull) as ImageView?
                                if (btnCloseNativeFull != null) {
                                    missingId = R.id.layoutAds
                                    val layoutAds =
                                        view.findViewById<View>(R.id.layoutAds) as FrameLayout?
                                    if (layoutAds != null) {
                                        // The native ad view is inflated separately so it can be
                                        // styled before being passed to showAdInSpace as
                                        // frAdsNative.
                                        val adView =
                                            LayoutInflater.from(activity)
                                                .inflate(R.layout.layout_native_inter_full_screen, null)

                                        // Each styling step runs in its own runCatching. A bad
                                        // color string, which makes Color.parseColor throw, or a
                                        // missing view skips only that step and keeps the layout
                                        // defaults.
                                        AppFlags.configs[screenName]?.let { config ->
                                            runCatching {
                                                // Handle color in here
                                                val holder =
                                                    adView.findViewById<ConstraintLayout>(R.id.adViewHolder)!!
                                                // backGroundColor must be a string that
                                                // Color.parseColor accepts, such as "#RRGGBB".
                                                holder.setBackgroundColor(Color.parseColor(config.backGroundColor))
                                            }
                                            runCatching {
                                                // Handle content color
                                                val headline =
                                                    adView.findViewById<TextView>(R.id.ad_headline)!!
                                                val body =
                                                    adView.findViewById<TextView>(R.id.ad_body)!!
                                                // Headline and body share textContentColor. If
                                                // either view is missing, neither color is applied.
                                                headline.setTextColor(Color.parseColor(config.textContentColor))
                                                body.setTextColor(Color.parseColor(config.textContentColor))
                                            }
                                            runCatching {
                                                // Handle textCTA color
                                                val colorGradient = arrayListOf<Int>()
                                                // Each code is parsed on its own, so invalid entries
                                                // are dropped and the valid ones kept. A null list
                                                // leaves colorGradient empty.
                                                config.ctaGradientListColor?.forEach { colorCode ->
                                                    runCatching {
                                                        colorGradient.add(Color.parseColor(colorCode))
                                                    }
                                                }

                                                // bo sung tranh bi loi khi list color size=0
                                                if (colorGradient.isEmpty()) {
                                                    // Adding cta_color twice gives the gradient two
                                                    // stops of one color, so the button shows a solid
                                                    // default.
                                                    colorGradient.add(
                                                        activity.getColor(
                                                            R.color.cta_color
                                                        )
                                                    )
                                                    colorGradient.add(
                                                        activity.getColor(
                                                            R.color.cta_color
                                                        )
                                                    )
                                                } else if (colorGradient.size == 1) {
                                                    // size=1 ==> hien 1 mau luon tranh bi loi
                                                    val color = colorGradient[0]
                                                    // For example, ["#FF0000"] becomes [red, red], which
                                                    // draws as a solid red.
                                                    colorGradient.add(color)
                                                }

                                                // Colors run left to right in list order. For
                                                // example, [red, blue] fades from red at the left
                                                // edge to blue at the right.
                                                val gradientDrawable = GradientDrawable(
                                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                                    colorGradient.toIntArray()
                                                )
                                                // The rectangle shape is what lets cornerRadius
                                                // below round the corners.
                                                gradientDrawable.shape = GradientDrawable.RECTANGLE
                                                // Dp to Px
                                                val px = TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    config.ctaConnerRadius,
                                                    Resources.getSystem().displayMetrics
                                                )
                                                // ctaConnerRadius is read as dp and converted with
                                                // the system display metrics. For example, 8 dp at
                                                // density 2.0 gives 16 px.
                                                gradientDrawable.cornerRadius = px
                                                val cta = adView.findViewById<TextView>(R.id.ad_call_to_action)!!
                                                // The tint is cleared so a tint from the layout does
                                                // not recolor the gradient background.
                                                cta.backgroundTintList = null
                                                cta.background = gradientDrawable
                                                // Handle textCTA color
                                                cta.setTextColor(Color.parseColor(config.textCTAColor))
                                                // Handle textCTA Ratio
                                                if (config.ctaRatio != null) {
                                                    // This shares a runCatching with the gradient and
                                                    // text color, so a bad textCTAColor also skips the
                                                    // ratio. Params that are not ConstraintLayout's throw
                                                    // ClassCastException here, which is swallowed.
                                                    val layoutParams: ConstraintLayout.LayoutParams? =
                                                        cta.layoutParams as ConstraintLayout.LayoutParams?
                                                    layoutParams?.dimensionRatio = config.ctaRatio
                                                    // Setting the params again triggers a new layout
                                                    // pass, so the new dimensionRatio takes effect.
                                                    cta.setLayoutParams(layoutParams)
                                                }
                                            }
                                        }

                                        // The ad for the chosen space is placed into layoutAds
                                        // using the styled adView. The listener receives the same
                                        // AdConfig stored above and the screen name.
                                        AdsHolder.getAdsManager().showAdInSpace(
                                            holderName,
                                            includeView = layoutAds,
                                            frAdsNative = adView,
                                            isFacebook = 2,
                                            callbackData = AdEventListener(adConfig, screenName)
                                        )
                                        // The lambda reads AsyncUtils.cachedDialog when clicked,
                                        // so it dismisses whichever dialog is cached at that
                                        // moment.
                                        btnCloseNativeFull
                                            .setOnClickListener { AsyncUtils.cachedDialog?.dismiss() }

                                        // The dialog is shown only after showAdInSpace is called and
                                        // the close listener is set.
                                        if (AsyncUtils.cachedDialog?.isShowing != true) {
                                            // show is skipped if the cached dialog is already on
                                            // screen.
                                            AsyncUtils.cachedDialog?.show()
                                        }
                                        // Leaving the loop here means at most one space is shown
                                        // per invoke.
                                        break
                                    }
                                }
                            }
                            // This line is reached only when one of the three lookups returned
                            // null, since the success path breaks out above.
                            val resourceName = view.resources.getResourceName(missingId)
                            // The exception leaves the new dialog stored in
                            // AsyncUtils.cachedDialog without being shown.
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                    // Any loaded space ends the loop, even when the screen config is off or a
                    // dialog is already showing, so later spaces are never tried after the first
                    // loaded one.
                    break
                }
            }
        }
    }

}

/*
 * Dispatches the home screen's clicks and follow-up steps on an integer action code: direct
 * navigations, interstitial ads that chain into another handler, the hotspot toggle, and the
 * write-settings permission flow. Handlers chain by creating new HomeClickHandler instances with
 * other codes; code 1 shows an ad and passes code 6, which opens the config screen, and code 4
 * passes code 5 for the guide. The toggle, code 2, first checks the system write-settings
 * permission. Without it, a notice dialog is built whose link leads to code 8 and whose OK button
 * leads to code 7, which opens the system settings page for this app. The notice text is assembled
 * by hand into a SpannableStringBuilder with color, bold and click spans.
 */
package pion.tech.wifihotspot.framework.presentation.home

import app.hotspot.actions.DismissOnStopObserver
import app.hotspot.actions.OnBoardAction
import app.hotspot.actions.TurnOnDialogAction
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActionOnlyNavDirections
import app.ads.AdsManager
import clicks.DialogAction
import clickspan.PartClickSpan
import co.piontech.wifi.hotspot.wifihotspot.R
import android.graphics.drawable.ColorDrawable
import androidx.viewbinding.ViewBindings
import com.example.libiap.IapAction
import hotspot.isHotspotOn
import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper
import movement.ClickMovementMethod
import noticebinding.NoticePermissionBinding
import spans.ClickPart
import spans.SpanPart
import spans.StyledPart

/**
 * Click and callback actions of the home screen, selected by [action].
 */
class HomeClickHandler(
    val fragment: HomeFragment,
    val action: Int
) : Function0<Unit> {
    /**
     * Codes 0 to 7 have their own branches; every other value, including code 8 used by the notice
     * link, runs the final else branch.
     */
    override fun invoke() {
        when (action) {
            // ActionOnlyNavDirections carries only the action id and no arguments.
            0 -> fragment.navigateWhenResumed(
                R.id.homeFragment,
                ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment)
            )
            // The config screen is not opened directly: the interstitial receives a code 6 handler
            // as its follow-up.
            1 -> fragment.showInterstitialAd("Home-limitconfig", HomeClickHandler(fragment, 6))
            2 -> {
                // The toggle runs only when the app may modify system settings; otherwise the
                // notice dialog below explains the permission and leads to it.
                if (Settings.System.canWrite(fragment.context)) {
                    val context = fragment.context
                    if (context != null) {
                        // The current state decides the direction: if the hotspot is on, it is
                        // turned off with OnBoardAction 3; if it is off, it is turned on.
                        if (context.isHotspotOn()) {
                            // The hotspot action runs inside the lambda, so it starts only when
                            // showRewardInterstitial invokes it; the flag passed is false when
                            // turning off and true when turning on.
                            fragment.showRewardInterstitial({ OnBoardAction(context, 3)() }, false)
                        } else {
                            fragment.showRewardInterstitial({ TurnOnDialogAction(context, 1, fragment, fragment)() }, true)
                        }
                    }
                } else {
                    val context = fragment.context
                    if (context != null) {
                        val lifecycle = fragment.lifecycle
                        // Code 7 opens the system write-settings page and code 8 shows the
                        // permission dialog; both are created now and run later from the dialog's
                        // controls.
                        val onOpenWriteSettings = HomeClickHandler(fragment, 7)
                        val onShowPermission = HomeClickHandler(fragment, 8)
                        val dialog = Dialog(context)
                        val view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_permission, null)
                        dialog.setContentView(view)
                        // Back presses and outside touches cannot close this dialog, so it closes
                        // only through its controls.
                        dialog.setCancelable(false)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.window?.setGravity(Gravity.BOTTOM)
                        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        // As each lookup begins, its id is recorded, so a failed lookup is named
                        // in the final exception.
                        var missingId = R.id.btnOk
                        val btnOk = ViewBindings.findChildViewById(view, R.id.btnOk) as TextView?
                        if (btnOk != null) {
                            missingId = R.id.textView
                            val textView = ViewBindings.findChildViewById(view, R.id.textView) as TextView?
                            if (textView != null) {
                                missingId = R.id.textView1
                                val textView1 = ViewBindings.findChildViewById(view, R.id.textView1) as TextView?
                                if (textView1 != null) {
                                    // The root view is cast to ConstraintLayout, so a layout with
                                    // a different root type throws ClassCastException here.
                                    val binding = NoticePermissionBinding(view as ConstraintLayout, btnOk, textView, textView1)
                                    lifecycle.addObserver(DismissOnStopObserver(dialog, 8))
                                    val extraSpans = HashMap<Any?, Any?>()
                                    val allSpans = HashMap<Any?, Any?>()
                                    // TextUtils.isEmpty(null) is true, so prefix is "" and the
                                    // combined text starts empty.
                                    val prefix: String? = if (TextUtils.isEmpty(null)) "" else null
                                    val text = StringBuilder(prefix)
                                    val prefixText = StringBuilder("")
                                    // plainText collects a copy of the same text without any
                                    // spans.
                                    val plainText = StringBuilder("")
                                    val parts = ArrayList<SpanPart>()
                                    val extraParts = ArrayList<SpanPart>()
                                    if (!TextUtils.isEmpty(null)) {
                                        plainText.append(null as String?)
                                    }
                                    // The text is built as the first notice string, one space,
                                    // then the link string.
                                    val firstText = context.getString(R.string.notice_permission_1)
                                    if (!TextUtils.isEmpty(firstText)) {
                                        plainText.append(firstText)
                                        text.append(firstText)
                                    }
                                    if (!TextUtils.isEmpty(" ")) {
                                        plainText.append(" ")
                                        text.append(" ")
                                    }
                                    val linkText = context.getString(R.string.notice_permission_2)
                                    // The StyledPart holds the link text together with its color,
                                    // text style and click behaviour.
                                    val styledPart = StyledPart(linkText)
                                    styledPart.style = 0
                                    // Tapping the link runs the code 8 handler through a
                                    // DialogAction that holds this dialog.
                                    val clickListener = DialogAction(dialog, onShowPermission, 13)
                                    val clickPart = ClickPart(null)
                                    clickPart.textView = textView
                                    clickPart.listener = clickListener
                                    clickPart.key = "2"
                                    clickPart.enabled = true
                                    styledPart.click = clickPart
                                    // The link gets a fixed color, parsed from a hex string.
                                    styledPart.color = Color.parseColor("#1E93FF")
                                    // StyleSpan(1) is Typeface.BOLD, so the link is drawn bold.
                                    styledPart.style = 1
                                    // An empty link string adds no part, and the notice then shows
                                    // as plain text.
                                    if (!TextUtils.isEmpty(linkText)) {
                                        // The link's start offset is the text length so far; if
                                        // the first string has 30 characters, the space makes it
                                        // 31, and the link covers offsets 31 up to 31 plus its
                                        // length.
                                        styledPart.positions = intArrayOf(text.length)
                                        text.append(linkText)
                                        parts.add(styledPart)
                                    }
                                    if (prefixText.length > 0) {
                                        text.insert(0, prefixText)
                                        if (!parts.isEmpty()) {
                                            for (part in parts) {
                                                val positions = part.positions
                                                if (positions != null && positions.size != 0) {
                                                    for (index in positions.indices) {
                                                        val position = positions[index]
                                                        positions[index] = prefixText.length + position
                                                    }
                                                }
                                            }
                                        }
                                        if (!allSpans.isEmpty()) {
                                            val iterator = allSpans.entries.iterator()
                                            if (iterator.hasNext()) {
                                                throw ClassCastException(iterator.next().value?.javaClass?.name)
                                            }
                                        }
                                    }
                                    if (!extraSpans.isEmpty()) {
                                        allSpans.putAll(extraSpans)
                                    }
                                    if (!extraParts.isEmpty()) {
                                        parts.addAll(extraParts)
                                    }
                                    // Three outcomes: empty text gives null, which clears the
                                    // TextView; text with no parts stays plain; otherwise spans
                                    // are applied to a SpannableStringBuilder.
                                    val spannable: SpannableStringBuilder?
                                    if (text.length == 0) {
                                        spannable = null
                                    } else if (parts.isEmpty()) {
                                        spannable = SpannableStringBuilder(text.toString())
                                    } else {
                                        if (plainText.length == 0) {
                                            plainText.append(text)
                                        }
                                        val builder = SpannableStringBuilder(text)
                                        // The movement method is only attached for the first clickable part.
                                        var movementMethodSet = false
                                        // Only parts with non-empty text and at least one recorded
                                        // position get spans, and each span covers position up to
                                        // position plus the text length.
                                        for (part in parts) {
                                            val partText = part.text
                                            val positions = part.positions
                                            if (!TextUtils.isEmpty(partText) && positions != null && positions.size != 0) {
                                                val length = partText!!.length
                                                if (part is StyledPart) {
                                                    val click = part.click
                                                    if (click != null) {
                                                        // A click part without its own text color takes the
                                                        // part's color.
                                                        if (click.textColor == 0) {
                                                            click.textColor = part.color
                                                        }
                                                        if (click.backgroundColor == 0) {
                                                            click.backgroundColor = 0
                                                        }
                                                    }
                                                    // Spans are set once per recorded position; the link
                                                    // here records exactly one.
                                                    for (position in positions) {
                                                        if (part.color != 0) {
                                                            // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either
                                                            // edge does not extend the span.
                                                            builder.setSpan(ForegroundColorSpan(part.color), position, position + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                        }
                                                        if (part.style != 0) {
                                                            builder.setSpan(StyleSpan(part.style), position, position + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                        }
                                                        if (click != null) {
                                                            if (!movementMethodSet) {
                                                                val clickTextView = click.textView
                                                                if (clickTextView != null) {
                                                                    // ClickMovementMethod is created on first use and
                                                                    // the same instance is reused for every TextView
                                                                    // after that.
                                                                    if (ClickMovementMethod.instance == null) {
                                                                        ClickMovementMethod.instance = ClickMovementMethod()
                                                                    }
                                                                    clickTextView.movementMethod = ClickMovementMethod.instance
                                                                }
                                                                movementMethodSet = true
                                                            }
                                                            // The click span covers the same range as the color
                                                            // and bold spans.
                                                            builder.setSpan(PartClickSpan(click), position, position + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                        }
                                                    }
                                                    continue
                                                }
                                                if (part is ClickPart) {
                                                    if (!movementMethodSet) {
                                                        val clickTextView = part.textView
                                                        if (clickTextView != null) {
                                                            if (ClickMovementMethod.instance == null) {
                                                                ClickMovementMethod.instance = ClickMovementMethod()
                                                            }
                                                            clickTextView.movementMethod = ClickMovementMethod.instance
                                                        }
                                                        movementMethodSet = true
                                                    }
                                                    val position = positions[0]
                                                    builder.setSpan(PartClickSpan(part), position, length + position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                }
                                            }
                                        }
                                        spannable = builder
                                    }
                                    // The TextView that received the movement method also receives
                                    // the spanned text, so its link can react to taps.
                                    textView.text = spannable
                                    val okButton = binding.btnOk
                                    // The OK button runs the code 7 handler through a DialogAction
                                    // that holds this dialog.
                                    ViewHelper.setPreventDoubleClickScaleView(okButton, DialogAction(dialog, onOpenWriteSettings, 7))
                                    if (!dialog.isShowing) {
                                        dialog.show()
                                    }
                                    return
                                }
                            }
                        }
                        // Reached only when one of the three lookups returned null.
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                }
            }
            3 -> fragment.navigateWhenResumed(
                R.id.homeFragment,
                ActionOnlyNavDirections(R.id.action_homeFragment_to_chooseVersionFragment)
            )
            // The guide is opened through the interstitial, with a code 5 handler as its
            // follow-up.
            4 -> fragment.showInterstitialAd("Home-howtouse", HomeClickHandler(fragment, 5))
            5 -> fragment.safeNavigate(
                R.id.homeFragment,
                ActionOnlyNavDirections(R.id.action_homeFragment_to_guideFragment)
            )
            6 -> fragment.safeNavigate(
                R.id.homeFragment,
                ActionOnlyNavDirections(R.id.action_homeFragment_to_configFragment)
            )
            7 -> {
                // skipResumeAd is set to true just before the app hands off to the system settings
                // screen.
                AdsManager.skipResumeAd = true
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package: URI opens the write-settings page for this app's own package rather
                // than a general list.
                intent.data = Uri.parse("package:co.piontech.wifi.hotspot.wifihotspot")
                // The result comes back through the fragment's writeSettingsLauncher.
                fragment.writeSettingsLauncher.launch(intent)
            }
            else -> {
                // Reached for code 8 from the notice link; the permission dialog is shown only
                // when the fragment still has a context.
                val context = fragment.context
                if (context != null) {
                    val lifecycle = fragment.lifecycle
                    ScreenHelpers.showDialogPermission(context, lifecycle, IapAction(11), IapAction(12))
                }
            }
        }
    }
}

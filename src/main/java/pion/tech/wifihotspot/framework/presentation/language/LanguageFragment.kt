/*
 * Shows the language-selection screen: a fixed list of languages in which the current app locale,
 * or the device locale if none is set, is marked as selected. Tapping an item rebuilds the list
 * around the new choice, and OK shows an interstitial before handing off to LanguageAction. The
 * back icon and back behaviour depend on whether the screen was opened from settings. On entry it
 * fills two native ad slots; a second round of ads comes from loadAds, triggered either by
 * onResume after the bottom slot's callback or by the top slot's load result. When the screen is
 * reached from the splash screen, it also preloads the onboarding ads.
 */
package pion.tech.wifihotspot.framework.presentation.language

import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.language.LanguageAdapter
import ads2.AppFlags
import model.LanguageItem

import co.piontech.wifi.hotspot.wifihotspot.R

import pion.tech.wifihotspot.framework.presentation.common.ScreenHelpers
import pion.tech.wifihotspot.util.ViewHelper

import ads.ViewUtils
import pion.tech.wifihotspot.databinding.FragmentLanguageBinding
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment

import java.util.Locale

/**
 * Language picker. OK shows an interstitial and then applies the chosen language (LanguageAction).
 */
class LanguageFragment : BaseFragment<FragmentLanguageBinding>(FragmentLanguageBinding::inflate) {
    private companion object {
        const val FIRST_LOCALE_INDEX = 0
    }
    /**
     * Set by the bottom ad slot's callback and read in onResume to start the second ad round.
     */
    internal var needsAdReload = false
    /**
     * A one-shot guard that lets loadAds run its body only once per fragment instance.
     */
    private var adsLoaded = false
    private val languages = ArrayList<LanguageItem>()
    /**
     * currentLanguage changes with each tap, while defaultLanguage keeps the language found at
     * setup.
     */
    internal var currentLanguage: String = "en"
    internal var defaultLanguage = "en"
    /**
     * A tap stores the item's iso code and resubmits the list, so only the item with that code is
     * marked selected.
     */
    private val languageAdapter = LanguageAdapter {
        currentLanguage = it.iso
        refreshList()
    }

    override fun setupViews(view: View) {
        // Worked out once at setup. From settings, back pops to settings; on any other path, back
        // finishes the activity.
        val isFromSetting =
            findNavController().previousBackStackEntry?.destination?.id == R.id.settingFragment
        activity?.onBackPressedDispatcher?.addCallback(
            this@LanguageFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isFromSetting) {
                        findNavController().popBackStack()
                    } else {
                        requireActivity().finish()
                    }
                }
            }
        )
        binding.apply {

            if (isFromSetting) {
                btnBack.setImageResource(R.drawable.ic_back)
                ViewHelper.setPreventDoubleClick(btnBack) {
                    findNavController().popBackStack()
                }
            } else {
                btnBack.setImageResource(R.drawable.ic_language_toolbar)
            }
            // The screen must be hosted by MainActivity
            activity as MainActivity
            // Uses the first app-level locale from AppCompatDelegate and falls back to the device
            // default when none is set. For example, app locales "fr-CA" give "fr", and with no
            // app override a device set to ja_JP gives "ja".
            val language = if (AppCompatDelegate.getApplicationLocales().get(FIRST_LOCALE_INDEX) != null) {
                AppCompatDelegate.getApplicationLocales()[FIRST_LOCALE_INDEX]?.language.toString()
            } else {
                Locale.getDefault().language
            }
            currentLanguage = language
            defaultLanguage = currentLanguage

            rcvLanguage.apply {
                val linearLayoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                layoutManager = linearLayoutManager
                adapter = languageAdapter
                // Removing the animator stops change animations when every tap resubmits the whole
                // list.
                itemAnimator = null
                // At this point languages is still empty, so an empty list is submitted; the
                // filled list follows at the later refreshList call.
                refreshList()
            }
            // The list is cleared before the items are added, so running setupViews again does not
            // duplicate entries. Every item starts with selected false, and refreshList works out
            // the real selection.
            languages.clear()
            languages.add(LanguageItem(0, "Español", "es", false))
            languages.add(LanguageItem(0, "عربي", "ar", false))
            languages.add(LanguageItem(0, "Português", "pt", false))
            languages.add(LanguageItem(0, "Français", "fr", false))
            languages.add(LanguageItem(0, "Deutsch", "de", false))
            languages.add(LanguageItem(0, "English", "en", false))
            languages.add(LanguageItem(0, "中國人", "zh", false))
            languages.add(LanguageItem(0, "한국인", "ko", false))
            languages.add(LanguageItem(0, "日本人", "ja", false))
            languages.add(LanguageItem(0, "P\u0443\u0441\u0441\u043a\u0438\u0439", "ru", false))
            languages.add(LanguageItem(0, "Việt Nam", "vi", false))
            languages.add(LanguageItem(0, "ไทย", "th", false))
            languages.add(LanguageItem(0, "Türkçe", "tr", false))
            languages.add(LanguageItem(0, "हिंदी", "hi", false))
            languages.add(LanguageItem(0, "O'zbek", "uz", false))
            languages.add(LanguageItem(0, "Italiano", "it", false))
            languages.add(LanguageItem(0, "Polski", "pl", false))
            languages.add(LanguageItem(0, "فارسی", "fa", false))
            languages.add(LanguageItem(0, "Українська Мова ", "uk", false))
            languages.add(LanguageItem(0, "Română", "ro", false))
            languages.add(LanguageItem(0, "Bahasa Indonesia", "id", false))
            languages.add(LanguageItem(0, "Nederlands", "nl", false))
            languages.add(LanguageItem(0, "Magyar", "hu", false))
            languages.add(LanguageItem(0, "Български Език", "bg", false))
            languages.add(LanguageItem(0, "Ελληνικά", "el", false))

            // Submits the filled list with the item matching currentLanguage marked as selected.
            refreshList()

            // LanguageAction receives this fragment and runs as onFinished once the interstitial
            // flow ends.
            ViewHelper.setPreventDoubleClickScaleView(btnOk) {
                ViewUtils.showInterstitial(
                    fragment = this@LanguageFragment,
                    spaceNameConfig = AppFlags.Language.inter,
                    spaceName = AppFlags.Language.keyMapInter,
                    containerId = R.id.languageFragment,
                    onFinished = LanguageAction(this@LanguageFragment, 3)
                )
            }
            // When this flag is set, both ad slots are skipped for this entry and the flag is
            // cleared, so the next entry shows them again.
            if (!MainActivity.isJustChangedLanguage) {
                ScreenHelpers.show3NativeUsePriorityScript(
                    fragment = this@LanguageFragment,
                    remoteId = "Language1.1",
                    idNativeHigh = "language1_native1",
                    idNativeNormal = "language1_native2",
                    idNativeBanner = "language1_native3",
                    banner = viewGroupAdsBottom,
                    layoutBanner = layoutAdsBottom
                ) {
                    // Only marks the second ad round as pending; loadAds then runs on the next
                    // onResume.
                    needsAdReload = true
                }
                // The top slot starts the second ad round directly once its ad loads or fails.
                ScreenHelpers.showLoadedNative(
                    fragment = this@LanguageFragment,
                    remoteId = "Language2.1",
                    onLoadedOrFailed = {
                        loadAds()
                    },
                    idCollapsible = "Language2.1_native",
                    banner = viewGroupAdsTop,
                    layoutBanner = layoutAdsTop
                )
            } else {
                MainActivity.isJustChangedLanguage = false
            }

            // The onboarding ads are preloaded only when the previous destination is the splash
            // screen.
            if (
                findNavController().previousBackStackEntry?.destination?.id == R.id.splashFragment
            ) {
                /* Check load Ads(full screen, etc...) onboard again*/
                ScreenHelpers.safePreloadAds(this@LanguageFragment, "Onboard1.1", "Onboard1_native1", true)
                ScreenHelpers.safePreloadAds(this@LanguageFragment, "Onboard1.1", "Onboard1_native2", true)
                ScreenHelpers.safePreloadAds(this@LanguageFragment, "Onboard1.1", "Onboard1_native3", true)
                ScreenHelpers.safePreloadAds(this@LanguageFragment, "Onboard2", "Onboard2_native", true)
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardfull1.1",
                    "onboardfull_native1",
                    true,
                    builderMedia = 0
                )
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardfull1.1",
                    "onboardfull_native2",
                    true,
                    builderMedia = 0
                )
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardfull1.1",
                    "onboardfull_native3",
                    true,
                    builderMedia = 0
                )
                ScreenHelpers.safePreloadAds(this@LanguageFragment, "onboard3", "onboard3_native", true)
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardfull2.1",
                    "onboardfull2_native1",
                    true,
                    builderMedia = 0
                )
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardfull2.1",
                    "onboardfull2_native2",
                    true,
                    builderMedia = 0
                )
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardfull2.1",
                    "onboardfull2_native3",
                    true,
                    builderMedia = 0
                )
                // The interstitial preloads use the default values of safePreloadAds for the
                // remaining parameters.
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardiap",
                    "onboardiap_interstitial1",
                )
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardiap",
                    "onboardiap_interstitial2",
                )
                ScreenHelpers.safePreloadAds(
                    this@LanguageFragment,
                    "onboardiap",
                    "onboardiap_interstitial3",
                )
            }
        }
    }

    override fun setupListeners(view: View) {

    }

    /**
     * Builds new LanguageItem objects for each submission instead of changing the stored ones, so
     * the items in languages keep selected set to false and only the submitted copies carry the
     * selection.
     */
    private fun refreshList() {
        val newItems: MutableList<LanguageItem> = mutableListOf()
        languages.forEach {
            val isSelected = currentLanguage == it.iso
            val newItem = LanguageItem(
                id = it.id,
                text = it.text,
                iso = it.iso,
                selected = isSelected
            )
            newItems.add(newItem)
        }
        languageAdapter.submitList(newItems)
    }

    /**
     * Starts the second ad round if the bottom slot's callback has already fired.
     */
    override fun onResume() {
        super.onResume()
        if (needsAdReload) {
            loadAds()
        }
    }

    /**
     * Whichever trigger reaches here first, onResume or the top slot's callback, loads the second
     * round; later calls do nothing because of adsLoaded, even though needsAdReload stays true.
     */
    private fun loadAds() {
        if (!adsLoaded) {
            adsLoaded = true
            // The second ad round in each slot depends on that slot's first-round config, and a
            // missing config counts as off because of the "== true" comparison.
            if (AppFlags.configs["Language1.1"]?.isOn == true) {
                ScreenHelpers.show3NativeUsePriorityScript(
                    fragment = this@LanguageFragment,
                    remoteId = "Language1.2",
                    idNativeHigh = "language1_native4",
                    idNativeNormal = "language1_native5",
                    idNativeBanner = "language1_native6",
                    banner = binding.viewGroupAdsBottom,
                    layoutBanner = binding.layoutAdsBottom
                )
            }
            if (AppFlags.configs["Language2.1"]?.isOn == true) {
                ScreenHelpers.showLoadedNative(
                    fragment = this@LanguageFragment,
                    remoteId = "Language2.2",
                    idCollapsible = "Language2.2_native",
                    banner = binding.viewGroupAdsTop,
                    layoutBanner = binding.layoutAdsTop
                )
            }
        }
    }
}

/*
 * Robolectric tests of IapConnector's billing flow against BillingClient, whose static paid flag
 * decides whether a purchase goes through. The tests check that connecting loads both products
 * with prices, and that only a paid purchase makes PremiumPurchaseHandler set premium. That means
 * LiveDataHolder, AppFlags and the stored isPremium preference.
 */
package com.example.libiap

import ads2.AppFlags
import appstate.LiveDataHolder
import com.android.billingclient.api.BillingClient
import pion.tech.wifihotspot.util.SharedPreferencesHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pion.tech.wifihotspot.framework.MainActivity
import pion.tech.wifihotspot.framework.PremiumPurchaseHandler
import pion.tech.wifihotspot.util.Constant

@RunWith(RobolectricTestRunner::class)
class IapConnectorTest {
    /**
     * Built but never created, so the activity only serves as the argument to the purchase call
     * and the handler.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()

    /**
     * IapConnector, BillingClient and the premium holders keep static state, so each test resets
     * it.
     */
    @After
    fun reset() {
        BillingClient.paid = false
        IapConnector.purchaseListeners.clear()
        LiveDataHolder.isPremium = false
        AppFlags.isPremium = false
    }

    @Test
    fun connectingLoadsBothProductsWithTheirPrices() {
        // Cleared first, so the prices can only come from initIap's connection and not from an
        // earlier test.
        IapConnector.products.clear()
        IapConnector.initIap(RuntimeEnvironment.getApplication())
        assertEquals("$4.99", IapConnector.getProductById(Constant.idIap)?.formattedPrice)
        assertEquals("$9.99", IapConnector.getProductById(Constant.idIapGiaGach)?.formattedPrice)
    }

    @Test
    fun purchaseOnTheUnpaidStandInChangesNothing() {
        IapConnector.purchaseListeners.add(PremiumPurchaseHandler(activity))
        // With paid false, neither the live flag nor the stored preference may turn premium.
        IapConnector.purchaseRemoveAds(activity)
        assertFalse(LiveDataHolder.isPremium)
        assertFalse(SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false))
    }

    @Test
    fun paidPurchaseRunsThePremiumHandler() {
        BillingClient.paid = true
        IapConnector.purchaseListeners.add(PremiumPurchaseHandler(activity))
        IapConnector.purchaseRemoveAds(activity)
        assertTrue(LiveDataHolder.isPremium)
        assertTrue(AppFlags.isPremium)
        assertTrue(SharedPreferencesHolder.sharedPreferences.getBoolean("isPremium", false))
    }
}

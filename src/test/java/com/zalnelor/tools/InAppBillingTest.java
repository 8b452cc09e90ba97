/*
 * Robolectric tests of InAppBilling's static calls against the PlayStoreBillingService stub from
 * Device.installPlayStore(). The stub owns nothing unless addOwnedPurchase is called, closes its
 * purchase screen cancelled unless told otherwise, and gives purchases an empty signature that
 * fails verification. Outcomes are read from the log, with native calls under cocos2dcpp and
 * billing errors under IabHelper, plus the purchase screen that was started.
 */
package com.zalnelor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.vending.billing.PlayStoreBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {
    private static List<String> nativeLog() {
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static boolean unlocked() {
        return nativeLog().stream().anyMatch(line -> line.startsWith("InAppBilling.unlockInAppBillingProduct"));
    }

    private static boolean billingError(String message) {
        return ShadowLog.getLogsForTag("IabHelper").stream().anyMatch(item -> item.msg.contains(message));
    }

    @Test
    public void startOffersTheNativeProductsThatHaveDetails() throws Exception {
        Device.installPlayStore();
        // The property is cleared in finally so later tests never see it, even if launch throws.
        System.setProperty("cocos2dcpp.productIds", "remove_ads,gold_pack");
        try {
            Device.launch();
        } finally {
            System.clearProperty("cocos2dcpp.productIds");
        }
        List<String> log = nativeLog();
        // The stub returns details only for catalog ids, so remove_ads is the last product line
        // before finishedLoadingPurchases and gold_pack never reaches native code.
        assertEquals("InAppBilling.addToProductMap remove_ads 0.99 EUR", log.get(log.size() - 2));
        assertEquals("InAppBilling.finishedLoadingPurchases", log.get(log.size() - 1));
        assertFalse(log.stream().anyMatch(line -> line.contains("gold_pack")));
    }

    @Test
    public void unpaidProductIsNotPurchased() throws Exception {
        // Clearing the private static field me through reflection checks the call with no
        // instance: it must answer false, not throw.
        Field me = InAppBilling.class.getDeclaredField("me");
        me.setAccessible(true);
        me.set(null, null);
        assertFalse(InAppBilling.isProductPurchased("remove_ads"));

        Device.installPlayStore();
        Device.launch();
        assertFalse(InAppBilling.isProductPurchased("remove_ads"));
    }

    @Test
    public void ownedPurchaseThatFailsTheCheckIsNotPurchased() throws Exception {
        PlayStoreBillingService store = Device.installPlayStore();
        // Added before launch, so the startup query returns it, yet its empty signature fails the
        // check.
        store.addOwnedPurchase("remove_ads", "game purchase payload");
        Activity game = Device.launch().get();

        assertTrue(nativeLog().contains("InAppBilling.finishedLoadingPurchases"));
        assertFalse(InAppBilling.isProductPurchased("remove_ads"));
        assertTrue(billingError("Purchase signature verification failed"));

        // The stub still treats remove_ads as owned, so getBuyIntent answers already-owned (7) and
        // no screen starts.
        InAppBilling.purchaseProductID("remove_ads");
        assertNull(shadowOf(game).getLastIntentSenderRequest());
        assertTrue(billingError("Item already owned: remove_ads"));
        assertFalse(unlocked());
    }

    @Test
    public void purchaseStartsOnePurchaseScreen() throws Exception {
        Device.installPlayStore();
        Activity game = Device.launch().get();

        InAppBilling.purchaseProductID("remove_ads");
        ShadowActivity.IntentSenderRequest screen = shadowOf(game).getLastIntentSenderRequest();
        assertNotNull(screen);
        assertEquals(8008, screen.requestCode);

        // 8008 is the billing request code. With the first screen still open, a second call leaves
        // the same request as the last one, so no new screen starts.
        InAppBilling.purchaseProductID("remove_ads");
        assertTrue(screen == shadowOf(game).getLastIntentSenderRequest());
    }

    @Test
    public void cancelledPurchaseIsLoggedAndOtherResultsPassBy() throws Exception {
        PlayStoreBillingService store = Device.installPlayStore();
        Activity game = Device.launch().get();
        InAppBilling.purchaseProductID("remove_ads");

        // A result under another request code is expected to be ignored by billing.
        shadowOf(game).callOnActivityResult(5001, Activity.RESULT_CANCELED, null);
        assertFalse(billingError("User canceled"));

        // The stub's cancelled screen returns RESULT_CANCELED with RESPONSE_CODE 1, which is
        // logged as User canceled once idle has run.
        shadowOf(game).callOnActivityResult(8008, store.purchaseScreenResultCode(), store.purchaseScreenResultData());
        Device.idle();
        assertTrue(billingError("User canceled"));
        assertFalse(unlocked());
    }

    @Test
    public void returnedPurchaseIsRefusedByTheCheck() throws Exception {
        PlayStoreBillingService store = Device.installPlayStore();
        Activity game = Device.launch().get();
        // Set before purchasing, so the screen returns RESULT_OK with remove_ads data and an empty
        // signature, which the check refuses.
        store.makePurchaseScreenReturnPurchase();
        InAppBilling.purchaseProductID("remove_ads");

        shadowOf(game).callOnActivityResult(8008, store.purchaseScreenResultCode(), store.purchaseScreenResultData());
        Device.idle();
        assertTrue(billingError("Signature verification failed"));
        assertFalse(unlocked());
        assertFalse(InAppBilling.isProductPurchased("remove_ads"));
    }

    @Test
    public void unknownProductFailsWithoutAScreen() throws Exception {
        Device.installPlayStore();
        Activity game = Device.launch().get();

        // gold_pack is not in the catalog, so getBuyIntent answers item unavailable (4) with no
        // buy intent.
        InAppBilling.purchaseProductID("gold_pack");
        assertNull(shadowOf(game).getLastIntentSenderRequest());
        assertTrue(billingError("Unable to buy item gold_pack"));
    }

    @Test
    public void withoutBillingServiceSetupFailsAndNothingIsQueried() throws Exception {
        // With no Play Store installed, setup fails, and no product line or finished-loading line
        // reaches native code.
        Device.launch();
        assertTrue(billingError("Billing service unavailable on device."));
        assertTrue(nativeLog().isEmpty());
    }
}

/*
 * Stand-in for the Play Store's billing service (the Play Store is not here). It sells a catalog of
 * products that the start launcher or a test adds. It answers unpaid: nothing is owned unless a
 * test's own call adds a purchase, and the purchase screen comes back cancelled unless a test's own
 * call makes it return a purchase. It cannot sign, so its purchases carry no valid signature.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayStoreBillingService extends IInAppBillingService.Stub {
    public static final String PURCHASE_SCREEN_ACTION = "com.android.vending.billing.PURCHASE";
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int USER_CANCELED = 1;

    private final Context context;
    private final Map<String, JSONObject> catalog = new LinkedHashMap<String, JSONObject>();
    private final Map<String, String> ownedPurchases = new LinkedHashMap<String, String>();
    private boolean purchaseScreenReturnsPurchase;
    private String skuOnScreen;
    private String payloadOnScreen;

    public PlayStoreBillingService(Context context) {
        this.context = context;
    }

    public void addProduct(String sku, String price, String title, String description) {
        try {
            catalog.put(sku, new JSONObject().put("productId", sku).put("type", "inapp").put("price", price)
                    .put("title", title).put("description", description));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A test's own call: the player owns sku, bought with developerPayload. */
    public void addOwnedPurchase(String sku, String developerPayload) {
        ownedPurchases.put(sku, purchaseData(sku, developerPayload));
    }

    /** A test's own call: the purchase screen returns a purchase instead of being cancelled. */
    public void makePurchaseScreenReturnPurchase() {
        purchaseScreenReturnsPurchase = true;
    }

    /** The result code with which the purchase screen that is on screen closes. */
    public int purchaseScreenResultCode() {
        return purchaseScreenReturnsPurchase ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    /** The data with which the purchase screen that is on screen closes. */
    public Intent purchaseScreenResultData() {
        if (!purchaseScreenReturnsPurchase) {
            return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED);
        }
        return new Intent().putExtra("RESPONSE_CODE", RESULT_OK)
                .putExtra("INAPP_PURCHASE_DATA", purchaseData(skuOnScreen, payloadOnScreen))
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (catalog.containsKey(sku)) {
                details.add(catalog.get(sku).toString());
            }
        }
        Bundle reply = response(RESULT_OK);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!catalog.containsKey(sku)) {
            return response(RESULT_ITEM_UNAVAILABLE);
        }
        if (ownedPurchases.containsKey(sku)) {
            return response(RESULT_ITEM_ALREADY_OWNED);
        }
        skuOnScreen = sku;
        payloadOnScreen = developerPayload;
        Intent screen = new Intent(PURCHASE_SCREEN_ACTION).putExtra("sku", sku);
        Bundle reply = response(RESULT_OK);
        reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return reply;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle reply = response(RESULT_OK);
        reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedPurchases.keySet()));
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedPurchases.values()));
        ArrayList<String> signatures = new ArrayList<String>();
        for (int i = 0; i < ownedPurchases.size(); i++) {
            signatures.add("");
        }
        reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return reply;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private String purchaseData(String sku, String developerPayload) {
        try {
            return new JSONObject().put("orderId", "order." + sku + "." + System.currentTimeMillis())
                    .put("packageName", context.getPackageName()).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload).put("purchaseToken", "token." + sku).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

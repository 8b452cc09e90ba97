/*
 * Holds one purchase read from the service's purchase JSON: the SKU from productId and the payload
 * from developerPayload, each empty when its key is missing. The raw JSON is kept for toString,
 * and malformed JSON throws JSONException, which IabHelper reports as IABHELPER_BAD_RESPONSE.
 */
package com.zalnelor.tools.billing.googleSupport;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the billing service reports it, once its signature has been verified. */
public class Purchase {
    private final String mOriginalJson;
    private final String mSku;
    private final String mDeveloperPayload;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String toString() {
        return "Purchase:" + mOriginalJson;
    }
}

/*
 * Holds one product listing parsed from a DETAILS_LIST entry sent by the billing service: SKU,
 * type, price, title and description, read with optString so that each missing key becomes an
 * empty string. Malformed JSON throws JSONException, which the inventory query reports as
 * IABHELPER_BAD_RESPONSE. Price is kept as a String and is never parsed into a number.
 */
package com.zalnelor.tools.billing.googleSupport;

import org.json.JSONException;
import org.json.JSONObject;

/** A product's details as the billing service lists them. */
public class SkuDetails {
    private final String mSku;
    private final String mType;
    private final String mPrice;
    private final String mTitle;
    private final String mDescription;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        mSku = o.optString("productId");
        mType = o.optString("type");
        mPrice = o.optString("price");
        mTitle = o.optString("title");
        mDescription = o.optString("description");
    }

    public String getSku() {
        return mSku;
    }

    public String getType() {
        return mType;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}

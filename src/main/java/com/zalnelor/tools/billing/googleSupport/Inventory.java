package com.zalnelor.tools.billing.googleSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What an inventory query found: the product SKUs that were asked about, the details the service
 * gave for them, and the verified purchases that the player owns.
 */
public class Inventory {
    final List<String> mProductSkus = new ArrayList<String>();
    final Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
    final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    /** Every product SKU that was asked about, with or without details. */
    public List<String> getAllProductSkus() {
        return new ArrayList<String>(mProductSkus);
    }

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public List<String> getAllOwnedSkus() {
        return new ArrayList<String>(mPurchaseMap.keySet());
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}

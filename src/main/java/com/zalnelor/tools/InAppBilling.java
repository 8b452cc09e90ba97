package com.zalnelor.tools;

import android.util.Log;

import com.zalnelor.tools.billing.googleSupport.IabHelper;
import com.zalnelor.tools.billing.googleSupport.IabResult;
import com.zalnelor.tools.billing.googleSupport.Inventory;
import com.zalnelor.tools.billing.googleSupport.Purchase;
import com.zalnelor.tools.billing.googleSupport.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bridges Google Play in-app billing to native code. The native side supplies the product IDs, the
 * payload and the key, and results go back through native calls posted to the GL thread. The
 * static me holds the most recently constructed instance, and the static entry points and
 * listeners all go through it.
 */
public class InAppBilling {
	private static InAppBilling me = null;
    /**
     * This list is static and shared by all instances. It is filled through
     * clearCandidateProductIDList and addProductIDToListOfCandidateProducts, and read once per
     * setup by queryInventoryAsync.
     */
    private static List<String> candidateProductIDs = new ArrayList<String>();
    // The helper object
    public IabHelper mHelper;
    private String iabTag = "In App Billing";
	/**
	 * Set when a purchase flow is launched and cleared only when an inventory query succeeds.
	 * While it is set, buyProductID does nothing.
	 */
	private boolean isPurchaseFLowActive = false;
    /**
     * Holds owned SKUs whose developer payload matched purchasePayload. It is rebuilt on each
     * successful inventory query.
     */
    protected Map<String, Purchase> purchasedProductsMap = new HashMap<String, Purchase>();
    /**
     * Also turns IabHelper's debug logging on or off in the constructor.
     */
    private boolean isLoggingEnabled = false;
	protected String purchasePayload;
	private GameActivity _gameActivity;
    /**
     * Request code passed to launchPurchaseFlow for every purchase.
     */
    static final int RC_REQUEST = 8008;

    protected static native String getPurchasePayload();
    protected static native String getGooglePlayBillingAppLicenseKey();
    protected static native void updateGooglePlayInAppProductIDs();
    protected static native String getRemoveAdsProductID();
    protected static native void unlockInAppBillingProduct(String productSKU);
    protected static native void addToProductMap(String productID, String priceString);
    protected static native void finishedLoadingPurchases();
    protected static native void clearProductMap();

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mQueryInventoryForOwnedProductsListener = new IabHelper.QueryInventoryFinishedListener() {
        // On failure or disposal this returns before anything is cleared. The native product map
        // and purchasedProductsMap then keep their earlier contents, and finishedLoadingPurchases
        // is not called.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            logMessage("*** IAP Query Inventory ***");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                logMessage("Failed to query inventory: " + result);
                return;
            }
            logMessage("Query inventory was successful.");

            //----------------------
            // CLEAR OUT THE PRODUCT MAP
            //----------------------
            InAppBilling.clearProductMap();

                //--------------
                /////  *** LOAD UP THE SET OF PRODUCTS THAT CAN BE PURCHASED
                //--------------
                List<String> skuProducts = inventory.getAllProductSkus();
                logMessage("SKU Count:" + skuProducts.size());
                for (Iterator<String> it = skuProducts.iterator(); it.hasNext();) {
                    String sku = it.next();
                    // SKUs without details are only logged and are not offered to native code.
                    final SkuDetails skuDetails = inventory.getSkuDetails(sku);

                    if (skuDetails != null) {
                        logMessage("SKU:" + skuDetails.getSku());
                        logMessage("TITLE:" + skuDetails.getTitle());
                        logMessage("Price:" + skuDetails.getPrice());
                        logMessage("Type:" + skuDetails.getType());
                        logMessage("Description:" + skuDetails.getDescription());

						final String productID = skuDetails.getSku();
						final String priceString = skuDetails.getPrice();

                        // Native callbacks run on the GL thread. The values are copied into final
                        // locals so the Runnable can capture them.
                        me._gameActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                addToProductMap(productID, priceString);
                            }
                        });
                    } else {
                        logMessage("Product details for " + sku + " is null.");
                    }
                }

                //--------------
                /////   *** CHECK WHETHER WE PURCHASED ANY PRODUCTS
                //--------------
                List<String> purchasedItemSKUS = inventory.getAllOwnedSkus();
                logMessage("Purchased SKU Count:" + purchasedItemSKUS.size());

                //----------------------
                // CLEAR OUT THE PURCHASED MAP
                //----------------------
                purchasedProductsMap.clear();

                for (Iterator<String> it = purchasedItemSKUS.iterator(); it.hasNext();) {
                    String sku = (String) it.next();
                    // A purchase whose payload does not match is left out, so isProductPurchased
                    // reports it as not bought.
                    Purchase temp = inventory.getPurchase(sku);

                	// Check for items we own. Notice that for each purchase, we check
                	// the developer payload to see if it's correct!
	                if (verifyDeveloperPayload(temp)) {
	                	// Add product to purchase map.
	                    purchasedProductsMap.put(temp.getSku(), temp);
					}
                }
                // This is the only place the purchase-flow flag is reset.
                isPurchaseFLowActive = false;

                me._gameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        finishedLoadingPurchases();
                    }
                });
			}
	};

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A null purchase is only logged and makes no native call.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            logMessage("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (purchase != null) {
                final String productSKU = purchase.getSku();
                // The purchase was not successful
                if (result.isFailure()) {
                    // Check if it is because the item has already been purchased
                    if (result.getResponse() == 7) {
                        // Even for this response, the payload must match before the product is
                        // unlocked. Any other failure is only logged.
                        if (!verifyDeveloperPayload(purchase)) {
                            logMessage("Error purchasing. Authenticity verification failed.");
                            return;
                        }
                        // Found it has been purchased, so unlock the product.
                        logMessage("unlockInAppBillingProduct:" + productSKU);
                        me._gameActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                unlockInAppBillingProduct(productSKU);
                            }
                        });
                    } else {    //else must be error
                        logMessage("Error purchasing: " + result);
                    }
                    return;
                }

                // Not a failure
                if (!verifyDeveloperPayload(purchase)) {
                    logMessage("Error purchasing. Authenticity verification failed.");
                    return;
                }

                logMessage("Purchase successful.");

                me._gameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        unlockInAppBillingProduct(productSKU);
                    }
                });
            }
        }
    };
    // Creates Google's In-App-Buying Helper.
    public InAppBilling(GameActivity gameActivity) {
        // Assigned first because the listeners and static methods reach this instance through me.
        me = this;
        _gameActivity = gameActivity;
        logMessage("Creating IAB helper.");

        //----------------------
		// Get payload from C++
        //----------------------
		this.purchasePayload  = getPurchasePayload();

        //----------------------
        // Get Piracy Check Key from C++
        //----------------------
        String base64EncodedPublicKey = getGooglePlayBillingAppLicenseKey();

        //----------------------
        // Create the helper with the public key
        //----------------------
        mHelper = new IabHelper(gameActivity, base64EncodedPublicKey);
			
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(isLoggingEnabled);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        logMessage("Starting setup.");
        // Setup is asynchronous. If it fails or the helper is gone, no inventory query runs and
        // native code never receives finishedLoadingPurchases.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                logMessage("Setup finished.");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    logMessage("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) {
                    logMessage("IAP mHelper is null in onIabSetupFinished.");
                    return;
                }
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                logMessage("Setup successful. Querying inventory.");

                //----------------------
                // Get our GamePlay Store Specific In-App product IDs from C++
                //----------------------
                InAppBilling.updateGooglePlayInAppProductIDs();

                //----------------------
                // Load in-store products that we own.
                //----------------------
                mHelper.queryInventoryAsync(true, candidateProductIDs, mQueryInventoryForOwnedProductsListener);
            }
        });
    }

    //----------------------
    // clearCandidateProductIDList()
    //----------------------
    public static void clearCandidateProductIDList() {
        // Clears the shared static list, not a per-instance one.
        candidateProductIDs.clear();
    }


    //----------------------
    // addProductIDToListOfCandidateProducts()
    //----------------------
	public static void addProductIDToListOfCandidateProducts(String productID) {
		candidateProductIDs.add(productID);
	}
	

    //----------------------
    // isProductPurchased()
    //----------------------
	public static boolean isProductPurchased(String productID) {
        // Returns false before any instance exists, as well as for SKUs that are not owned or that
        // failed the payload check.
        if (InAppBilling.me != null) {
            return InAppBilling.me.purchasedProductsMap.containsKey(productID);
        }

        return false;
	}
	

    //----------------------
    // purchaseProductID()
    //----------------------
	public static void purchaseProductID(String productID) {
		// Requires that an InAppBilling has already been constructed.
		InAppBilling.me.buyProductID(productID);
	}


    //----------------------
    // buyProductID()
    //----------------------
    public void buyProductID(String productID) {
        logMessage("Purchase product ID:" + productID);

        // Launch the billing flow.
        if (!isPurchaseFLowActive) {
            isPurchaseFLowActive = true;

            mHelper.launchPurchaseFlow(_gameActivity, productID, RC_REQUEST, mPurchaseFinishedListener, purchasePayload);

        }
    }


	//----------------------
	// destroy
	//----------------------
	void destroy() {
		mHelper.dispose();
	}

	
	//----------------------
    // verifyDeveloperPayload()
    /////  Your app should nail down the security of your payload downloads, 
    /////  only allowing sufficiently secure mechanisms like https, 
    /////  digital signatures, guids and nonces, etc. 
    /////  It is not uncommon to store a hash of the user id and other useful information here.
	//----------------------
    boolean verifyDeveloperPayload(Purchase testItem) {
        String testPayload = testItem.getDeveloperPayload();

        logMessage("1-payload=" + testPayload);
        logMessage("2-payload=" + this.purchasePayload);

        // Requires an exact, case-sensitive match with the payload sent at purchase time. A
        // purchase made with any other payload counts as not owned.
        return testPayload.equals(this.purchasePayload);
    }

	//------------
	// logMessage
	//------------
	protected void logMessage(String logMessage) {
	    // Messages are dropped unless isLoggingEnabled is true, and it starts as false.
	    if (isLoggingEnabled) {
	        Log.d(iabTag, logMessage);
	    }
	}
	
}

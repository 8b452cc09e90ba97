/*
 * Drives in-app purchases through the Play Store billing service, version 3. startSetup binds to
 * the service and keeps it only when it reports billing support; queryInventoryAsync and
 * launchPurchaseFlow then use it. launchPurchaseFlow saves a listener and a request code that
 * handleActivityResult matches against when the purchase screen's result comes back, so the
 * activity must pass that result on. queryPurchases, used by the inventory query and by the
 * already-owned case, and handleActivityResult both run every purchase through verifyPurchase
 * first, so a purchase whose signature fails never reaches a listener as a Purchase. dispose
 * unbinds and drops the saved listener.
 */
package com.zalnelor.tools.billing.googleSupport;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the Play Store's in-app billing service, version 3. It binds to the service, queries
 * the inventory off the UI thread, launches the purchase screen and turns its result into an
 * IabResult and a Purchase. Every purchase, owned or new, is verified against the app's base64
 * public key (an RSA signature of the purchase data) before it is reported.
 */
public class IabHelper {
    /**
     * Response codes of the billing service that this class checks by name; any other service code
     * is passed on unchanged inside an IabResult.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    /**
     * Codes made up here for failures found on this side; they are negative, so isSuccess, which
     * tests for 0, reads each one as a failure, and they stay apart from the service's codes
     * above.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_NOT_SET_UP = -1008;

    /**
     * Product type sent with every service call in this class.
     */
    static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Billing API version passed to every service call and checked during setup.
     */
    private static final int API_VERSION = 3;
    private static final String TAG = "IabHelper";

    /**
     * Called once per startSetup call, either from the connection callback or directly from
     * startSetup when no billing service can be found.
     */
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /**
     * Called on the main thread through the Handler made in queryInventoryAsync, with an Inventory
     * that holds whatever was gathered before any failure.
     */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    /**
     * Gets a null Purchase on every failure except the already-owned case, which gets the owned
     * purchase if it verified.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Application context taken in the constructor, so the helper holds on to no Activity after
     * the constructor returns.
     */
    private final Context mContext;
    private final String mSignatureBase64;
    private boolean mDebugLog = false;
    /**
     * Set only by a setup whose isBillingSupported check returned OK, and cleared on disconnect or
     * dispose; launchPurchaseFlow treats null as not set up.
     */
    private IInAppBillingService mService;
    /**
     * Non-null only after a binding attempt, so dispose unbinds only what was bound.
     */
    private ServiceConnection mServiceConn;
    /**
     * Request code of the purchase flow in progress; handleActivityResult ignores results that
     * carry any other code.
     */
    private int mRequestCode;
    /**
     * Listener of the purchase flow in progress; non-null means a flow is waiting for its activity
     * result, and it is cleared before it is called so each flow gets one answer.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /** Binds to the billing service; the listener hears whether in-app billing can be used. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // The intent is pinned to the Play Store package, so only that package's billing service
        // can match it.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // With no service matching the intent, setup fails without binding, so mServiceConn stays
        // null and dispose has nothing to unbind.
        if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            logError("Billing service unavailable on device.");
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
            return;
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is wrapped here but kept in mService only after the support check
                // passes, so a service that declines billing v3 leaves mService null.
                IInAppBillingService billing = IInAppBillingService.Stub.asInterface(service);
                IabResult result;
                try {
                    int response = billing.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    // Any support code other than OK becomes the result's response, with a generic
                    // message.
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Setup successful." : "Error checking for billing v3 support.");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                if (result.isSuccess()) {
                    mService = billing;
                }
                logDebug("Setup finished: " + result);
                // The listener hears failures as well as success; this is the only place the
                // connected path reports its outcome.
                listener.onIabSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // With the service gone, later purchase flows fail with IABHELPER_NOT_SET_UP until
                // setup succeeds again.
                mService = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if needed; the outcome arrives later through
        // onServiceConnected, not from this call.
        mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /** Unbinds from the billing service. */
    public void dispose() {
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
        }
        // Fields are cleared even when nothing was bound, so a purchase result that arrives
        // afterwards is ignored by handleActivityResult.
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    /**
     * Asks the service, off the UI thread, for the owned purchases and, when querySkuDetails is
     * set, for the details of the owned and the given SKUs; the listener hears on the UI thread.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
            final QueryInventoryFinishedListener listener) {
        // Made on the calling thread but tied to the main looper, so the listener runs on the main
        // thread whichever thread called this.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Copy of the caller's list, because querySkuDetails adds the owned SKUs to the list it
        // gets; moreSkus must not be null, as the ArrayList copy constructor throws on null.
        final List<String> skus = new ArrayList<String>(moreSkus);
        // The worker thread is named "IabHelper inventory", and Device.idle in the tests keeps
        // waiting while a thread of that name is alive, so renaming it changes what the tests wait
        // for.
        new Thread(new Runnable() {
            public void run() {
                final Inventory inv = new Inventory();
                IabResult result;
                try {
                    // Purchases are read first because querySkuDetails adds the owned SKUs to its
                    // request; a failing purchase query skips the details query, and its code
                    // becomes the result's.
                    int response = queryPurchases(inv);
                    if (response == BILLING_RESPONSE_RESULT_OK && querySkuDetails) {
                        response = querySkuDetails(inv, skus);
                    }
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Inventory refresh successful." : "Error refreshing inventory.");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                // Final copy, because the posted Runnable can only capture final locals.
                final IabResult finalResult = result;
                handler.post(new Runnable() {
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inv);
                    }
                });
            }
        }, "IabHelper inventory").start();
    }

    /**
     * Asks the service for a buy intent and starts the purchase screen for result. An item that is
     * already owned, and every error, goes straight to the listener.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        // Without a connected, billing-capable service the listener hears IABHELPER_NOT_SET_UP at
        // once and no screen opens.
        if (mService == null) {
            finishPurchase(listener, new IabResult(IABHELPER_NOT_SET_UP, "IAB helper is not set up."), null);
            return;
        }
        try {
            // extraData goes to the service as the purchase's developer payload, which
            // Purchase.getDeveloperPayload reads back from the purchase JSON.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // For an owned item, the owned purchases are read again on this thread, and the
            // listener gets the already-owned code with that SKU's purchase, or null when it was
            // not found or its signature failed.
            if (response == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                Inventory inv = new Inventory();
                queryPurchases(inv);
                finishPurchase(listener, new IabResult(response, "Item already owned: " + sku), inv.getPurchase(sku));
                return;
            }
            // Any other non-OK code, for example BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE (3),
            // becomes the result's response unchanged.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                finishPurchase(listener, new IabResult(response, "Unable to buy item " + sku), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Saved only once a buy intent exists, so handleActivityResult matches only results
            // from a screen that was actually started.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The purchase screen's answer comes back through the activity's onActivityResult,
            // which has to pass it to handleActivityResult before the listener hears anything.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // Clears the listener saved just above, so a later result with the same request code
            // is not taken as this flow's.
            mPurchaseListener = null;
            finishPurchase(listener, new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            finishPurchase(listener, new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        } catch (JSONException e) {
            // In this method, only the queryPurchases call in the already-owned branch can throw
            // JSONException.
            finishPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse owned purchase data."), null);
        }
    }

    /**
     * Takes the purchase screen's result for the request code of the running purchase flow and
     * hands it to that flow's listener. Returns false for any other request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code, or no flow waiting, returns false so the caller can handle the
        // result itself; a second result for the same flow also ends here, because the first one
        // cleared the listener.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before the listener runs, so a listener that starts a new flow keeps the
        // listener that new flow saves.
        mPurchaseListener = null;
        if (data == null) {
            finishPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE extra counts as OK, so for such a result only resultCode and the
        // signature decide the outcome.
        int responseCode = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Example: RESULT_OK with response 0 and a valid signature gives "Success" and the parsed
        // Purchase; RESULT_OK with a non-zero response passes that response on; RESULT_CANCELED
        // gives IABHELPER_USER_CANCELLED (-1005) whatever the response; any other result code
        // gives IABHELPER_UNKNOWN_PURCHASE_RESPONSE (-1006).
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            // Verification comes before parsing, and a failure reports no Purchase at all; missing
            // data or signature extras fail here too, because verifyPurchase rejects null and
            // empty strings.
            if (!verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
                finishPurchase(listener, new IabResult(IABHELPER_VERIFICATION_FAILED,
                        "Signature verification failed for the purchase."), null);
                return true;
            }
            try {
                finishPurchase(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseData));
            } catch (JSONException e) {
                finishPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            finishPurchase(listener, new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finishPurchase(listener, new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            finishPurchase(listener, new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Every purchase outcome passes through here: failures are logged with their result, then the
     * listener is called on the current thread.
     */
    private void finishPurchase(OnIabPurchaseFinishedListener listener, IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            logError("Purchase failed: " + result);
        }
        listener.onIabPurchaseFinished(result, purchase);
    }

    /** Adds the owned purchases whose signature verifies to inv; returns the service's response. */
    private int queryPurchases(Inventory inv) throws RemoteException, JSONException {
        // The service returns owned items in pages; each page's continuation token is sent back
        // until a page comes without one.
        String continueToken = null;
        do {
            Bundle ownedItems = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
            int response = ownedItems.getInt("RESPONSE_CODE");
            // A page that is not OK stops the loop and returns its code, while purchases from
            // earlier pages stay in inv.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return response;
            }
            ArrayList<String> dataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The data and signature lists are read in parallel, entry i of one belonging to entry
            // i of the other.
            for (int i = 0; i < dataList.size(); i++) {
                if (verifyPurchase(mSignatureBase64, dataList.get(i), signatureList.get(i))) {
                    Purchase purchase = new Purchase(dataList.get(i));
                    // Keyed by SKU, so a later purchase of the same SKU replaces an earlier one.
                    inv.mPurchaseMap.put(purchase.getSku(), purchase);
                } else {
                    logError("Purchase signature verification failed. Not adding item: " + dataList.get(i));
                }
            }
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    /** Asks for the details of the owned and the given SKUs; returns the service's response. */
    private int querySkuDetails(Inventory inv, List<String> moreSkus) throws RemoteException, JSONException {
        // Owned SKUs are appended to moreSkus, the copy made by queryInventoryAsync, without
        // duplicates; for example, owned [remove_ads] and asked [remove_ads, coins] still sends
        // [remove_ads, coins].
        for (String sku : inv.getAllOwnedSkus()) {
            if (!moreSkus.contains(sku)) {
                moreSkus.add(sku);
            }
        }
        // Every SKU asked about is recorded, whether or not the service returns details for it.
        inv.mProductSkus.addAll(moreSkus);
        // With nothing to ask, no service call is made and the query still counts as OK.
        if (moreSkus.isEmpty()) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        Bundle querySkus = new Bundle();
        // A fresh list goes into the Bundle because putStringArrayList needs an ArrayList and
        // moreSkus is typed only as a List.
        querySkus.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(moreSkus));
        Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, querySkus);
        // A reply without DETAILS_LIST is an error: its own code when that is not OK, and
        // otherwise IABHELPER_BAD_RESPONSE, since OK without a list cannot be read.
        if (!skuDetails.containsKey("DETAILS_LIST")) {
            int response = skuDetails.getInt("RESPONSE_CODE");
            return response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_BAD_RESPONSE : response;
        }
        // Details are keyed by their own productId, not by their position in the request.
        for (String json : skuDetails.getStringArrayList("DETAILS_LIST")) {
            SkuDetails details = new SkuDetails(json);
            inv.mSkuMap.put(details.getSku(), details);
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * True only when signature is a valid RSA (SHA1withRSA) signature of signedData made with the
     * private key that belongs to the base64-encoded public key.
     */
    private static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // TextUtils.isEmpty is also true for null, so an absent key, data or signature all give
        // false.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The base64 key is decoded into the X.509 SubjectPublicKeyInfo bytes that
            // X509EncodedKeySpec expects.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // signedData is turned into bytes with the platform's default charset before it is
            // hashed.
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException e) {
            return false;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Debug messages are written only after enableDebugLogging(true), while logError always
     * writes.
     */
    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }

    private void logError(String msg) {
        Log.e(TAG, "In-app billing error: " + msg);
    }
}

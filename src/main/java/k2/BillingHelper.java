/*
 * Wraps one BillingClient for subscriptions. The constructor connects it, and subscribe looks up
 * one product's details and launches the purchase screen. The client then reports the outcome to
 * onPurchasesUpdated, which acknowledges each new purchase. Dialogs and success go to events,
 * while every failure is only logged through reportBillingError.
 */
package k2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

import ka.PurchaseView;

/**
 * Subscribes through the billing client and acknowledges what was bought; events go to the given
 * view (the billing manager, which hands them to its listeners).
 */
public final class BillingHelper implements PurchasesUpdatedListener {
    public interface PurchaseCallback {
        default void onSkuDetailsResponse(List<SkuDetails> details) {}

        default void onSkuDetailsError(String error) {}
    }

    public BillingClient billingClient;
    public final PurchaseView events;

    public BillingHelper(Context context, PurchaseView events) {
        this.events = events;
        // Built with this as its purchase listener, so the result of every launched flow arrives
        // in onPurchasesUpdated; pending purchases are allowed and are skipped there until they
        // become purchased.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // A failed setup is only logged, and a lost connection is ignored, so later calls
                // may fail and be logged in turn.
                if (result.getResponseCode() != BillingResponseCode.OK) {
                    reportBillingError(result.getResponseCode(), null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {}
        });
    }

    public void subscribe(Activity activity, String productId) {
        // Shown before the asynchronous lookup and hidden as soon as its answer arrives, on every
        // path including errors.
        events.showPreparingDialog(true);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            events.showPreparingDialog(false);
            // An error code, a null list and an empty list all count as failure; for example, an
            // unknown product id answered OK with no details.
            if (result.getResponseCode() != BillingResponseCode.OK || details == null || details.isEmpty()) {
                reportBillingError(result.getResponseCode(), null);
                return;
            }
            // The result only says whether the purchase screen opened; the purchase itself is
            // reported later through onPurchasesUpdated.
            BillingResult launched = billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
            if (launched.getResponseCode() != BillingResponseCode.OK) {
                reportBillingError(launched.getResponseCode(), null);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A user cancel arrives here as a non-OK code and is logged like any other failure.
        if (result.getResponseCode() != BillingResponseCode.OK || purchases == null) {
            reportBillingError(result.getResponseCode(), null);
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending and already acknowledged purchases are skipped: with one pending and one new
            // purchased item, only the second is acknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged()) {
                continue;
            }
            // Each acknowledgement shows the dialog and its own answer hides it, and
            // onSubscribeSuccess fires once per acknowledged purchase.
            events.showAcknowledgingDialog(true);
            billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    ackResult -> {
                        events.showAcknowledgingDialog(false);
                        if (ackResult.getResponseCode() == BillingResponseCode.OK) {
                            events.onSubscribeSuccess();
                        } else {
                            reportBillingError(ackResult.getResponseCode(), null);
                        }
                    });
        }
    }

    public void reportBillingError(int code, Throwable error) {
        Log.e("iab.v3", "Billing error: " + code, error);
    }

    public void reportSkuDetailsError(String error, PurchaseCallback callback) {
        Log.e("iab.v3", error);
        callback.onSkuDetailsError(error);
    }
}

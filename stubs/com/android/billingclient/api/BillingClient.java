package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play's billing client, whose service can't be had here. It connects at
 * once; details queries answer the requested products of its catalog; the billing flow answers
 * unpaid (USER_CANCELED) unless a test's own call to markBoughtForTest marked that product
 * bought; purchases queries answer only those.
 */
public class BillingClient {
    /** The catalog: product id to price. */
    private static final Map<String, String> CATALOG = new LinkedHashMap<>();

    static {
        CATALOG.put("sub_pro_week", "$2.99");
        CATALOG.put("sub_pro_month", "$7.99");
        CATALOG.put("sub_pro_year", "$39.99");
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * enablePendingPurchases does nothing and build checks nothing, unlike Play Billing, whose
         * build throws when no listener was set or pending purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Map<String, Purchase> bought = new LinkedHashMap<>();
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Only for tests: the billing flow of this product answers it bought. */
    public void markBoughtForTest(String productId) {
        bought.put(productId, new Purchase("token-" + productId));
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Response " + code);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (CATALOG.containsKey(sku)) {
                details.add(new SkuDetails(sku, CATALOG.get(sku)));
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = bought.get(params.skuDetails.getSku());
        List<Purchase> purchases = new ArrayList<>();
        if (purchase != null) {
            purchases.add(purchase);
        }
        // The listener is called before launchBillingFlow returns, unlike Play Billing, which
        // returns at once and reports the purchase later from its purchase screen.
        listener.onPurchasesUpdated(
                result(purchase == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK), purchases);
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : bought.values()) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_UNAVAILABLE));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        // skuType is ignored and every marked purchase is answered, unlike Play Billing, which
        // answers only that type.
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(bought.values()));
    }
}

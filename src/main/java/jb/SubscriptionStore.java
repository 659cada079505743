package jb;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Whether a subscription is active, as the billing client last answered.
 */
public final class SubscriptionStore {
    private static SubscriptionStore instance;

    public volatile boolean active;

    public static synchronized SubscriptionStore getInstance() {
        if (instance == null) {
            instance = new SubscriptionStore();
        }
        return instance;
    }

    public void refresh() {
        ha.BillingManager.instance.billingHelper.billingClient.queryPurchasesAsync(
                BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            return;
                        }
                        boolean found = false;
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                found = true;
                            }
                        }
                        active = found;
                    }
                });
    }
}

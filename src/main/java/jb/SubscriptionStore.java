/*
 * Keeps one process-wide flag for an active subscription. refresh asks the billing client for
 * subscription purchases and updates the flag when the answer arrives, so a read right after
 * refresh may still see the old value.
 */
package jb;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

/**
 * Whether a subscription is active, as the billing client last answered.
 */
public final class SubscriptionStore {
    private static SubscriptionStore instance;

    /**
     * Volatile so a write from the billing callback is visible to readers on other threads.
     */
    public volatile boolean active;

    public static synchronized SubscriptionStore getInstance() {
        if (instance == null) {
            instance = new SubscriptionStore();
        }
        return instance;
    }

    public void refresh() {
        ha.BillingManager.instance.billingHelper.billingClient.queryPurchasesAsync(
                BillingClient.SkuType.SUBS, (result, purchases) -> {
                    // A failed query leaves the flag as it was; an OK answer with only pending
                    // purchases sets it false.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        boolean found = false;
                        for (Purchase purchase : purchases) {
                            found |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                        }
                        active = found;
                    }
                });
    }
}

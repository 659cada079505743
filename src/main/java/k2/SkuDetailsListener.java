/*
 * Handles one product-details answer for a set of product ids. On success it appends the answer to
 * a caller-owned list and passes that list to the callback; on failure it logs the error and
 * reports it to the callback through the helper.
 */
package k2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Collects the answered product details into the list and hands them to the callback.
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final BillingHelper helper;
    /**
     * Appended to, never replaced, so entries already in the list reach the callback together with
     * the new ones.
     */
    public final List<SkuDetails> details;
    public final BillingHelper.PurchaseCallback callback;
    public final List<String> productIds;

    public SkuDetailsListener(BillingHelper helper, List<SkuDetails> details,
                              BillingHelper.PurchaseCallback callback, List<String> productIds) {
        this.helper = helper;
        this.details = details;
        this.callback = callback;
        this.productIds = productIds;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> answered) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // An OK answer with a null list still calls back, with the list as it was.
            if (answered != null) {
                details.addAll(answered);
            }
            callback.onSkuDetailsResponse(details);
        } else {
            helper.reportBillingError(result.getResponseCode(), null);
            // productIds prints as a list, giving for example Details of [sub_pro_week] failed:
            // followed by the debug message.
            helper.reportSkuDetailsError(
                    "Details of " + productIds + " failed: " + result.getDebugMessage(), callback);
        }
    }
}

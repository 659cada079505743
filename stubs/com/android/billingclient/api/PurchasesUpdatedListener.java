package com.android.billingclient.api;

import java.util.List;

/** Stand-in (see BillingClient). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}

package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (see BillingClient): the products and type of a details query. */
public final class SkuDetailsParams {
    private List<String> skusList;
    /**
     * Stored but never read: queries here ignore it, unlike Play Billing.
     */
    private String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}

/*
 * Acts as the billing helper's single PurchaseView and forwards each event to every screen in
 * listeners, in registration order.
 */
package ha;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import k2.BillingHelper;
import ka.PurchaseView;

/**
 * Holds the billing helper and hands its purchase events to every registered screen.
 */
public final class BillingManager implements PurchaseView {
    public static BillingManager instance;

    /**
     * Copy-on-write, so a screen can add or remove itself, even from inside an event, without
     * disturbing a dispatch already in progress; each loop walks a snapshot.
     */
    public final List<PurchaseView> listeners = new CopyOnWriteArrayList<>();
    public BillingHelper billingHelper;

    public BillingManager(Context context) {
        // Passing this makes every helper event go through the fan-out methods below.
        billingHelper = new BillingHelper(context, this);
    }

    @Override
    public void onSubscribeSuccess() {
        for (PurchaseView listener : listeners) {
            listener.onSubscribeSuccess();
        }
    }

    @Override
    public void showPreparingDialog(boolean show) {
        for (PurchaseView listener : listeners) {
            listener.showPreparingDialog(show);
        }
    }

    @Override
    public void showAcknowledgingDialog(boolean show) {
        for (PurchaseView listener : listeners) {
            listener.showAcknowledgingDialog(show);
        }
    }
}

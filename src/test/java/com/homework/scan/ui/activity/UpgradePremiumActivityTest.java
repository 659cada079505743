/*
 * For each of three subscription products, marks that one as bought on a fresh billing manager,
 * opens the upgrade screen and clicks all three purchase buttons. Only the bought product's button
 * should finish the screen, activate the subscription and show the success toast, and no dialog
 * may stay open. It also checks that the screen registers as a billing listener and unregisters on
 * destroy.
 */
package com.homework.scan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.openai.chatbot.R;

import ha.BillingManager;

import jb.SubscriptionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradePremiumActivityTest {
    /**
     * PRODUCTS and BUTTONS pair by index: button i is expected to buy product i.
     */
    private static final String[] PRODUCTS = {"sub_pro_week", "sub_pro_month", "sub_pro_year"};
    private static final int[] BUTTONS = {R.id.start_like_pro_premium_purchase_button,
            R.id.start_like_pro_premium_purchase_button2, R.id.start_like_pro_premium_purchase_button3};

    @Test
    public void eachButtonBuysItsOwnProductAndUnpaidOnesChangeNothing() {
        for (int bought = 0; bought < 3; bought++) {
            // A new manager each round, so listeners and client state from the last round don't
            // carry over.
            BillingManager.instance = new BillingManager(RuntimeEnvironment.getApplication());
            BillingManager.instance.billingHelper.billingClient.markBoughtForTest(PRODUCTS[bought]);
            SubscriptionStore.getInstance().active = false;
            ActivityController<UpgradePremiumActivity> controller =
                    Robolectric.buildActivity(UpgradePremiumActivity.class).setup();
            UpgradePremiumActivity activity = controller.get();
            assertTrue(BillingManager.instance.listeners.contains(activity));

            for (int button = 0; button < 3; button++) {
                // (bought + 1 + button) % 3 clicks the two other buttons first and the bought one
                // last; for bought 0 the order is 1, 2, 0.
                activity.findViewById(BUTTONS[(bought + 1 + button) % 3]).performClick();
                // Runs the posted billing callbacks before the checks.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(button == 2, activity.isFinishing());
                assertEquals(button == 2, SubscriptionStore.getInstance().active);
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    assertFalse(dialog.isShowing());
                }
            }
            assertEquals(activity.getString(R.string.toast_subscribe_success), ShadowToast.getTextOfLatestToast());
            controller.destroy();
            assertFalse(BillingManager.instance.listeners.contains(activity));
        }
    }
}

/*
 * Calls SkuDetailsListener's response method directly with a SERVICE_DISCONNECTED result and a
 * null details list. It uses the billing helper of BillingManager.instance and a callback that
 * records each error. The test expects the details list to stay empty, the debug message gone to
 * appear in the error text, and two log entries under the tag iab.v3, read through Robolectric's
 * ShadowLog.
 */
package k2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import ha.BillingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SkuDetailsListenerTest {
    @Test
    public void anErrorIsLoggedAndHandedToTheCallback() {
        List<String> errors = new ArrayList<>();
        List<SkuDetails> details = new ArrayList<>();
        new SkuDetailsListener(BillingManager.instance.billingHelper, details, new BillingHelper.PurchaseCallback() {
            @Override
            public void onSkuDetailsError(String error) {
                errors.add(error);
            }
        }, Collections.singletonList("sub_pro_week")).onSkuDetailsResponse(
                new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "gone"), null);

        assertTrue(details.isEmpty());
        assertTrue(errors.get(0).contains("gone"));
        assertEquals(2, ShadowLog.getLogsForTag("iab.v3").size());
    }
}

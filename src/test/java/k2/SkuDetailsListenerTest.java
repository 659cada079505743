package k2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import ha.BillingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SkuDetailsListenerTest {
    @Test
    public void anErrorIsLoggedAndHandedToTheCallback() {
        final List<String> errors = new ArrayList<>();
        List<SkuDetails> details = new ArrayList<>();
        SkuDetailsListener listener = new SkuDetailsListener(BillingManager.instance.billingHelper, details,
                new BillingHelper.PurchaseCallback() {
                    @Override
                    public void onSkuDetailsError(String error) {
                        errors.add(error);
                    }
                }, Arrays.asList("sub_pro_week"));

        listener.onSkuDetailsResponse(
                new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "gone"), null);

        assertTrue(details.isEmpty());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).contains("gone"));
        int logged = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("iab.v3")) {
            logged += item.type == Log.ERROR ? 1 : 0;
        }
        assertEquals(2, logged);
    }
}

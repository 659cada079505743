/*
 * Subscription upgrade screen offering weekly, monthly and yearly plans. On creation it paints the
 * system bars white and joins ha.BillingManager's listener list, and it leaves that list in
 * onDestroy. initViews wires the buttons and starts an asynchronous subscription-details query
 * through the shared BillingHelper's BillingClient, and each buy button calls subscribe on that
 * same helper. As the ka.PurchaseView, the activity shows or dismisses the preparing and
 * acknowledging dialogs on request, and on success it refreshes SubscriptionStore and closes.
 */
package com.homework.scan.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.openai.chatbot.R;

import java.text.MessageFormat;
import java.util.ArrayList;

import jb.SubscriptionStore;

import k2.SkuDetailsListener;
import k2.BillingHelper;

import qa.LoadingDialog;

public class UpgradePremiumActivity extends ia.BaseActivity implements ka.PurchaseView {
    /**
     * Each dialog field is null while its dialog is not shown. A show call stores a new dialog
     * here, and a hide call dismisses it and clears the field.
     */
    public LoadingDialog preparingDialog;
    public LoadingDialog acknowledgingDialog;

    @Override
    public final void onSubscribeSuccess() {
        Toast.makeText(this, getString(R.string.toast_subscribe_success), Toast.LENGTH_SHORT)
                .show();
        SubscriptionStore.getInstance().refresh();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag gives dark icons, which the white bars set below need. The
        // light navigation bar flag exists only from API 26 (O), so older versions get the status
        // bar flag alone.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                                : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);

        ha.BillingManager bm = ha.BillingManager.instance;
        // The contains check keeps this activity in the list at most once. onDestroy removes it
        // before super.onDestroy, so the list holds no reference to a destroyed activity.
        if (!bm.listeners.contains(this)) {
            bm.listeners.add(this);
        }
    }

    @Override
    public final void onDestroy() {
        ha.BillingManager bm = ha.BillingManager.instance;
        if (bm.listeners.contains(this)) {
            bm.listeners.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public final void initViews() {
        View closeBtn = findViewById(R.id.start_like_pro_close_button);
        closeBtn.setOnClickListener(this);
        View monthPromoCard = findViewById(R.id.month_promo_card);
        monthPromoCard.setVisibility(View.GONE);
        TextView weekPriceTv = findViewById(R.id.price);
        TextView monthPriceTv = findViewById(R.id.price2);
        TextView yearPriceTv = findViewById(R.id.price3);
        TextView yearDescriptionTv = findViewById(R.id.description3);

        // Each price text and the yearly description are formatted with "..." as the only
        // argument; nothing in this method writes real prices into them.
        weekPriceTv.setText(MessageFormat.format(this.getString(R.string.purchase_weekly_price), "..."));
        monthPriceTv.setText(MessageFormat.format(this.getString(R.string.purchase_monthly_price), "..."));
        yearPriceTv.setText(MessageFormat.format(this.getString(R.string.purchase_yearly_price), "..."));
        yearDescriptionTv.setText(MessageFormat.format(this.getString(R.string.purchase_yearly_description), "..."));

        View weekBuyBtn = findViewById(R.id.start_like_pro_premium_purchase_button);
        View monthBuyBtn = findViewById(R.id.start_like_pro_premium_purchase_button2);
        View yearBuyBtn = findViewById(R.id.start_like_pro_premium_purchase_button3);
        weekBuyBtn.setOnClickListener(this);
        monthBuyBtn.setOnClickListener(this);
        yearBuyBtn.setOnClickListener(this);
        View manageSubsBtn = findViewById(R.id.start_like_pro_premium_manage_subs);
        manageSubsBtn.setOnClickListener(this);

        // These three ids are the same ones the buy buttons pass to subscribe in onClick, so a
        // change here must be matched there.
        ArrayList<String> productIdList = new ArrayList<>();
        productIdList.add("sub_pro_week");
        productIdList.add("sub_pro_month");
        productIdList.add("sub_pro_year");

        // The details list and the callback, an anonymous subclass that overrides nothing, go to
        // SkuDetailsListener and to the error reporters; this method never reads them back.
        final ArrayList skuDetails = new ArrayList<>();
        BillingHelper.PurchaseCallback callback = new BillingHelper.PurchaseCallback(){};

        BillingHelper iabHelper = ha.BillingManager.instance.billingHelper;
        BillingClient billingClient = iabHelper.billingClient;
        // There are three outcomes. A ready client with ids gets an async SUBS query. If building
        // or sending that query throws, the error is logged and reported twice: once as a billing
        // error with code 112, and once as a details error with its message. A missing or unready
        // client, or an empty list, reports a details error with a fixed message. The list is
        // never empty here, since three ids are added above.
        if (billingClient != null && billingClient.isReady()) {
          if (!productIdList.isEmpty()) {
            try {
                SkuDetailsParams querySkuDetailsParams = SkuDetailsParams.newBuilder()
                        .setSkusList(productIdList)
                        .setType(BillingClient.SkuType.SUBS)
                        .build();


              billingClient.querySkuDetailsAsync(
                      querySkuDetailsParams,
                      new SkuDetailsListener(
                              iabHelper,
                              skuDetails,
                              callback,
                              productIdList
                      )
              );
              return;
            } catch (Exception e) {
              Log.e("iab.v3", "Failed to call getSkuDetails", e);
              iabHelper.reportBillingError(
                      112,
                      e);
              iabHelper.reportSkuDetailsError(
                      e.getLocalizedMessage(),
                      callback
              );
              return;
            }
          } else iabHelper.reportSkuDetailsError("Empty products list", callback);
        } else iabHelper.reportSkuDetailsError("Failed to call getSkuDetails. Service may not be connected", callback);

    }


    @Override
    public final void onClick(int viewId) {
        switch (viewId) {
            case R.id.start_like_pro_premium_purchase_button:
                ha.BillingManager.instance.billingHelper.subscribe(this, "sub_pro_week");
                break;
            case R.id.start_like_pro_premium_purchase_button2:
                ha.BillingManager.instance.billingHelper.subscribe(this, "sub_pro_month");
                break;
            case R.id.start_like_pro_premium_purchase_button3:
                ha.BillingManager.instance.billingHelper.subscribe(this, "sub_pro_year");
                break;
            case R.id.start_like_pro_close_button:
                finish();
                break;
            case R.id.start_like_pro_premium_manage_subs:
                // If no installed app can handle the view intent, the exception is only printed
                // and the user sees nothing.
                try {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/account/subscriptions")
                            )
                    );
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void showPreparingDialog(boolean show) {
        if (show) {
            preparingDialog = new LoadingDialog(this, "Preparing...");
            preparingDialog.show();
        } else {
            // Hiding when no dialog is held does nothing, because of the null check.
            if (preparingDialog != null) {
                preparingDialog.dismiss();
            }
            preparingDialog = null;
        }
    }

    @Override
    public final void showAcknowledgingDialog(boolean showOrDismiss) {
        if (showOrDismiss) {
            acknowledgingDialog = new LoadingDialog(this, "Acknowledging...");
            acknowledgingDialog.show();
        } else {
            if (acknowledgingDialog != null) {
                acknowledgingDialog.dismiss();
            }
            acknowledgingDialog = null;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_start_like_pro_x;
    }
}

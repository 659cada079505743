/*
 * Receives purchase events: subscription success, and show or hide requests for two progress
 * dialogs.
 */
package ka;

/**
 * A screen that the billing manager tells of purchase events.
 */
public interface PurchaseView {
    void onSubscribeSuccess();

    void showPreparingDialog(boolean show);

    void showAcknowledgingDialog(boolean show);
}

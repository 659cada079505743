/*
 * A ProgressDialog with a fixed message that back presses and outside taps cannot close, so code
 * must dismiss it.
 */
package qa;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A dialog with a spinner and a message.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}

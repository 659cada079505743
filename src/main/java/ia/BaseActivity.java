/*
 * Base for screens built from a layout resource: onCreate inflates getLayoutId() and then calls
 * initViews, and view clicks are forwarded to onClick(int) with the view's id. showLoading and
 * hideLoading share one lazily created LoadingDialog.
 */
package ia;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.openai.chatbot.R;

import qa.LoadingDialog;

/**
 * Sets the layout, then lets the screen look up its views; clicks arrive as view ids.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that view lookups inside initViews find their views.
        setContentView(getLayoutId());
        initViews();
    }

    @Override
    public void onClick(View view) {
        onClick(view.getId());
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading));
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void onClick(int viewId);
}

/*
 * Shows a three-column grid of hobbies fetched from the API manager, with a continue button below.
 * start passes a select-mode flag through the intent, onCreate reads it back, then begins the
 * fetch; the callback gets the list and progress bar so it can fill and hide them when results
 * arrive.
 */
package com.open.chat.ui.hobby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.chat.api.ApiManager;
import com.openai.chatbot.R;
import com.safedk.android.utils.Logger;

import na.HobbyAdapter;

import sa.ContinueClickListener;
import sa.HobbyListCallback;

public class PickHobbyActivity extends AppCompatActivity {
    public HobbyAdapter adapter;
    public boolean isSelectMode;

    public static void start(Context context, boolean isSelectMode) {
        Intent intent = new Intent(context, PickHobbyActivity.class);
        // The extra key is built by the same call used in onCreate; the two must stay identical or
        // the flag is lost.
        intent.putExtra(c2.a_2.a("",""), isSelectMode);
        safeStartActivity(context, intent);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_hobby);
        // Falls back to false when the extra is absent, such as on a launch that did not go
        // through start.
        isSelectMode = getIntent().getBooleanExtra(c2.a_2.a("",""), false);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // The request runs asynchronously; the grid stays empty until the callback binds data.
        ApiManager.getInstance().getHobbyList(new HobbyListCallback(this, rv, progressBar));
        findViewById(R.id.continue_btn).setOnClickListener(new ContinueClickListener(this));
    }

    public static void safeStartActivity(Context context, Intent intent) {
        // Logs the call first, then refuses a null intent silently instead of throwing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}

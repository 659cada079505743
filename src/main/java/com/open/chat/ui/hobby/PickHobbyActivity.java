package com.open.chat.ui.hobby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.chat.api.ApiManager;
import com.openai.chatbot.R;
import com.safedk.android.utils.Logger;

import na.a_2;

import sa.b_2;
import sa.c_2;

public class PickHobbyActivity extends AppCompatActivity {
    public a_2 adapter;
    public boolean isSelectMode;

    public static void g(Context context, boolean isSelectMode) {
        Intent intent = new Intent(context, PickHobbyActivity.class);
        intent.putExtra(c2.a_2.a("",""), isSelectMode);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_hobby);
        isSelectMode = getIntent().getBooleanExtra(c2.a_2.a("",""), false);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        ApiManager.getInstance().getHobbyList(new b_2(this, rv, progressBar));
        ((AppCompatImageView) findViewById(R.id.continue_btn)).setOnClickListener(new c_2( this));
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}

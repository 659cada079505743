/*
 * Builds the home screen in code, with no layout file: a single centered TextView showing the
 * welcome string resource becomes the whole content view.
 */
package com.homework.scan.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.openai.chatbot.R;

/**
 * Home: the plain screen the app arrives at.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView welcome = new TextView(this);
        welcome.setGravity(Gravity.CENTER);
        welcome.setText(R.string.home_welcome);
        setContentView(welcome);
    }
}

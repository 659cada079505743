package com.homework.scan.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.openai.chatbot.R;

/**
 * Home: the plain screen the app arrives at.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}

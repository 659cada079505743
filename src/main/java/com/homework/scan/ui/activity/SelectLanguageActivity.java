package com.homework.scan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.openai.chatbot.R;

import hb.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * First-run language choice. The choice is kept and later starts skip this screen.
 */
public class SelectLanguageActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        final String[] codes = getResources().getStringArray(R.array.language_codes);
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            Locale locale = new Locale(code);
            names.add(locale.getDisplayLanguage(locale));
        }
        ListView list = findViewById(R.id.language_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Preferences.put("key_language", codes[position]);
                Preferences.put("language_select_screen_show", true);
                startActivity(new Intent(SelectLanguageActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}

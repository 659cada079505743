/*
 * Lists the language codes from resources, each shown by its name in that language. A tap saves
 * the chosen code and the shown flag, opens the home screen and finishes, so back does not return
 * here.
 */
package com.homework.scan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.openai.chatbot.R;

import hb.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * First-run language choice; later starts skip it.
 */
public class SelectLanguageActivity extends AppCompatActivity {
    public ListView languageList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] codes = getResources().getStringArray(R.array.language_codes);
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            // Each name is rendered in its own language, so a code such as es shows as español;
            // names stays index-aligned with codes.
            names.add(new Locale(code).getDisplayLanguage(new Locale(code)));
        }
        languageList = new ListView(this);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        languageList.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes codes directly because names was filled in the same order.
            Preferences.put("key_language", codes[position]);
            Preferences.put("language_select_screen_show", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        setContentView(languageList);
    }
}

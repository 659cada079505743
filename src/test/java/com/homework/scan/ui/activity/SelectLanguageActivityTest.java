/*
 * Checks that tapping a language saves its code and the shown flag, opens the home screen and
 * finishes the picker.
 */
package com.homework.scan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import hb.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {
    @Test
    public void tapKeepsLanguageAndFlagAndOpensMain() {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        ListView list = activity.languageList;
        // Position 1 is expected to be the code es, so the test depends on the order of the
        // language_codes array.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals("es", Preferences.prefs.getString("key_language", null));
        // The flag is checked as well as the code, because a tap must store both before the screen
        // leaves.
        assertTrue(Preferences.prefs.getBoolean("language_select_screen_show", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests PickHobbyActivity against the local HobbyServer. open builds MainActivity only to read the
 * port of hobby_server_url and to call PickHobbyActivity.start from it. It starts the server on
 * that port, or stops it at once to make it unreachable, then builds the started activity and
 * waits until its progress bar is no longer visible. Tests then check the grid in the chosen
 * language, the stored picks, which activity follows, and the error toast.
 */
package com.open.chat.ui.hobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.homework.scan.ui.activity.MainActivity;
import com.openai.chatbot.R;
import com.sun.net.httpserver.HttpServer;

import hb.Preferences;
import hobbyserver.HobbyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.homework.scan.ui.crop.CropActivityTest.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class PickHobbyActivityTest {
    /**
     * Set by open and stopped after every test, so every test must call open before stopServer
     * runs.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    private PickHobbyActivity open(boolean selectMode, boolean serve) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The port comes from the app's own server URL so that the activity's requests reach this
        // server on the loopback address.
        server = HobbyServer.start(Uri.parse(main.getString(R.string.hobby_server_url)).getPort());
        if (!serve) {
            server.stop(0);
        }
        PickHobbyActivity.start(main, selectMode);
        // start only issues an intent; building the activity from it runs the real lifecycle with
        // its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PickHobbyActivity activity = Robolectric.buildActivity(PickHobbyActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.progressBar);
        // The progress bar leaving view marks loading as done, whether it succeeded or failed.
        waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void chosenHobbiesOfTheChosenLanguageAreKeptAndMainOpens() throws Exception {
        // With es stored, the server should answer the Spanish list, whose first item is Música.
        Preferences.put("key_language", "es");
        PickHobbyActivity activity = open(false, true);
        RecyclerView grid = activity.findViewById(R.id.rv);
        waitUntil(() -> grid.getChildCount() == 4);
        assertEquals("Música", ((TextView) grid.getChildAt(0)).getText());
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        // Waits for the second pick to show as selected before checking the first.
        waitUntil(() -> grid.getChildAt(2).isSelected());
        assertTrue(grid.getChildAt(0).isSelected());

        activity.findViewById(R.id.continue_btn).performClick();
        // Items 0 and 2 are expected to be stored comma-joined, Música then Viajes, and
        // MainActivity to follow.
        assertEquals("Música,Viajes", Preferences.prefs.getString("key_hobbies", null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectModeOnlyFinishes() throws Exception {
        PickHobbyActivity activity = open(true, true);
        activity.findViewById(R.id.continue_btn).performClick();
        assertTrue(activity.isFinishing());
        // In select mode continue only finishes: no activity is started next.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverDownTellsTheError() throws Exception {
        // The server was stopped before loading, so the progress bar should be gone and a toast
        // should begin with Could not load hobbies.
        PickHobbyActivity activity = open(false, false);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load hobbies"));
    }
}

/*
 * Handles the Continue button on PickHobbyActivity. It saves the selected interests as one
 * comma-joined string, opens the home screen unless the activity is in select mode, then finishes
 * the activity.
 */
package sa;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.homework.scan.ui.activity.MainActivity;
import com.open.chat.ui.hobby.PickHobbyActivity;

import hb.Preferences;

/**
 * Continue: keeps the selected interests; outside select mode it opens the home screen.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final PickHobbyActivity activity;

    public ContinueClickListener(PickHobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // adapter stays null until the list has loaded, and then nothing is saved.
        if (activity.adapter != null) {
            // For example, Music and Chess become Music,Chess; no selection stores an empty
            // string.
            Preferences.put("key_hobbies", TextUtils.join(",", activity.adapter.getSelectedInterests()));
        }
        if (!activity.isSelectMode) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}

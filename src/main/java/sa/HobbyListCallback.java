/*
 * Receives the hobby-list result on the main thread. Success builds a new HobbyAdapter, stores it
 * on the activity and shows it; both outcomes hide the progress bar, and failure also shows a long
 * toast.
 */
package sa;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.open.chat.api.ApiManager;
import com.open.chat.api.HobbyDataListResponse;
import com.open.chat.ui.hobby.PickHobbyActivity;
import com.openai.chatbot.R;

import na.HobbyAdapter;

/**
 * Puts the loaded hobbies into the grid, or tells the error.
 */
public final class HobbyListCallback implements ApiManager.ApiCallback<HobbyDataListResponse> {
    public final PickHobbyActivity activity;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public HobbyListCallback(PickHobbyActivity activity, RecyclerView recyclerView, ProgressBar progressBar) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess(HobbyDataListResponse data) {
        // Stored on the activity so ContinueClickListener can read the selection; a null data list
        // becomes an empty grid.
        activity.adapter = new HobbyAdapter(data.getDataList());
        recyclerView.setAdapter(activity.adapter);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable error) {
        progressBar.setVisibility(View.GONE);
        // The error message fills the string's placeholder, for example HTTP 500 from a non-OK
        // reply.
        Toast.makeText(activity, activity.getString(R.string.hobby_load_failed, error.getMessage()),
                Toast.LENGTH_LONG).show();
    }
}

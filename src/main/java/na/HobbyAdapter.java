/*
 * Shows hobby items in a RecyclerView and tracks selection by adapter position in a sorted set.
 * Each bind sets the cell's text, selected state and color from that set, and a tap toggles the
 * position and rebinds it. getSelectedInterests turns the positions back into interest strings.
 */
package na;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.chat.api.HobbyDataListResponse;
import com.openai.chatbot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The hobby grid: one cell per hobby with its interest; a tap toggles it selected.
 */
public final class HobbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<HobbyDataListResponse.HobbyItem> items;
    /**
     * Sorted, so interests come back in list order, not tap order: tapping positions 3 then 0
     * yields the interest of 0 first.
     */
    public final Set<Integer> selected = new TreeSet<>();

    public HobbyAdapter(List<HobbyDataListResponse.HobbyItem> items) {
        this.items = items == null ? new ArrayList<HobbyDataListResponse.HobbyItem>() : items;
    }

    public List<String> getSelectedInterests() {
        List<String> interests = new ArrayList<>();
        for (int position : selected) {
            interests.add(items.get(position).getInterest());
        }
        return interests;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anonymous subclass because ViewHolder is abstract; the item layout's root must be a
        // TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hobby, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        cell.setText(items.get(position).getInterest());
        cell.setSelected(selected.contains(position));
        cell.setBackgroundColor(cell.isSelected() ? 0xFF1E7B34 : 0xFF555555);
        cell.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so it stays
            // current if the holder is reused.
            int tapped = holder.getAdapterPosition();
            // remove returns false when the position was not selected, so the tap selects it;
            // otherwise the tap deselects it.
            if (!selected.remove(tapped)) {
                selected.add(tapped);
            }
            notifyItemChanged(tapped);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

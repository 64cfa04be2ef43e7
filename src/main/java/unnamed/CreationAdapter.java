/*
 * Shows one row per path in the given list, labelled with the file's name alone, and hands taps on
 * a row's share or delete control to the Listener with that row's position. The list is held by
 * reference, not copied, so whoever changes it must call notifyDataSetChanged for the rows to
 * follow.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.drumnew.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of recordings with share and delete controls, which are handed to the Listener.
 */
public class CreationAdapter extends BaseAdapter {

    public interface Listener {
        void onShareClick(int position);

        void onDeleteClick(int position);
    }

    private final Context context;
    private final Listener listener;
    private final ArrayList<String> paths;

    public CreationAdapter(Context context, Listener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only a missing one is inflated, so every part of
        // the row that depends on the position must be set again below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.drum_item_creation, parent, false);
        ((TextView) row.findViewById(R.id.creation_name)).setText(new File(paths.get(position)).getName());
        // Both listeners are set anew on each call, so a recycled row reports the position it
        // shows now, not the one it was first built for.
        row.findViewById(R.id.creation_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(position);
            }
        });
        row.findViewById(R.id.creation_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });
        return row;
    }
}

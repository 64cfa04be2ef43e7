package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.drumnew.R;

import java.io.IOException;
import java.util.List;

/**
 * Rows of recordings by name; a tap plays that file through the shared player.
 */
public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.Holder> {
    /**
     * Read by drum_Creation's back handler, which releases it while it plays.
     */
    public static MediaPlayer mediaPlayer;

    private final Context context;
    private final List<String> names;
    private final List<String> paths;

    public RecordingAdapter(Context context, List<String> names, List<String> paths) {
        this.context = context;
        this.names = names;
        this.paths = paths;
        // A new player for every list, since the last visit may have released the old one.
        mediaPlayer = new MediaPlayer();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.drum_item_recording, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(names.get(position));
        final String path = paths.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    Log.e("RecordingAdapter", "Cannot play " + path, e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}

/*
 * Shows tone tiles with each RecentSong's name, underscores turned into spaces. Building the
 * adapter attaches the given layout manager and the adapter itself to the given list. The items
 * list starts empty and is a public field that setItems replaces by reference. Neither path
 * notifies the list, so the caller must call a notify method before a change shows.
 */
package app.tones.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.KT.baby_laugh.R;
import com.KT.baby_laugh.persistance.RecentSong;

import java.util.ArrayList;

/**
 * Grid of tone tiles, each showing the song's name. It puts itself and the given layout manager
 * on the list it is made for.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.TileHolder> {
    public ArrayList<RecentSong> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public SongAdapter(Context context, RecyclerView recyclerView, StaggeredGridLayoutManager layoutManager) {
        inflater = LayoutInflater.from(context);
        recyclerView.setLayoutManager(layoutManager);
        // The items field initialiser has already run, so a count asked for now is 0 rather than a
        // failure.
        recyclerView.setAdapter(this);
    }

    public void setItems(ArrayList<RecentSong> items) {
        this.items = items;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(inflater.inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        // A stored name such as baby_giggle shows as "baby giggle"; a null name throws here.
        holder.name.setText(items.get(position).getName().replace("_", " "));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TileHolder(View view) {
            super(view);
            name = view.findViewById(R.id.song_name);
        }
    }
}

/*
 * Lists favourite songs by title and reports actions on them to the given SongActionListener. A
 * tap on a tile passes the song and its position. The remove control first deletes the entry from
 * the list, then updates the view, then reports the removed song. The list passed in is changed in
 * place, so the caller's own reference sees the removals.
 */
package app.tones.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.KT.baby_laugh.R;

import java.util.ArrayList;

import app.song.FilterEntry;

/**
 * Favourite tiles: a tap plays the song, the remove control takes it off the list and tells the
 * listener.
 */
public class FavSongAdapter extends RecyclerView.Adapter<FavSongAdapter.TileHolder> {
    private final ArrayList<FilterEntry> songs;
    private final SongActionListener listener;

    public FavSongAdapter(ArrayList<FilterEntry> songs, SongActionListener listener) {
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_song, parent, false));
    }

    @Override
    public void onBindViewHolder(final TileHolder holder, int position) {
        holder.name.setText(songs.get(position).getSongTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read here rather than taken from the bind, so it stays right
                // after an earlier tile has been removed.
                int pos = holder.getAdapterPosition();
                listener.onSongClick(songs.get(pos), pos);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Removing the entry before notifyItemRemoved keeps getItemCount in step with the
                // change. For [a, b, c], a tap on b's control gives pos 1, leaves [a, c] and
                // reports (b, 1).
                FilterEntry song = songs.remove(pos);
                notifyItemRemoved(pos);
                // The listener is told last and gets the removed object, since that object is no
                // longer in the list.
                listener.onRemoveFavourite(song, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View remove;

        TileHolder(View view) {
            super(view);
            name = view.findViewById(R.id.song_name);
            remove = view.findViewById(R.id.remove_favourite);
        }
    }
}

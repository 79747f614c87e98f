/*
 * Callbacks for a played favourite and a removed one, each with the tile's position.
 */
package app.tones.ui.adapters;

import app.song.FilterEntry;

public interface SongActionListener {
    void onSongClick(FilterEntry song, int pos);

    void onRemoveFavourite(FilterEntry song, int pos);
}

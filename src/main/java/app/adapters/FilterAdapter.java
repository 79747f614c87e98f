/*
 * Shows one thumbnail per Background in a list and hands a tapped tile's position to the
 * FilterSelectionListener given at construction. Each bind decodes the picture from the entry's
 * image path at a reduced size. The adapter keeps the caller's list itself, not a copy, so the
 * caller must notify it after changing that list. The reported index is a position in that same
 * list.
 */
package app.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.KT.baby_laugh.R;
import com.KT.baby_laugh.persistance.Background;

import java.util.ArrayList;

/**
 * A thumbnail per background image; a tap reports its index.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ThumbnailHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<Background> filters;
    private final FilterSelectionListener listener;

    public FilterAdapter(Context context, ArrayList<Background> filters, FilterSelectionListener listener) {
        inflater = LayoutInflater.from(context);
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailHolder(inflater.inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThumbnailHolder holder, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes every fourth pixel in each direction, so a 512×512 picture
        // becomes a 128×128 bitmap using a sixteenth of the memory.
        options.inSampleSize = 4;
        // decodeFile returns null when the path is missing or is not a picture, which leaves the
        // thumbnail empty instead of failing the bind.
        holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(filters.get(position).getImagePath(), options));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so the
                // index stays right after items move without a rebind.
                listener.onFilterSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ThumbnailHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.filter_thumbnail);
        }
    }
}

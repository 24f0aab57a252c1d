/*
 * Shows the strings of the help_entries array resource as a list, with one TextView row per
 * string. The array is read from the RecyclerView's resources only once the adapter is attached,
 * and the list is then refreshed. Until then the entry array is empty and there are no rows.
 */
package com.calverel.reader.ui.help;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverel.reader.R;

/**
 * The help entries of R.array.help_entries, one text row each.
 */
public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.ViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount returns 0 before the adapter is attached.
     */
    private String[] mEntries = new String[0];

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvEntry;

        ViewHolder(TextView itemView) {
            super(itemView);
            mTvEntry = itemView;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mEntries = recyclerView.getResources().getStringArray(R.array.help_entries);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_help is cast straight to TextView, so it must be a TextView or this
        // throws ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_help, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvEntry.setText(mEntries[position]);
    }

    @Override
    public int getItemCount() {
        return mEntries.length;
    }
}

/*
 * Generic RecyclerView adapter over a private list of T with one item layout. Rows are inflated in
 * onCreateViewHolder and filled by the subclass's convert. Each row's click listener looks up the
 * row's current position at tap time and reports it to the listener together with the attached
 * RecyclerView. Callers replace the data with updateWithClear and then notify the change
 * themselves.
 */
package com.calverel.reader.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one item layout: subclasses fill each item in convert; a tap on an item goes to
 * the OnItemClickListener with the item's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected Context context;

    private final int layoutId;

    /**
     * The adapter keeps its own list, so later changes to a list passed to updateWithClear do not
     * show until it is called again.
     */
    private final List<T> mItems = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    /**
     * Recorded when the adapter is attached and passed as the parent in item clicks.
     */
    private RecyclerView mRecyclerView;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position);

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1.
     */
    public T getItems(int position) {
        return mItems.get(position);
    }

    /**
     * Replaces the items with the given list; the caller notifies the change.
     */
    public void updateWithClear(List<T> items) {
        // A null argument leaves the adapter empty rather than throwing.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final BaseRecyclerHolder holder = new BaseRecyclerHolder(view);
        // One listener is set per holder when it is created. Recycled holders keep it, and the
        // position is read at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION occurs when the row has been removed but the layout has not caught
                // up yet. Such taps are ignored, as are taps with no listener set.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        // The item and position are passed together so convert can style a row by its index.
        convert(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}

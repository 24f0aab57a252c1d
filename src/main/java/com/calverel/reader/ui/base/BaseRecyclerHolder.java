/*
 * View holder that caches the views it has looked up by id. Its setters return the holder itself
 * so calls can be chained.
 */
package com.calverel.reader.ui.base;

import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The holder of BaseRecyclerAdapter: finds each view of the item once and keeps it.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the view found for it, so repeated binds skip findViewById.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // An id that is not in the layout stores null, so it is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked. A wrong view type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public BaseRecyclerHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Works on any View type, unlike the text setters, which need a TextView id.
     */
    public BaseRecyclerHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseRecyclerHolder setTextViewColor(@IdRes int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    /**
     * Sets a text appearance style (API 23 and up), which carries the text's colour.
     */
    public BaseRecyclerHolder setTextViewAppearanceColor(@IdRes int viewId, @StyleRes int style) {
        TextView textView = getView(viewId);
        textView.setTextAppearance(style);
        return this;
    }
}

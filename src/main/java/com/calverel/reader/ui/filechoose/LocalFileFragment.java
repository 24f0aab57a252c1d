/*
 * Recursively collects every .txt file under the external storage root and lists them sorted by
 * name, case-insensitively. A tap toggles a file in a separate ticked set, and the adapter reads
 * that set when drawing each box. The host activity reads and changes the ticks through
 * getCheckedFiles, setCheckedAll and deleteCheckedFiles.
 */
package com.calverel.reader.ui.filechoose;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseFragment;
import com.calverel.reader.ui.base.BaseRecyclerAdapter;
import com.calverel.reader.ui.base.BaseRecyclerHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The .txt files on the external storage, each with a box; a tap on a row ticks its box.
 */
public class LocalFileFragment extends BaseFragment {

    /**
     * Positions in this list match the adapter's rows, because showFiles copies it in the same
     * order.
     */
    private final List<File> mFiles = new ArrayList<>();
    /**
     * A LinkedHashSet ignores a duplicate tick and keeps files in the order they were ticked,
     * which is the order getCheckedFiles returns.
     */
    private final Set<File> mChecked = new LinkedHashSet<>();
    private BaseRecyclerAdapter<File> mAdapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_local_file;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // getView is non-null here because initWidget is called from onViewCreated.
        RecyclerView rvFile = getView().findViewById(R.id.rv_local_file);
        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseRecyclerAdapter<File>(getContext(), R.layout.item_local_file) {
            @Override
            public void convert(BaseRecyclerHolder holder, File item, int position) {
                holder.setText(R.id.tv_file_name, item.getName());
                ((CheckBox) holder.getView(R.id.cb_file)).setChecked(mChecked.contains(item));
            }
        };
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                File file = mFiles.get(position);
                // remove returns false when the file was not ticked, so the tap adds it instead. A
                // tap therefore toggles the file.
                if (!mChecked.remove(file)) {
                    mChecked.add(file);
                }
                // Only the tapped row is redrawn, which re-reads its box state from the set.
                mAdapter.notifyItemChanged(position);
            }
        });
        rvFile.setAdapter(mAdapter);
    }

    @Override
    protected void processLogic() {
        // processLogic runs after initWidget, so the adapter exists before showFiles is called.
        findTxtFiles(Environment.getExternalStorageDirectory(), mFiles);
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Case is ignored, so "b.txt" sorts before "C.txt".
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        showFiles();
    }

    private static void findTxtFiles(File dir, List<File> into) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable folder or a non-directory, and that branch is
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findTxtFiles(file, into);
            } else if (file.getName().toLowerCase().endsWith(".txt")) {
                into.add(file);
            }
        }
    }

    private void showFiles() {
        mAdapter.updateWithClear(mFiles);
        mAdapter.notifyDataSetChanged();
    }

    public List<File> getCheckedFiles() {
        // A copy is returned, so callers can loop over it while the set changes.
        return new ArrayList<>(mChecked);
    }

    /**
     * Clears all ticks and, when checked, ticks every listed file. The whole list is redrawn.
     */
    public void setCheckedAll(boolean checked) {
        mChecked.clear();
        if (checked) {
            mChecked.addAll(mFiles);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the ticked files from the storage and from the list.
     */
    public void deleteCheckedFiles() {
        for (File file : mChecked) {
            // A file leaves the list only if its deletion succeeded. Files that could not be
            // deleted stay listed but are unticked by the clear below.
            if (file.delete()) {
                mFiles.remove(file);
            }
        }
        mChecked.clear();
        // The adapter's copy is refreshed so removed files disappear from the list.
        showFiles();
    }
}

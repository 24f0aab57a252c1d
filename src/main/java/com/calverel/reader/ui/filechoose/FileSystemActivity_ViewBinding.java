/*
 * Binds three views from the activity's layout (a select-all check box, a delete button and an
 * add-book button) to the activity's fields, after the base tab binding has set up its own views.
 * Unbind later sets those fields back to null. The one-argument constructor uses the window's
 * decor view as the root for lookups. A second unbind call throws.
 */
package com.calverel.reader.ui.filechoose;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseTabActivity_ViewBinding;

public class FileSystemActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    /**
     * Holds the activity from construction until unbind, where null marks the bindings as cleared.
     */
    private FileSystemActivity target;

    @UiThread
    public FileSystemActivity_ViewBinding(FileSystemActivity activity) {
        // The decor view is the window's root view, so views anywhere in the activity's content
        // can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FileSystemActivity_ViewBinding(FileSystemActivity target, View source) {
        // The base bindings are set up before this class's three lookups.
        super(target, source);

        this.target = target;

        // Each lookup passes a field description that Utils.findRequiredViewAsType uses in its error, and casts the found
        // view to the given class.
        target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.file_system_cb_selected_all, "field 'mCbSelectAll'", CheckBox.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.file_system_btn_delete, "field 'mBtnDelete'", Button.class);
        target.mBtnAddBook = Utils.findRequiredViewAsType(source, R.id.file_system_btn_add_book, "field 'mBtnAddBook'", Button.class);
    }

    @Override
    public void unbind() {
        FileSystemActivity target = this.target;
        // A repeated unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this binding no longer holds the activity.
        this.target = null;

        target.mCbSelectAll = null;
        target.mBtnDelete = null;
        target.mBtnAddBook = null;

        // The base unbind runs only after this class's own fields are nulled.
        super.unbind();
    }
}

/*
 * Tab screen with a single tab holding the local .txt file list. The buttons pass select-all and
 * delete to the fragment, or add the ticked files to the current user's shelf records. After
 * adding, it posts an event and clears all ticks.
 */
package com.calverel.reader.ui.filechoose;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.ui.base.BaseTabActivity;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.event.UpdateBookRackEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Local books: the .txt files on the device; the ticked ones are deleted or put on the shelf.
 */
public class FileSystemActivity extends BaseTabActivity {

    CheckBox mCbSelectAll;
    Button mBtnDelete;
    Button mBtnAddBook;

    /**
     * Assigned in createTabFragments, which runs from initData before initWidget, so the click
     * handlers below can use it.
     */
    private LocalFileFragment mLocalFileFragment;

    @Override
    protected int getContentId() {
        return R.layout.activity_file_system;
    }

    @Override
    protected List<Fragment> createTabFragments() {
        mLocalFileFragment = new LocalFileFragment();
        // The list holds one fragment, so the pager shows a single tab.
        return Collections.<Fragment>singletonList(mLocalFileFragment);
    }

    @Override
    protected List<String> createTabTitles() {
        return Collections.singletonList(getString(R.string.file_local_txt));
    }

    @Override
    protected void initWidget() {
        // super runs first so the pager and tabs are set up before the listeners are added.
        super.initWidget();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_file_system);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the box's new state when the click arrives, so ticking
                // it ticks every file and unticking clears all.
                mLocalFileFragment.setCheckedAll(mCbSelectAll.isChecked());
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocalFileFragment.deleteCheckedFiles();
                // After a delete the ticks are gone, so the select-all box is reset to match.
                mCbSelectAll.setChecked(false);
            }
        });
        mBtnAddBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCheckedToShelf();
            }
        });
    }

    /**
     * Puts each ticked file on the current user's shelf cache, titled by its name.
     */
    private void addCheckedToShelf() {
        // Records are tagged with the stored uid, which falls back to 0.
        int uid = SharedPreUtils.getInstance().getInt("uid", 0);
        // Seconds since the epoch, cast to int, shared by every record in this batch.
        int now = (int) (System.currentTimeMillis() / 1000);
        List<BookRecordBean> books = new ArrayList<>();
        for (File file : mLocalFileFragment.getCheckedFiles()) {
            BookRecordBean book = new BookRecordBean();
            // Only the title, uid and time are set on each record. The regex removes one trailing
            // ".txt" in any case: "Novel.TXT" becomes "Novel" and "a.txt.txt" becomes "a.txt".
            book.setTitle(file.getName().replaceFirst("(?i)\\.txt$", ""));
            book.setUid(uid);
            book.setTime(now);
            books.add(book);
        }
        // greenDAO's insertInTx writes the whole batch in one transaction.
        CommonApplication.getDaoSession().getBookRecordBeanDao().insertInTx(books);
        EventBus.getDefault().post(new UpdateBookRackEvent(0));
        // Ticks are cleared in both the fragment and the select-all box so the screen starts
        // fresh.
        mLocalFileFragment.setCheckedAll(false);
        mCbSelectAll.setChecked(false);
    }
}

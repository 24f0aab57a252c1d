/*
 * Reads one book chapter by chapter. processLogic takes the chapter list from BookRepository, or
 * requests it from the server when none is stored, saves it, and opens a start position.
 * openChapter records the position in the read-record table, then shows the chapter from the
 * repository cache or requests it. A requested chapter is cached and shown when readable;
 * otherwise a price bar appears, whose buy button purchases the chapter and requests it again.
 * mChapters and mChapterPos are the state shared by the buttons, the volume keys and every
 * response, and shown text is decrypted and converted to the chosen script on each display.
 */
package com.calverel.reader.ui.reader;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookChapterBean;
import com.calverel.reader.data.bean.BookChapterListBean;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.data.bean.ChapterContentBean;
import com.calverel.reader.data.bean.ChapterListBean;
import com.calverel.reader.data.db.BookRepository;
import com.calverel.reader.data.db.ReadRecordBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.ui.bookdetail.ChapterListActivity;
import com.calverel.reader.ui.setting.MoreSettingActivity;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.Constant;
import com.calverel.reader.utils.DecryptUtils;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.event.NightModeEvent;
import com.calverel.reader.utils.event.UpdateBookRackEvent;
import com.calverel.reader.utils.event.UpdateEgoldEvent;
import com.github.houbb.opencc4j.util.ZhConverterUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads a book chapter by chapter: the chapter list from the store, else from the server; each
 * chapter's text from the cache, else from the server (encrypted), with VIP chapters bought here.
 * Where the reader is gets saved on every chapter change.
 */
public class ReaderActivity extends BaseActivity {

    /**
     * Intent extra keys. ChapterListActivity is started with the same keys, but there IS_COLLECTED
     * carries 1 or 0 instead of a boolean.
     */
    public static final String BOOK_ID = "bid";
    public static final String BOOK_TITLE = "bookTitle";
    public static final String IS_COLLECTED = "isCollected";
    public static final String CHAPTER_POSITION = "chapterPosition";

    private int bid;
    private String bookTitle;
    private boolean isCollected;
    /**
     * Stays empty until the stored or requested list arrives; the previous and next buttons check
     * positions against its size.
     */
    private List<BookChapterListBean> mChapters = new ArrayList<>();
    /**
     * Index into mChapters of the chapter opened last; each chapter response compares against it
     * so that only the current chapter's reply is shown.
     */
    private int mChapterPos;
    /**
     * The chapter shown, with its text as it arrived (encrypted); null while none is.
     */
    private BookChapterBean mChapter;

    private TextView mTvChapterTitle;
    private ScrollView mSvContent;
    private TextView mTvContent;
    private View mLlBuy;
    private TextView mTvPrice;

    /**
     * Opens the book with no chapter asked for, so startPosition falls back to the saved record or
     * to the first chapter.
     */
    public static void startActivity(Context context, int bid, String title, boolean isCollected) {
        startActivity(context, bid, title, isCollected, -1);
    }

    /**
     * Opens the book at the chapter at this position of its chapter list.
     */
    public static void startActivity(Context context, int bid, String title, boolean isCollected, int chapterPosition) {
        context.startActivity(new Intent(context, ReaderActivity.class)
                .putExtra(BOOK_ID, bid)
                .putExtra(BOOK_TITLE, title)
                .putExtra(IS_COLLECTED, isCollected)
                .putExtra(CHAPTER_POSITION, chapterPosition));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_reader;
    }

    @Override
    protected void initData(android.os.Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing book id reads as 0.
        bid = getIntent().getIntExtra(BOOK_ID, 0);
        bookTitle = getIntent().getStringExtra(BOOK_TITLE);
        isCollected = getIntent().getBooleanExtra(IS_COLLECTED, false);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Toolbar toolbar = findViewById(R.id.toolbar_reader);
        toolbar.setTitle(bookTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvChapterTitle = findViewById(R.id.tv_reader_chapter_title);
        mSvContent = findViewById(R.id.sv_reader_content);
        mTvContent = findViewById(R.id.tv_reader_content);
        mLlBuy = findViewById(R.id.ll_reader_buy);
        mTvPrice = findViewById(R.id.tv_reader_price);
        findViewById(R.id.tv_reader_pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the list is still loading, mChapterPos is 0, so this shows the
                // first-chapter toast.
                if (mChapterPos > 0) {
                    openChapter(mChapterPos - 1);
                } else {
                    ToastUtils.show("已经是第一章了");
                }
            }
        });
        findViewById(R.id.tv_reader_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, 0 + 1 < 0 fails, so this shows a toast instead of indexing;
                // with 10 chapters at position 9, 10 < 10 also fails.
                if (mChapterPos + 1 < mChapters.size()) {
                    openChapter(mChapterPos + 1);
                } else {
                    ToastUtils.show("已经是最后一章了");
                }
            }
        });
        findViewById(R.id.btn_reader_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyChapter();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        List<BookChapterListBean> stored = BookRepository.getInstance().getBookChapterList(bid);
        // A stored list is used as it is, with no request.
        if (!stored.isEmpty()) {
            mChapters = stored;
            openChapter(startPosition());
        } else {
            requestChapterList();
        }
    }

    /**
     * The position asked for, else where the reader last was, else the first chapter.
     */
    private int startPosition() {
        // -1, which is both the default and what the short startActivity passes, means no position
        // was asked for.
        int position = getIntent().getIntExtra(CHAPTER_POSITION, -1);
        if (position < 0) {
            ReadRecordBean record = CommonApplication.getDaoSession().getReadRecordBeanDao().load((long) bid);
            position = record == null ? 0 : record.getChapterPos();
        }
        // Clamps to the last chapter, so a saved position past the end of a shorter list still
        // opens; with 10 chapters and a saved 12 it returns 9. Both callers reach here only with a
        // non-empty list.
        return Math.min(position, mChapters.size() - 1);
    }

    private void requestChapterList() {
        RequestApi api = RetrofitClient.getRetrofit().create(RequestApi.class);
        Call<ChapterListBean> call = api.getChapterList(bid);
        addCalls(call);
        call.enqueue(new Callback<ChapterListBean>() {
            @Override
            public void onResponse(Call<ChapterListBean> call, Response<ChapterListBean> response) {
                // A missing body, a status other than 200 or an empty chapter list all end here
                // with a no-data toast, so openChapter below always has at least one chapter.
                if (response.body() == null || response.body().getStatus_code() != 200
                        || response.body().getData().getChapterList().isEmpty()) {
                    ToastUtils.show(R.string.nodata);
                    return;
                }
                for (ChapterListBean.DataBean.ChaptersBean chapter : response.body().getData().getChapterList()) {
                    // Appends to mChapters, which is still the empty initial list, since a stored
                    // list would have skipped this request.
                    mChapters.add(new BookChapterListBean(null, bid, bookTitle, chapter.getCid(), 0,
                            chapter.getChapterTitle(), chapter.getVipflag(), chapter.getBuy()));
                }
                // Saved so that the next time this book is opened, processLogic takes the stored
                // branch.
                BookRepository.getInstance().saveBookChapterList(mChapters);
                openChapter(startPosition());
            }

            @Override
            public void onFailure(Call<ChapterListBean> call, Throwable t) {
                // A canceled call ends without a toast; only other failures show one.
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
    }

    /**
     * Shows the chapter at this position, from the cache or the server, and saves the position.
     */
    private void openChapter(int position) {
        mChapterPos = position;
        BookChapterListBean chapter = mChapters.get(position);
        // The record, keyed by book id, is written before loading, so the position is kept even if
        // the chapter text never arrives.
        CommonApplication.getDaoSession().getReadRecordBeanDao()
                .insertOrReplace(new ReadRecordBean((long) bid, position, chapter.getCid()));
        // Cleared so that onResume does not redraw the previous chapter while this one loads or
        // waits to be bought.
        mChapter = null;
        // The title from the list shows at once, before the text is available.
        mTvChapterTitle.setText(convert(chapter.getChapterTitle()));
        mTvContent.setText("");
        mLlBuy.setVisibility(View.GONE);
        // A cached chapter needs no request and no purchase check.
        BookChapterBean cached = BookRepository.getInstance().getBookChapter(chapter.getCid());
        if (cached != null) {
            showChapter(cached);
        } else {
            requestChapter(chapter.getCid());
        }
    }

    private void requestChapter(final int cid) {
        RequestApi api = RetrofitClient.getRetrofit().create(RequestApi.class);
        Call<ChapterContentBean> call = api.getChapterContent(bid, cid);
        addCalls(call);
        call.enqueue(new Callback<ChapterContentBean>() {
            @Override
            public void onResponse(Call<ChapterContentBean> call, Response<ChapterContentBean> response) {
                ChapterContentBean body = response.body();
                // Drops the reply if the reader has since moved to another chapter, so a late
                // response cannot overwrite the one on screen.
                if (body == null || cid != mChapters.get(mChapterPos).getCid()) {
                    return;
                }
                // A status other than 200 shows the server's message and leaves the page blank.
                if (body.getStatus_code() != 200) {
                    ToastUtils.show(body.getMessage());
                } else if (body.getData().getStatus() == 1) {
                    BookRepository.getInstance().saveBookChapter(body.getData());
                    showChapter(body.getData());
                } else {
                    // Any other status is treated as a VIP chapter not yet bought; the price is
                    // shown with the buy bar.
                    mTvPrice.setText("本章为VIP章节，需" + body.getData().getPrice() + "书币");
                    mLlBuy.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ChapterContentBean> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
    }

    private void showChapter(BookChapterBean chapter) {
        // Kept with its encrypted text so that onResume can render it again with the current
        // settings.
        mChapter = chapter;
        mLlBuy.setVisibility(View.GONE);
        mTvChapterTitle.setText(convert(chapter.getChapterTitle()));
        // Decrypted on each showing and then converted; the cache holds only the encrypted text.
        mTvContent.setText(convert(DecryptUtils.decrypt(Constant.DECRYPT_KEY, chapter.getContents())));
        // Each chapter starts from the top.
        mSvContent.scrollTo(0, 0);
    }

    /**
     * The text in the script the reader settings ask for (0 simplified, 1 traditional).
     */
    private String convert(String text) {
        // Null text is returned unchanged, and any setting other than 1 also leaves the text as it
        // is.
        if (text != null && SharedPreUtils.getInstance().getInt(MoreSettingActivity.CONVERT_TYPE, 0) == 1) {
            return ZhConverterUtil.toTraditional(text);
        }
        return text;
    }

    private void buyChapter() {
        // The cid is taken at tap time, so the purchase and the follow-up request concern the
        // chapter shown then, even if the reader moves on.
        final int cid = mChapters.get(mChapterPos).getCid();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", String.valueOf(bid));
        map.put("cid", String.valueOf(cid));
        RequestApi api = RetrofitClient.getRetrofit().create(RequestApi.class);
        Call<String> call = api.buyChapter(map);
        addCalls(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    return;
                }
                // The body is parsed as raw JSON, and its message is shown whatever the status.
                JSONObject jsonObject = JSON.parseObject(response.body());
                ToastUtils.show(jsonObject.getString("message"));
                if (jsonObject.getIntValue("status_code") == 200) {
                    // The remaining coins from data.coins are posted on the bus, then the chapter
                    // is requested again to get its now readable text; requestChapter drops that
                    // reply if the reader has moved on.
                    EventBus.getDefault().post(new UpdateEgoldEvent(jsonObject.getJSONObject("data").getIntValue("coins")));
                    requestChapter(cid);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reader settings may have changed while another screen was on top.
        if (SharedPreUtils.getInstance().getBoolean(MoreSettingActivity.FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Redraws the current chapter so that a script change made in the settings screen shows on
        // return.
        if (mChapter != null) {
            showChapter(mChapter);
        }
    }

    /**
     * With volume-key page turning on, down moves a screen on, then to the next chapter; up moves
     * a screen back, then to the previous chapter.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SharedPreUtils.getInstance().getBoolean(MoreSettingActivity.VOLUME_TURN_PAGE, false)
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // 1 scrolls down and -1 scrolls up; both canScrollVertically and the scroll step below
            // use this value.
            int direction = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? 1 : -1;
            if (mSvContent.canScrollVertically(direction)) {
                // Moves by one full visible height of the scroll view.
                mSvContent.scrollBy(0, direction * mSvContent.getHeight());
            } else {
                // Clicking the buttons reuses their bounds checks and end-of-book toasts.
                findViewById(direction > 0 ? R.id.tv_reader_next : R.id.tv_reader_pre).performClick();
            }
            // Consuming the key stops the volume from changing while page turning is on.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reader, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_reader_chapters:
                startActivity(new Intent(this, ChapterListActivity.class)
                        .putExtra(BOOK_ID, bid)
                        .putExtra(BOOK_TITLE, bookTitle)
                        .putExtra(IS_COLLECTED, isCollected ? 1 : 0));
                return true;
            case R.id.menu_reader_night:
                // Flips the stored flag, posts it so the main screen follows, and applies it here
                // directly.
                boolean night = !SharedPreUtils.getInstance().getBoolean("nightMode", false);
                SharedPreUtils.getInstance().putBoolean("nightMode", night);
                EventBus.getDefault().post(new NightModeEvent(night));
                if (night) {
                    nightMode();
                } else {
                    lightMode();
                }
                return true;
            case R.id.menu_reader_setting:
                startActivity(MoreSettingActivity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Leaving a book that is not on the shelf asks whether to add it (for a logged-in reader).
     */
    @Override
    public void onBackPressed() {
        // Books already on the shelf, and readers who are not logged in, leave without being
        // asked.
        if (isCollected || !CheckLoginStatus.checkLogin()) {
            super.onBackPressed();
            return;
        }
        // Adding finishes the screen once the request returns; refusing finishes it at once.
        new AlertDialog.Builder(this)
                .setMessage("是否将本书加入书架？")
                .setPositiveButton("加入书架", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addBookToRack();
                    }
                })
                .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    private void addBookToRack() {
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", String.valueOf(bid));
        RequestApi requestApi = RetrofitClient.getRetrofit().create(RequestApi.class);
        requestApi.addBookShelf(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null && JSON.parseObject(response.body()).getIntValue("status_code") == 200) {
                    ToastUtils.show("加入书架成功");
                    int uid = SharedPreUtils.getInstance().getInt("uid", 0);
                    BookRecordBean bean = new BookRecordBean();
                    // Puts the user id in the high 32 bits and the book id in the low bits, so the
                    // same book has one row per user; uid 3 and bid 5 give 3 × 4294967296 + 5 =
                    // 12884901893.
                    bean.setId(((long) uid << 32) + bid);
                    bean.setBid(bid);
                    bean.setTitle(bookTitle);
                    // The newest chapter is the last one in the list; when no list is loaded,
                    // these fields stay unset.
                    if (!mChapters.isEmpty()) {
                        bean.setLastcid(mChapters.get(mChapters.size() - 1).getCid());
                        bean.setLastcp(mChapters.get(mChapters.size() - 1).getChapterTitle());
                    }
                    bean.setUid(uid);
                    // Seconds since the epoch, cut to an int.
                    bean.setTime((int) (System.currentTimeMillis() / 1000));
                    bean.setIsRead(true);
                    CommonApplication.getDaoSession().getBookRecordBeanDao().insertOrReplace(bean);
                    // Tells the shelf that this book was added.
                    EventBus.getDefault().post(new UpdateBookRackEvent(bid));
                }
                // The screen closes whether or not the server accepted the book.
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.show(R.string.onFailure);
                finish();
            }
        });
    }
}

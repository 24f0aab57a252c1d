/*
 * Shows one book's detail page, with data from the server. The page reads the book id from the
 * launching Intent. Each pull-to-refresh requests the book's details, its latest rewards and books
 * from the same category, and fillData writes them into the header, the status labels and two
 * grids. The bottom bar opens the catalog, starts reading, adds the book to the shelf or opens a
 * share popup. Adding to the shelf saves a local record and posts an event, which this activity
 * also receives. A reward takes up to four chained requests (gift list, balance, reward, balance
 * again) and then reloads the page. The content and bottom bar stay invisible until the first
 * detail response with code 200, which is also the first point where mBook is set.
 */
package com.calverel.reader.ui.bookdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookDetailBean;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.data.bean.DaoSession;
import com.calverel.reader.data.bean.RewardGiftBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.ui.base.BaseRecyclerAdapter;
import com.calverel.reader.ui.login.LoginActivity;
import com.calverel.reader.ui.reader.ReaderActivity;
import com.calverel.reader.ui.search.NoScrollGridLayoutManager;
import com.calverel.reader.ui.wallet.TopUpActivity;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.Constant;
import com.calverel.reader.utils.DialogUtils;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.event.NightModeEvent;
import com.calverel.reader.utils.event.UpdateBookRackEvent;
import com.calverel.reader.utils.glide.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：书籍详情界面
 */
public class BookDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the book id. This page reads it and also passes it on to the catalog,
     * the full reward list and the detail pages of similar books.
     */
    public static final String BOOK_ID = "bid";
    public static final String BOOK_TITLE = "bookTitle";
    /**
     * Carries the book's integer favorite flag to ChapterListActivity, taken unchanged from mBook.
     */
    public static final String IS_COLLECTED = "isCollected";
    /**
     * Root layout of the page. Both popups are anchored to this same view id, looked up again with
     * findViewById.
     */
    @BindView(R.id.rl_book_detail)
    RelativeLayout mBookDetail;
    @BindView(R.id.ll_navigation_book_detail)
    LinearLayout mLlNavigationBookDetail;
    @BindView(R.id.tv_share)
    TextView mShare;
    @BindView(R.id.tv_add_shelf)
    TextView mAddShelf;
    @BindView(R.id.rl_show_catalog)
    RelativeLayout mShowCatalog;
    @BindView(R.id.tv_start_read)
    TextView mStartRead;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_book_cover)
    ImageView mBookCover;
    @BindView(R.id.tv_book_title)
    TextView mBookTitle;
    @BindView(R.id.tv_book_status)
    TextView mBookStatus;
    @BindView(R.id.tv_book_category)
    TextView mBookCategory;
    @BindView(R.id.tv_chapter_count)
    TextView mTvChapterCount;
    @BindView(R.id.tv_book_status_details)
    TextView mTvBookStatusDetails;
    @BindView(R.id.tv_book_intro)
    TextView mBookIntro;
    @BindView(R.id.tv_to_reward)
    TextView mToReward;
    @BindView(R.id.recycle_reward)
    RecyclerView mRewardRecycle;
    @BindView(R.id.ll_similar_book)
    LinearLayout mSimilarBook;
    @BindView(R.id.recycle_similar_book)
    RecyclerView mSimilarBookRecycle;
    /**
     * Pull-to-refresh container. Its refresh callback is what sends the detail request, and
     * load-more is turned off for it.
     */
    @BindView(R.id.srl_bookdial)
    SmartRefreshLayout mSrlBookdetial;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_more_reward)
    TextView mTvMoreReward;
    /**
     * Holds all book content. It is made invisible in initWidget and made visible by the first
     * successful detail response.
     */
    @BindView(R.id.sv_bookdetail)
    ScrollView mSvBookdetail;
    private static final String TAG = "BookDetailActivity";
    private Context mContext;
    private boolean showFullIntro;
    /**
     * Book id from the Intent. A missing extra leaves it at 0, and 0 is still sent to the server
     * as the id.
     */
    private int bid;
    /**
     * Book data from the latest successful detail response, replaced on every refresh. It is null
     * until the first one, which is why the share handlers check it.
     */
    private BookDetailBean.DataBean.BooksBean mBook;
    /**
     * Latest rewards from the detail response. fillData cuts the list down to its first eight
     * entries.
     */
    private List<BookDetailBean.DataBean.RewardBean> mRewards;
    private List<BookDetailBean.DataBean.SameCategoryBean> mSameCategorys;
    /**
     * Gifts from the latest gift-list response. curPos indexes into it when the balance is
     * compared with a gift's price.
     */
    private List<RewardGiftBean.DataBean.ListBean> mRewardGifts;
    private RewardGiftAdapter mRewardGiftAdapter;
    private RewardAdapter mRewardAdapter;
    private SimilarBookAdapter mSimilarBookAdapter;
    private Tencent mTencent;
    private ShareIUiListener mIUiListener;
    private DaoSession mDaoSession;
    private TextView tvBalance;
    private TextView tvDoReward;
    /**
     * Previously selected gift position. It is overwritten with curPos at the start of each gift
     * tap.
     */
    private int lastPos = 0;
    /**
     * Currently selected gift position, where -1 means no gift is selected. It is reset to -1 each
     * time a reward window opens.
     */
    private int curPos = 0;
    /**
     * Balance string from the latest balance response, parsed with Integer.parseInt for
     * comparisons. It stays null until the first balance response arrives.
     */
    private String egold;
    /**
     * True when the balance is below the price of the selected gift. When no gift is selected, the
     * first gift's price is used. The reward button reads this flag to choose between opening
     * top-up and sending the reward.
     */
    private boolean needRecharge;//需要充值
    /**
     * Stops a second reward window from opening while one is on screen. It is set after the window
     * is shown and cleared in its dismiss listener.
     */
    private boolean isRewardShown = false;

    @Override
    protected int getContentId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mContext = BookDetailActivity.this;
        EventBus.getDefault().register(this);
        bid = getIntent().getIntExtra(BOOK_ID, 0);
        mDaoSession = CommonApplication.getDaoSession();
        mTencent = Tencent.createInstance(Constant.QQ_APP_ID, CommonApplication.getContext());
        mIUiListener = new ShareIUiListener();
        showFullIntro = false;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setUpToolbar();
        mTvMoreReward.setVisibility(View.GONE);
        //加载完成前隐藏内容，加载完成后设置正常显示
        mSvBookdetail.setVisibility(View.INVISIBLE);
        mLlNavigationBookDetail.setVisibility(View.INVISIBLE);
        mShare.setVisibility(View.GONE);

        initRefreshLoad();
    }

    //设置刷新
    private void initRefreshLoad() {
        mSrlBookdetial.setEnableLoadMore(false);
        // The listener starts the asynchronous detail request and makes share unclickable until
        // fillData turns it back on. It ends the refresh animation at once instead of waiting for
        // the response.
        mSrlBookdetial.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestNetworkData();
                mShare.setClickable(false);
                mSrlBookdetial.finishRefresh();
            }
        });
    }

    //设置标题
    private void setUpToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //添加Toolbar的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        //推荐阅读相似书籍
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(mContext, 4);
        gridLayoutManager.setScrollEnabled(false);
        mSimilarBookAdapter = new SimilarBookAdapter(mContext, R.layout.item_similar_book);
        mSimilarBookRecycle.setLayoutManager(gridLayoutManager);
        mSimilarBookRecycle.setAdapter(mSimilarBookAdapter);
        // Tapping a similar book starts a new instance of this activity for that book's bid, on
        // top of the current one.
        mSimilarBookAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                mContext.startActivity(new Intent(mContext, BookDetailActivity.class)
                        .putExtra(BOOK_ID, mSimilarBookAdapter.getItems(position).getBid()));
            }
        });
        //最新打赏列表
        mRewardAdapter = new RewardAdapter(R.layout.item_reward_record);
        // Eight columns match the cap of eight rewards in fillData, so the capped list fills a
        // single row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 8);
        mRewardRecycle.setLayoutManager(manager);
        mRewardRecycle.setAdapter(mRewardAdapter);
        // This view is shown whenever the reward adapter has no items, for example when the detail
        // response has no rewards.
        mRewardAdapter.setEmptyView(getRewardEmptyView());
        //跳转全部打赏记录
        mTvMoreReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, BookRewardActivity.class)
                        .putExtra(BOOK_ID, bid));
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The delayed auto-refresh fires the refresh listener, and that listener sends the first
        // detail request. Without it the page would stay invisible until the user pulls down.
        mSrlBookdetial.autoRefresh(200);//延迟200毫秒开始刷新
    }

    //设置打赏空视图
    private View getRewardEmptyView() {
        // Inflates with no parent, so the inflater does not apply the layout params from the root
        // of the empty view.
        return LayoutInflater.from(mContext).inflate(R.layout.view_empty_reward_record, null);
    }

    //网络请求
    private void requestNetworkData() {
        //获取书籍详情
        RequestApi requestApi = RetrofitClient.getRetrofit().create(RequestApi.class);
        Call<BookDetailBean> bookDetail = requestApi.getBookDetail(bid);
        // The call is handed to addCalls before it is enqueued. onFailure below skips the toast
        // for calls that were canceled.
        addCalls(bookDetail);
        bookDetail.enqueue(new Callback<BookDetailBean>() {
            @Override
            public void onResponse(Call<BookDetailBean> call, Response<BookDetailBean> response) {
                // Retrofit gives a null body for non-2xx HTTP responses, and those are ignored
                // without any message.
                if (response.body() != null) {
                    if (response.body().getStatus_code() == 200) {
                        mBook = response.body().getData().getBooks();
                        mRewards = response.body().getData().getReward();
                        mSameCategorys = response.body().getData().getSameCategory();
                        //填充数据
                        fillData();
                        //加载完成后设置为可见
                        if (mSvBookdetail.getVisibility() == View.INVISIBLE) {
                            mSvBookdetail.setVisibility(View.VISIBLE);
                        }
                        if (mLlNavigationBookDetail.getVisibility() == View.INVISIBLE) {
                            mLlNavigationBookDetail.setVisibility(View.VISIBLE);
                        }
                    } else if (response.body().getStatus_code() == 1001) {
                    } else if (response.body().getStatus_code() == 1002) {
                        startActivity(LoginActivity.class);
                    } else if (response.body().getStatus_code() == 2005) {
                        DialogUtils.showDialog(mContext, R.string.version_content1, true);
                    } else {
                        ToastUtils.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BookDetailBean> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
    }

    //渲染页面
    private void fillData() {
        // Expects mBook to be set by the response that was just handled. mRewards and
        // mSameCategorys may be null.
        mBookTitle.setText(mBook.getTitle());
        GlideApp.with(mContext).load(mBook.getCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .placeholder(R.drawable.err_bookcover)
                .into(mBookCover);
        mBookIntro.setText(mBook.getBookIntro());
        // For example, chapterNum 120 gives the label "共120章".
        mTvChapterCount.setText("共" + mBook.getChapterNum() + "章");
        // Status 0 selects the ongoing text, color and background. Any other value selects the
        // finished style.
        mBookStatus.setText(mBook.getStatus() == 0 ? "连载" : "完结");
        mBookStatus.setTextColor(getResources().getColor(mBook.getStatus() == 0 ? R.color.text_bookcontinue : R.color.text_bookover));
        mBookStatus.setBackgroundResource(mBook.getStatus() == 0 ? R.drawable.shape_background_status_continue : R.drawable.shape_background_status_over);
        mTvBookStatusDetails.setText(mBook.getStatus() == 0 ? "连载中" : "已完结");
        mBookCategory.setText(mBook.getCategoryTitle());
        // A favorite flag of 0 shows the add text. Any other value shows the already-added text
        // and makes the button unclickable.
        if (mBook.getIsFavorite() == 0) {
            mAddShelf.setText("添加到书架");
        } else {
            mAddShelf.setText("已加入书架");
            mAddShelf.setClickable(false);
        }
        //最新打赏列表
        if (mRewards != null && mRewards.size() > 8) {
            mRewards = mRewards.subList(0, 8);
        }
        if (mRewards != null && mRewards.size() != 0) {
            mTvMoreReward.setVisibility(View.VISIBLE);
        }
        mRewardAdapter.setNewData(mRewards);
        //推荐阅读相似书籍
        if (mSameCategorys != null) {
            mSimilarBookAdapter.updateWithClear(mSameCategorys);
            mSimilarBookAdapter.notifyDataSetChanged();
        }else {
            //无推荐阅读时隐藏布局
            mSimilarBook.setVisibility(View.GONE);
        }
        // Turns share back on after the refresh listener disabled it.
        mShare.setClickable(true);
        mShare.setVisibility(View.VISIBLE);
    }

    //按钮事件
    @OnClick({R.id.rl_show_catalog, R.id.tv_share, R.id.tv_add_shelf, R.id.tv_start_read, R.id.tv_to_reward})
    public void onViewClicked(View view) {
        // The catalog and start-read cases read mBook directly. The shelf and reward cases send
        // the user to login when checkLogin fails.
        switch (view.getId()) {
            case R.id.tv_share:
                showShareWindow();
                break;
            case R.id.rl_show_catalog:
                //显示目录
                startActivity(new Intent(this, ChapterListActivity.class)
                        .putExtra(BOOK_ID, bid)
                        .putExtra(BOOK_TITLE, mBook.getTitle())
                        .putExtra(IS_COLLECTED, mBook.getIsFavorite()));
                break;
            case R.id.tv_add_shelf:
                //添加书架
                if (CheckLoginStatus.checkLogin()) {
                    addBookToRack();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_start_read:
                //开始阅读
                ReaderActivity.startActivity(this, bid, mBook.getTitle(), mBook.getIsFavorite() == 1);
                break;
            case R.id.tv_to_reward:
                //点击打赏
                if (CheckLoginStatus.checkLogin()) {
                    toReward();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    //添加到书架
    private void addBookToRack() {
        // Sends the bid as a form field. On success it saves a local shelf record, updates the
        // button and posts UpdateBookRackEvent.
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", String.valueOf(bid));
        RequestApi requestApi = RetrofitClient.getRetrofit().create(RequestApi.class);
        Call<String> call = requestApi.addBookShelf(map);
        addCalls(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // fastjson returns null for a null body. That case and any code other than 200
                // both end in a toast and an early return.
                JSONObject json = JSON.parseObject(response.body());
                if (json == null || json.getIntValue("status_code") != 200) {
                    ToastUtils.show(json == null ? getString(R.string.onFailure) : json.getString("message"));
                    return;
                }
                ToastUtils.show("加入书架成功");
                // User id from shared preferences, or 0 when none is stored.
                int uid = SharedPreUtils.getInstance().getInt("uid", 0);
                BookRecordBean bean = new BookRecordBean();
                // Puts uid in the upper 32 bits and bid in the lower bits. For example, uid 5 and
                // bid 100 give 5 × 4294967296 + 100 = 21474836580. insertOrReplace therefore
                // overwrites the same row when that user adds that book again.
                bean.setId(((long) uid << 32) + mBook.getBid());
                bean.setBid(mBook.getBid());
                bean.setTitle(mBook.getTitle());
                bean.setCoveUrl(mBook.getCoverUrl());
                bean.setXstype(mBook.getStatus());
                bean.setLastcid(mBook.getLastCid());
                bean.setLastcp(mBook.getLastCp());
                bean.setUid(uid);
                // Time in whole seconds since the epoch, cut down to an int.
                bean.setTime((int) (System.currentTimeMillis() / 1000));
                bean.setIsRead(false);
                bean.setIsUpdate(false);
                bean.setChecked(false);
                mDaoSession.getBookRecordBeanDao().insertOrReplace(bean);
                //更新详情页收藏状态
                mAddShelf.setText("已加入书架");
                mAddShelf.setClickable(false);
                mBook.setIsFavorite(1);
                //更新书架界面收藏状态
                EventBus.getDefault().post(new UpdateBookRackEvent(bid));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
    }

    //弹出分享窗口
    private void showShareWindow() {
        // Dims the window to half alpha while the popup is open. Every option, the cancel button
        // and the dismiss listener put the alpha back to 1.
        final View windowView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_share_book, null);
        final PopupWindow popupWindow = new PopupWindow(windowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus together with a background drawable lets outside touches and the back key close
        // the popup. That is why the dismiss listener is needed to restore the alpha.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(0.5f);  //设置屏幕透明度
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.showAtLocation((View) findViewById(R.id.rl_book_detail), Gravity.BOTTOM, 0, 0);
        TextView cancel = windowView.findViewById(R.id.tv_cancelshare);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        //微信分享
        LinearLayout wchatfriend = windowView.findViewById(R.id.wchatfriends);
        wchatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share is skipped when no detail response has set mBook yet, but the popup still
                // closes.
                if (mBook != null) {
                    shareToWx(false);
                }
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        LinearLayout wxfriend = windowView.findViewById(R.id.weichatfriend);
        wxfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBook != null) {
                    shareToWx(true);
                }
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        //QQ分享
        LinearLayout qq = windowView.findViewById(R.id.sina);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBook != null) {
                    shareToQQ(false);
                }
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        //QQ空间分享
        LinearLayout qqzone = windowView.findViewById(R.id.ll_qq_zone);
        qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBook != null) {
                    shareToQQ(true);
                }
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    //QQ分享，qzone为true时自动打开QQ空间分享
    private void shareToQQ(boolean qzone) {
        // Shares the book's title, intro and cover URL as a link card. qzone adds the flag that
        // opens Qzone directly. The result comes back through mIUiListener in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, mBook.getTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, mBook.getBookIntro());
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://android.myapp.com/myapp/detail.htm?apkName=com.calverel.reader");
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, mBook.getCoverUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "阅微小说");
        if (qzone) {
            bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        mTencent.shareToQQ(BookDetailActivity.this, bundle, mIUiListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        //QQ分享结果回调
        if (requestCode == 10100 &&
                (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mIUiListener);
        }
    }

    //微信分享，pyq为true时分享到朋友圈
    private void shareToWx(boolean pyq) {
        // Stops with a toast when WeChat is not installed. pyq chooses the timeline scene over a
        // chat session.
        if (!CommonApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://android.myapp.com/myapp/detail.htm?apkName=com.calverel.reader";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mBook.getTitle();
        msg.description = mBook.getBookIntro();
        // The thumbnail is whatever the cover view is drawing at this moment, which may be the
        // placeholder if the cover has not loaded. The cache is turned on, built, read and then
        // turned off again.
        mBookCover.buildDrawingCache(true);
        mBookCover.buildDrawingCache();
        Bitmap bitmap = mBookCover.getDrawingCache();
        mBookCover.buildDrawingCache(false);
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = pyq ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        CommonApplication.mWxApi.sendReq(req);
    }

    //实现分享回调
    private class ShareIUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.show("取消分享");
        }
    }

    /**
     * Sets the alpha of the whole activity window. 0.5 dims it behind a popup and 1 restores it.
     * FLAG_DIM_BEHIND is added on every call.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void toReward() {
        //请求礼品列表
        RequestApi requestApi = RetrofitClient.getRetrofit().create(RequestApi.class);
        Call<RewardGiftBean> rewardGift = requestApi.getRewardGift();
        addCalls(rewardGift);
        rewardGift.enqueue(new Callback<RewardGiftBean>() {
            @Override
            public void onResponse(Call<RewardGiftBean> call, Response<RewardGiftBean> response) {
                if (response.body() != null) {
                    if (response.body().getStatus_code() == 200) {
                        mRewardGifts = response.body().getData().getList();
                        if (isRewardShown == false) {
                            showRewardWindow(mRewardGifts);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RewardGiftBean> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
    }

    private void showRewardWindow(List<RewardGiftBean.DataBean.ListBean> list) {
        // Builds the gift grid and starts a balance request for the comparison. It then binds the
        // reward button, whose action depends on needRecharge and curPos.
        final View windowView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_reward, null);
        tvBalance = windowView.findViewById(R.id.tv_balance);
        tvDoReward = windowView.findViewById(R.id.tv_do_reward);
        // A new window starts with no gift selected. lastPos is left as it was, because the first
        // tap overwrites it.
        curPos = -1;
        RecyclerView recyclerView = windowView.findViewById(R.id.rv_gift);
        mRewardGiftAdapter = new RewardGiftAdapter(R.layout.item_reward_gift, list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(mRewardGiftAdapter);
        mRewardGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: the first tap on item 2 gives lastPos -1 and curPos 2, so only item 2
                // is marked selected. Tapping item 5 next clears item 2 and marks item 5. Tapping
                // the same item twice clears it and then marks it again, so it stays selected.
                // "gift" is passed as the change payload.
                lastPos = curPos;
                // The price check runs only after a balance has arrived. For example, egold "50"
                // and a gift priced "100" set needRecharge and show the top-up text.
                if (egold != null && mRewardGifts != null && mRewardGifts.size() != 0) {
                    needRecharge = Integer.parseInt(egold) < Integer.parseInt(mRewardGifts.get(position).getEgold());
                    if (needRecharge) {
                        tvDoReward.setText("余额不足请充值");
                    } else {
                        tvDoReward.setText("打赏");
                    }
                }
                curPos = position;
                if (lastPos != -1) {
                    mRewardGiftAdapter.getItem(lastPos).setSelected(false);
                    mRewardGiftAdapter.notifyItemChanged(lastPos, "gift");
                }
                if (curPos != -1) {
                    mRewardGiftAdapter.getItem(curPos).setSelected(true);
                    mRewardGiftAdapter.notifyItemChanged(curPos, "gift");
                }
            }
        });
        // Uses the same popup setup and dimming as the share window.
        final PopupWindow popupWindow = new PopupWindow(windowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(0.5f);  //设置屏幕透明度
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.showAtLocation((View) findViewById(R.id.rl_book_detail), Gravity.BOTTOM, 0, 0);
        RequestApi requestApi = RetrofitClient.getRetrofit().create(RequestApi.class);
        //发起请求，获取用户余额
        Call<String> userBalance = requestApi.getUserBalance();
        addCalls(userBalance);
        userBalance.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("status_code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        egold = data.getString("egold");
                        tvBalance.setText("书币余额：" + egold + "书币");
                        // With no gift selected, the first gift's price is used. For example,
                        // balance 30 and a first gift priced 10 give the reward text.
                        needRecharge = Integer.parseInt(egold) < Integer.parseInt(mRewardGifts.get(curPos == -1 ? 0 : curPos).getEgold());
                        if (needRecharge) {
                            tvDoReward.setText("余额不足请充值");
                        } else {
                            tvDoReward.setText("打赏");
                        }
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
        // When needRecharge is set, the button opens top-up and closes the window. Otherwise, if a
        // gift is selected, it sends the bid and that gift's gid and closes the window. If neither
        // holds, it shows a toast and the window stays open.
        tvDoReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (needRecharge) {
                    doRecharge();
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                } else if (curPos != -1) {
                    //execute reward process
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bid", String.valueOf(bid));
                    map.put("gid", mRewardGiftAdapter.getItem(curPos).getGid());
                    doReward(map);
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                } else {
                    ToastUtils.show("请先选择礼物再打赏哦");
                }
            }
        });
        isRewardShown = true;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                isRewardShown = false;
            }
        });
    }

    /**
     * Shows a toast and then opens the top-up page.
     */
    private void doRecharge() {
        ToastUtils.show("打开充值页面");
        startActivity(TopUpActivity.class);
    }

    private void doReward(HashMap<String, String> map) {
        // On code 200 it shows a success dialog, requests the new balance for that dialog and
        // calls requestNetworkData so the latest-rewards grid reloads. Any other code shows the
        // server's message.
        RequestApi requestApi = RetrofitClient.getRetrofit().create(RequestApi.class);
        Call<String> reward = requestApi.doReward(map);
        addCalls(reward);
        reward.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("status_code");
                    if (code == 200) {
                        ToastUtils.show("打赏成功");
                        // The dialog is shown before the balance arrives. Its balance text is
                        // filled in later, when the nested request returns.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setContentView(R.layout.dialog_reward);
                        final RequestApi requestApi = RetrofitClient.getRetrofit().create(RequestApi.class);

                        //发起请求，获取用户余额
                        Call<String> userBalance = requestApi.getUserBalance();
                        addCalls(userBalance);
                        userBalance.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (response.body() != null) {
                                    // 解析json
                                    JSONObject jsonObject = JSON.parseObject(response.body());
                                    // 状态码
                                    int code = jsonObject.getInteger("status_code");
                                    if (code == 200) {
                                        // 取"data"这个JSONObject
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // This local egold shadows the field, so the field keeps
                                        // the value from the reward window's last balance
                                        // response.
                                        String egold = data.getString("egold");
                                        TextView tvBalance = dialog.findViewById(R.id.tv_balance);
                                        tvBalance.setText("余额：" + egold + "书币");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (!call.isCanceled()) {
                                    ToastUtils.show(R.string.onFailure);
                                }
                            }
                        });

                        Button confirm = dialog.findViewById(R.id.btn_reward_success);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        // Reloads the details so the new reward shows up in the latest-rewards
                        // grid.
                        requestNetworkData();
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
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
    protected void onDestroy() {
        // Unregisters the subscriber that initData registered.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(UpdateBookRackEvent event) {
        if (mAddShelf != null && event.getBid() == bid) {
            mAddShelf.setText("已加入书架");
            mAddShelf.setClickable(false);
            mBook.setIsFavorite(1);
        }
    }

    @Subscribe
    public void settingNightMode(NightModeEvent event) {
        if (event.isNight()) {
            nightMode();
        } else {
            lightMode();
        }
    }
}

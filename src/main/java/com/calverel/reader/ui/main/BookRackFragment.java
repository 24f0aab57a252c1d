/*
 * Shows the signed-in account's bookshelf in a pull-to-refresh list. It loads records from the
 * server and caches them in the local greenDAO store under per-account keys, and falls back to
 * that cache when a refresh request fails. A long press or the popup menu puts the adapter into
 * edit mode, and the adapter's checked-change listener then swaps the header controls and mounts a
 * bottom edit panel on the activity's content view. Each check and uncheck goes through an
 * ObserverList whose observer callback receives the selection list, and that list drives the
 * delete and clear-cache actions. EventBus events re-run the refresh when the shelf changes and
 * empty the list on logout. initWidget must run init() before initRefreshLoad(), because the
 * latter uses the adapter.
 */
package com.calverel.reader.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookRackBean;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.data.bean.BookRecordBeanDao;
import com.calverel.reader.data.bean.DaoSession;
import com.calverel.reader.data.db.BookRepository;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseFragment;
import com.calverel.reader.ui.reader.ReaderActivity;
import com.calverel.reader.ui.search.SearchActivity;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.DensityUtils;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.event.GoToBooksEvent;
import com.calverel.reader.utils.event.LoginStatusEvent;
import com.calverel.reader.utils.event.UpdateBookRackEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 书架
 */
public class BookRackFragment extends BaseFragment implements PopupMenu.OnMenuItemClickListener,
        View.OnClickListener, FragBackHandler, Observer {

    private static final String TAG = "BookRackFragment";
    @BindView(R.id.iv_seach)
    ImageView mIvSeach;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.tv_checkAll)
    TextView mTvCheckAll;
    @BindView(R.id.tv_editBookRack)
    TextView mTvEditBookRack;
    @BindView(R.id.rl_menu)
    RelativeLayout mRlMenu;
    @BindView(R.id.rv_book)
    RecyclerView mRvBook;
    @BindView(R.id.srl_bookrack)
    SmartRefreshLayout mSrlBookrack;
    /**
     * Inflated once in init() and reused: showLayout adds it to mDecorView on entering edit mode
     * and removes it on leaving.
     */
    private View mEditorBokkRackView;
    private BookAdapter mBookAdapter;
    /**
     * The adapter is built on this same list, so a refresh clears and refills it in place before
     * handing it back through setNewData.
     */
    private List<BookRecordBean> datas;
    /**
     * The cast in onAttach means this fragment can only be attached to AppMainActivity; any other
     * host throws ClassCastException.
     */
    private AppMainActivity mContext;
    //标题是否全选的标志
    boolean isSelectAll = false;
    //SelectBook 选中书本的数量
    private TextView mTvSelectBooks;
    private Button mBtnDel;
    //内容根布局，用于挂载底部编辑菜单
    private ViewGroup mDecorView;
    private Button mBtnClear;
    //实现订阅者模式的观察者
    private ObserverList mObserverList;
    //拿到所有选中的list
    private List<BookRecordBean> mSelectList;
    private DaoSession mDaoSession;
    private int mPage = 0;
    /**
     * Holds only the latest shelf request, since getBookRack overwrites it; onDestroyView cancels
     * that one.
     */
    private Call<BookRackBean> mBookRackBeanCall;


    public static BookRackFragment newInstance() {
        // A new fragment each time, so none outlives the activity that it was added to.
        return new BookRackFragment();
    }

    @Override
    public void onAttach(Context context) {
        Log.e("BookRackFragment", "BookRackFragment----> onAttach");
        super.onAttach(context);
        // Kept as the activity type so init() can reach its window and decor view.
        mContext = (AppMainActivity) context;
    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_book_rack;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        //初始化view
        init();
        // Must follow init(): the logged-out branch sets an empty view on mBookAdapter, which
        // init() creates.
        initRefreshLoad();

    }

    @Override
    protected void processLogic() {
        super.processLogic();

    }

    private void initRefreshLoad() {
        //下拉刷新从第1页开始
        mSrlBookrack.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every pull-to-refresh asks for page 1, so a refresh always replaces the whole
                // list rather than paging.
                mPage = 1;
                refresh(mPage);
            }
        });
        //不显示加载更多
        mSrlBookrack.setEnableLoadMore(false);
        //如果没有登录我们不能显示下拉刷新

        if (CheckLoginStatus.checkLogin()) {
            //登录状态下自动刷新
            mSrlBookrack.autoRefresh();
        } else {
            // When logged out, the empty view's button is the only action and pulling does
            // nothing; loginStatus re-enables refresh after a login.
            mBookAdapter.setEmptyView(getEmptyView());
            mSrlBookrack.setEnableLoadMore(false);
            mSrlBookrack.setEnableRefresh(false);
        }
    }

    private void loadMore(int page) {
        // Passing false makes finishRefreshLoad stop the load-more animation and makes addData
        // append instead of replacing.
        getBookRack(false, page);
    }

    private void refresh(int page) {
        getBookRack(true, page);
    }


    /**
     * 初始化View
     */
    private void init() {
        //获取全局唯一的session
        mDaoSession = CommonApplication.getDaoSession();
        // The fragment subscribes itself, so every selection change in the list calls back into
        // update(Observable, Object); onDestroyView unsubscribes it.
        mObserverList = new ObserverList();
        //进行订阅
        mObserverList.registerObserver(BookRackFragment.this);

        // android.R.id.content is the activity's content frame, so the edit panel overlays the
        // bottom of the whole screen rather than sitting inside this fragment.
        mDecorView = mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated against the decor view for correct layout params, but not attached; showLayout
        // attaches it.
        mEditorBokkRackView = LayoutInflater.from(mContext).inflate(R.layout.layout_exitor_bookrack, mDecorView, false);
        datas = new ArrayList<>();
        mBookAdapter = new BookAdapter(datas, mContext);
        // Span count 1 is the list layout (type 0); onMenuItemClick switches to 3 spans for the
        // grid layout (type 1).
        mRvBook.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRvBook.setAdapter(mBookAdapter);
        //默认设置可以上拉下拉，但是需要根据不同的时机进行设置
        mSrlBookrack.setEnableOverScrollDrag(true);
        mSrlBookrack.setEnableAutoLoadMore(true);
        //长按进入编辑模式
        mBookAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //未处于编辑模式时进入编辑模式
                if (!mBookAdapter.getState()) {
                    mBookAdapter.setState(true);
                }
                return false;
            }
        });


        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookRecordBean item = (BookRecordBean) adapter.getItem(position);
                if (item != null) {
                    // In edit mode a tap only toggles the check flag and reports it to the
                    // ObserverList, which drives the selection count in update().
                    if (mBookAdapter.getState()) {
                        if (!item.isChecked()) {
                            item.setChecked(true);
                            mBookAdapter.notifyItemChanged(position);
                            //数据记录
                            mObserverList.addData(item);
                        } else {
                            item.setChecked(false);
                            mBookAdapter.notifyItemChanged(position);
                            //数据记录
                            mObserverList.removeData(item);
                        }
                    } else {
                        //进入到阅读界面,并且将time更新保存实现书架排序
                        item.setTime((int) (new Date().getTime() / 1000));
                        //更新并插入数据库
                        item.setIsRead(true);
                        item.setIsUpdate(false);
                        Collections.sort(mBookAdapter.getData());
                        mBookAdapter.notifyDataSetChanged();
                        // Saved under the same uid-and-bid key, so the read flag and local time
                        // survive the next refresh, where addData copies them back from the
                        // database.
                        mDaoSession.getBookRecordBeanDao().insertOrReplace(item);
                        ReaderActivity.startActivity(mContext, item.getBid(), item.getTitle(), true);
                    }
                }

            }
        });

        mBookAdapter.addOnCheckedChangeListener(new BookAdapter.onCheckedChangeListener() {
            @Override
            public void onCheckedChangeListener(boolean isEditing) {
                //编辑模式是否弹出底部菜单
                if (isEditing) {
                    // Editing: shows Finish and Select All, retitles the header and hides the menu
                    // and search buttons; the else branch restores them.
                    mTvFinish.setVisibility(View.VISIBLE);
                    mTvCheckAll.setVisibility(View.VISIBLE);
                    mTvEditBookRack.setText(R.string.edit_book);
                    mRlMenu.setVisibility(View.INVISIBLE);
                    mIvSeach.setVisibility(View.INVISIBLE);
                } else {
                    mTvFinish.setVisibility(View.INVISIBLE);
                    mTvCheckAll.setVisibility(View.INVISIBLE);
                    mTvEditBookRack.setText(R.string.main_bookRack);
                    mRlMenu.setVisibility(View.VISIBLE);
                    mIvSeach.setVisibility(View.VISIBLE);
                }
                //是否显示底部编辑菜单
                showLayout();
            }
        });
    }


    /**
     * 联网获取书架
     */
    private void getBookRack(boolean isRefresh, int page) {
        // A fresh service proxy per request; the call is stored so it can be cancelled in
        // onDestroyView.
        mBookRackBeanCall = RetrofitClient.getRetrofit().create(RequestApi.class).getBookRack(page);
        mBookRackBeanCall.enqueue(new retrofit2.Callback<BookRackBean>() {
            @Override
            public void onResponse(Call<BookRackBean> call, Response<BookRackBean> response) {
                //onResponse： 回调的方法执行在主线程.
                finishRefreshLoad(isRefresh);
                if (response.body() != null) {
                    if (response.body().getStatus_code() == 200) {
                        // A 200 with no records changes nothing, so the previously shown list
                        // stays.
                        if (response.body().getData().getRecord() != null && response.body().getData().getRecord().size() > 0) {
                            //添加数据
                            addData(isRefresh, response.body().getData().getRecord());
                        }
                    } else if (response.body().getStatus_code() == 1001) {
                        //刷新没有数据显示空，加载更多没有数据显示 提示
                        if (isRefresh) {
                            // Status 1001 is handled as "no records": an empty view on refresh, a
                            // toast on load more.
                            mBookAdapter.setEmptyView(getEmptyView());
                        } else {
                            ToastUtils.show("没有更多数据了");
                        }
                    } else {
                        ToastUtils.show(response.body().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<BookRackBean> call, Throwable e) {
                //Error, 没有网络,服务器请求失败
                Log.e(TAG, String.valueOf(e.getMessage()));
                finishRefreshLoad(isRefresh);
                // Only a failed refresh falls back to the cache; a failed load more just shows the
                // failure toast.
                if (isRefresh) {
                    //如果是刷新就检查数据库是否存在数据，存在就添加
                    List<BookRecordBean> recordBeans = mDaoSession.getBookRecordBeanDao()
                            .queryBuilder().where(BookRecordBeanDao.Properties.Uid
                                    .eq(SharedPreUtils.getInstance().getInt("uid", 0))).list();
                    if (recordBeans.size() > 0) {
                        // Cached rows are shown as queried, without the sort that addData applies.
                        mBookAdapter.setNewData(recordBeans);
                    } else {
                        mBookAdapter.setEmptyView(getEmptyView());
                    }
                }

                ToastUtils.show(R.string.onFailure);

            }
        });
    }

    /**
     * 获取空布局
     */
    private View getEmptyView() {
        // Inflated with no parent, and a new view each call, because setEmptyView takes ownership
        // of the view it is given.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_bookrack, null);
        Button btnEmpty = emptyView.findViewById(R.id.btn_empty);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到发现
                EventBus.getDefault().post(new GoToBooksEvent());
            }
        });
        return emptyView;
    }

    /**
     * 添加数据
     *
     * @param record
     */
    private void addData(boolean isRefresh, List<BookRackBean.DataBean.RecordBean> record) {
        //id 由 bid 加当前账户 uid 得出，因为会多个账户同时存在
        List<BookRecordBean> tempDatas = null;
        // Read once so every bean in this batch gets the same owner uid.
        int uid = SharedPreUtils.getInstance().getInt("uid", 0);
        if (isRefresh) {
            //刷新需要清空列表数据
            datas.clear();
        } else {
            // Load more gathers only the new beans, so only they are appended and written to the
            // database.
            tempDatas = new ArrayList<>();
        }
        for (int i = 0; i < record.size(); i++) {
            BookRecordBean bean = new BookRecordBean();
            // The row id holds uid in its high 32 bits and bid in its low ones, so each account's
            // books have keys of their own; the query below and deleteByKey in delBook look rows
            // up by the same key, so all three must change together.
            bean.setId(((long) uid << 32) + record.get(i).getBid());
            bean.setBid(record.get(i).getBid());
            bean.setTitle(record.get(i).getTitle());
            bean.setCoveUrl(record.get(i).getCoverUrl());
            bean.setXstype(record.get(i).getXstype());
            bean.setLastcid(record.get(i).getLastcid());
            bean.setLastcp(record.get(i).getLastcp());
            bean.setUid(uid);
            bean.setTime(record.get(i).getTime());
            bean.setIsRead(false);
            bean.setIsUpdate(false);
            bean.setChecked(false);
            //数据库内的bean
            List<BookRecordBean> db_bean = mDaoSession.getBookRecordBeanDao().queryBuilder().where(BookRecordBeanDao.Properties.Id
                    .eq(((long) SharedPreUtils.getInstance().getInt("uid", 0) << 32) + record.get(i).getBid())).list();
            //如果存在
            if (db_bean != null && db_bean.size() > 0) {
                // A differing last chapter id against the stored row marks the book as updated.
                if (db_bean.get(0).getLastcid() != record.get(i).getLastcid()) {
                    //章节不同则提示更新
                    bean.setIsUpdate(true);
                }
                // A book opened locally keeps its read flag and its local time, so the sort places
                // it by when it was last opened here rather than by the server's time.
                if (db_bean.get(0).getIsRead()) {
                    //设置为已经阅读的时候
                    bean.setIsRead(true);
                    //将时间替换成本地的时间
                    bean.setTime(db_bean.get(0).getTime());
                }
            }

            if (isRefresh) {
                datas.add(bean);
            } else {
                if (null != tempDatas) {
                    tempDatas.add(bean);
                }
            }
        }
        //刷新时排序后整体替换并保存
        if (isRefresh) {
            // Sorted before display, then all beans are written in one transaction;
            // insertOrReplace overwrites existing rows with the same key.
            Collections.sort(datas);
            mBookAdapter.setNewData(datas);
            mDaoSession.getBookRecordBeanDao().insertOrReplaceInTx(datas);
        } else {
            // Appended unsorted after the current items.
            mBookAdapter.addData(tempDatas);
            mDaoSession.getBookRecordBeanDao().insertOrReplaceInTx(tempDatas);
        }
    }

    /**
     * 结束刷新加载
     */
    private void finishRefreshLoad(boolean isRefresh) {
        if (isRefresh) {
            mSrlBookrack.finishRefresh();
        } else {
            mSrlBookrack.finishLoadMore();
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // The delete and clear-cache buttons are not bound views; findView attaches this listener
        // to them on the edit panel.
        switch (v.getId()) {
            case R.id.rl_menu:
                showPopMenu();
                break;
            case R.id.iv_seach:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tv_finish:
                //重置清理
                reset();
                break;
            case R.id.tv_checkAll:
                selectAll();
                break;
            case R.id.btn_delBook:
                delBook();
                break;
            case R.id.btn_clearCache:
                clearBookCache();
                break;
        }
    }


    /**
     * 清除书籍章节数据
     */
    private void clearBookCache() {
        //直接拿到已经选中的
        for (BookRecordBean bean : mSelectList) {
            // Removes only the cached chapters; the shelf record and the server entry are kept.
            BookRepository.getInstance().deleteChapters(bean.getBid());
        }
        mObserverList.removeAllData();
        //更新数据
        final List<BookRecordBean> datas = mBookAdapter.getData();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isChecked()) {
                    datas.get(i).setChecked(false);
                }
            }
        }
        // Resets the header label only if it was in the deselect-all state.
        if (isSelectAll) {
            mTvCheckAll.setText(R.string.select_all);
            isSelectAll = false;
        }
        mBookAdapter.notifyDataSetChanged();
        ToastUtils.show("清除成功");
    }

    /**
     * 删除书籍
     */
    private void delBook() {
        //直接拿到已经选中的
        final StringBuffer buffer = new StringBuffer();
        for (BookRecordBean bean : mSelectList) {
            buffer.append(bean.getBid());
            buffer.append(",");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", buffer.substring(0, buffer.length() - 1).toString());
        RetrofitClient.getRetrofit().create(RequestApi.class).removeBook(params)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // An HTTP error has no body: nothing was deleted.
                        if (response.body() == null) {
                            ToastUtils.show(R.string.onFailure);
                            return;
                        }
                        Log.e(TAG, response.body().toString());
                        // The body is a raw string and is parsed as JSON; status_code 200 is
                        // treated as success and anything else shows the server message.
                        JSONObject jsonObject = JSON.parseObject(response.body().toString());
                        if (jsonObject.getInteger("status_code") == 200) {
                            ToastUtils.show(R.string.del_success);
                            // For each book: delete its chapters, then its record by the same
                            // uid-and-bid key built in addData, then remove it from the adapter
                            // list.
                            for (BookRecordBean bean : mSelectList) {
                                //删除数据库书籍章节
                                BookRepository.getInstance().deleteChapters(bean.getBid());
                                //删除记录书籍数据
                                mDaoSession.getBookRecordBeanDao().deleteByKey(bean.getId());
                                //删除adapter数据
                                mBookAdapter.getData().remove(bean);
                            }
                            //清空选中数据
                            mObserverList.removeAllData();
                            mBookAdapter.notifyDataSetChanged();
                            // When the last book is deleted, leave edit mode and show the empty
                            // view.
                            if (mBookAdapter.getData().size() == 0) {
                                reset();
                                mBookAdapter.setEmptyView(getEmptyView());
                            }
                        } else {
                            ToastUtils.show(jsonObject.getString("message"));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        ToastUtils.show(R.string.onFailure);
                    }
                });
    }

    private void showLayout() {
        // The cast requires the RecyclerView's layout params to be SmartRefreshLayout's own, as
        // they are when it is a direct child of that layout.
        SmartRefreshLayout.LayoutParams params
                = (SmartRefreshLayout.LayoutParams) mRvBook.getLayoutParams();
        //编辑状态下显示底部菜单
        if (mBookAdapter.getState()) {
            // The panel is 165dp tall, but the list is given only a 120dp bottom margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 165));
            layoutParams.gravity = Gravity.BOTTOM;
            mEditorBokkRackView.setLayoutParams(layoutParams);
            // Each entry into edit mode adds the view again; the else branch must have removed it
            // first, since a view with a parent cannot be added twice.
            mDecorView.addView(mEditorBokkRackView, layoutParams);
            // Runs after attaching so each edit session starts with a count of 0 and both buttons
            // disabled.
            findView();
            params.bottomMargin = DensityUtils.dp2px(mContext, 120);
            mRvBook.setLayoutParams(params);

        } else {
            params.bottomMargin = 0;
            mRvBook.setLayoutParams(params);
            // Leaving edit mode detaches the panel and gives the list its full height back.
            mDecorView.removeView(mEditorBokkRackView);
        }

    }

    /**
     * 查找底部View
     */
    private void findView() {
        mTvSelectBooks = mEditorBokkRackView.findViewById(R.id.tv_selectBooks);
        mBtnDel = mEditorBokkRackView.findViewById(R.id.btn_delBook);
        mBtnClear = mEditorBokkRackView.findViewById(R.id.btn_clearCache);
        String slectStart = "您已经选中了";
        // Only the count, 0 here, is wrapped in red font markup, which Html.fromHtml renders.
        String selectAll = "<font color=\"#FF0000\">" + 0 + "</font>";
        String slectEnd = "本书";
        String selectCount = slectStart + selectAll + slectEnd;
        mTvSelectBooks.setText(Html.fromHtml(selectCount));
        mBtnDel.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
        //默认不可用
        mBtnClear.setEnabled(false);
        mBtnDel.setEnabled(false);
    }

    /**
     * 重置
     */
    private void reset() {
        // Clears the selection, restores the header, leaves edit mode, then clears each bean's
        // check flag.
        mObserverList.removeAllData();
        mTvCheckAll.setText(R.string.select_all);
        if (mBookAdapter.getState()) {
            mBookAdapter.setState(false);
        }
        isSelectAll = false;
        final List<BookRecordBean> datas = mBookAdapter.getData();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isChecked()) {
                    datas.get(i).setChecked(false);
                }
            }
        }
    }


    /**
     * Toggles on isSelectAll: the first tap checks every book and hands the whole list to the
     * ObserverList; the next unchecks all and empties it.
     */
    private void selectAll() {
        final List<BookRecordBean> datas = mBookAdapter.getData();
        if (datas != null && datas.size() > 0) {
            if (!isSelectAll) {
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).isChecked()) {
                        datas.get(i).setChecked(true);
                    }
                }
                mObserverList.addAllData(datas);
                mBookAdapter.notifyDataSetChanged();
                mTvCheckAll.setText(R.string.no_selectall);
                isSelectAll = true;
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isChecked()) {
                        datas.get(i).setChecked(false);
                    }
                }
                mObserverList.removeAllData();
                mBookAdapter.notifyDataSetChanged();
                mTvCheckAll.setText(R.string.select_all);
                isSelectAll = false;
            }


        }
    }

    /**
     * 显示更多菜单
     */
    private void showPopMenu() {
        PopupMenu popupMenu = new PopupMenu(mContext, mRlMenu);
        // Layout type 1 (the grid) gets the other menu resource.
        if (mBookAdapter.getLayoutType() == 1) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_bookrack1, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.menu_bookrack, popupMenu.getMenu());
        }
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消网络请求
        if (mBookRackBeanCall != null && !mBookRackBeanCall.isCanceled()) {
            mBookRackBeanCall.cancel();

        }
        //进行取关
        mObserverList.unRegisterObserver(BookRackFragment.this);
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The edit panel sits on the activity's content view, so hiding this fragment must leave
        // edit mode or the panel would stay over the other page.
        if (hidden) {
            //先需要判断是否再编辑状态
            if (mBookAdapter.getState()) {
                reset();
            }
        } else {
            //先判断是否登录
            Log.e(TAG, "onHiddenChanged");
            // When shown again while logged in, redraws so read and update flags changed elsewhere
            // appear.
            if (CheckLoginStatus.checkLogin()) {
                if (mBookAdapter.getData() != null && mBookAdapter.getData().size() > 0) {
                    mBookAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_exitbook:
                //判断当前数据是否有書，没有點擊沒反應
                if (mBookAdapter.getData().size() > 0) {
                    if (!mBookAdapter.getState()) {
                        mBookAdapter.setState(true);
                    }
                }

                break;
            case R.id.item_grid:
                //判断当前数据是否有書，没有點擊沒反應
                if (mBookAdapter.getData().size() != 0) {
                    //通过判断当前的type来进行
                    if (mBookAdapter.getLayoutType() == 1) {
                        mRvBook.setLayoutManager(new GridLayoutManager(mContext, 1));
                        mBookAdapter.setLayoutType(0);
                    } else {
                        mRvBook.setLayoutManager(new GridLayoutManager(mContext, 3));
                        mBookAdapter.setLayoutType(1);
                    }
                }

                break;
        }
        // Returns false for every item.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // While editing, Back only leaves edit mode and reports the press as handled.
        if (mBookAdapter != null && mBookAdapter.getState()) {
            reset();
            return true;
        }
        return false;
    }

    /**
     * @param o   The observable object.
     * @param arg an argument passed to the {@code notifyObservers}
     *            method.
     */
    @Override
    public void update(Observable o, Object arg) {
        // The argument is cast unchecked to the selection list; its size drives the count text and
        // whether the buttons are enabled.
        mSelectList = (List<BookRecordBean>) arg;
        int selectCount = mSelectList.size();
        String selectS = "您已经选中了" + "<font color=\"#FF0000\">" + selectCount + "</font>" + "本书";
        mTvSelectBooks.setText(Html.fromHtml(selectS));
        if (selectCount == 0) {
            mBtnClear.setEnabled(false);
            mBtnDel.setEnabled(false);
        } else {
            mBtnClear.setEnabled(true);
            mBtnDel.setEnabled(true);
        }
        // With every book selected, the label toggles against isSelectAll instead of being set
        // outright: with 3 books and isSelectAll false, checking the third sets it true and shows
        // no_selectall. A partial selection always resets it to select_all.
        if (mSelectList.size() == mBookAdapter.getData().size()) {
            if (!isSelectAll) {
                mTvCheckAll.setText(R.string.no_selectall);
                isSelectAll = true;
            } else {
                mTvCheckAll.setText(R.string.select_all);
                isSelectAll = false;
            }
        } else {
            mTvCheckAll.setText(R.string.select_all);
            isSelectAll = false;
        }

    }

    /**
     * @param event 接受更新书架通知刷新
     */
    @org.greenrobot.eventbus.Subscribe
    public void update(UpdateBookRackEvent event) {
        // Starts a refresh 200 ms later; onRefresh then loads page 1.
        mSrlBookrack.autoRefresh(200);
    }

    /**
     * @param event 监听用户登录状态刷新UI
     */
    @org.greenrobot.eventbus.Subscribe
    public void loginStatus(LoginStatusEvent event) {
        // On login, re-enables pull-to-refresh, refreshes, and reapplies the span count matching
        // the adapter's layout type.
        if (event.isLogin()) {
            if (mSrlBookrack != null) {
                mSrlBookrack.setEnableRefresh(true);
                mSrlBookrack.autoRefresh(200);
                if (mBookAdapter.getLayoutType() == 1) {
                    mRvBook.setLayoutManager(new GridLayoutManager(mContext, 3));
                } else {
                    mRvBook.setLayoutManager(new GridLayoutManager(mContext, 1));
                }
            }
        } else {
            // On logout, switches to the single-column list, empties the adapter and shows the
            // empty view.
            if (mBookAdapter != null) {
                mRvBook.setLayoutManager(new GridLayoutManager(mContext, 1));
                if (mBookAdapter.getLayoutType() == 0) {
                    mBookAdapter.setLayoutType(0);
                } else {
                    mBookAdapter.setLayoutType(1);
                }
                mBookAdapter.setNewData(new ArrayList<BookRecordBean>());
                mBookAdapter.setEmptyView(getEmptyView());
            }
        }
    }

}

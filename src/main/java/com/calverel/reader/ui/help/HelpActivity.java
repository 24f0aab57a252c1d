/*
 * Shows the help screen as a vertical list filled by HelpAdapter. onCreate inflates activity_help
 * and wires up the list itself, and getContentId names the same layout.
 */
package com.calverel.reader.ui.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

public class HelpActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);


        // 创建视图
        mRecyclerView = findViewById(R.id.my_recycler_view);
        // 这是一个优化选项如果你知道你的改变内容并不能改变 RecyclerView 内容的大小
        mRecyclerView.setHasFixedSize(true);

        // 使用一个线性布局管理器
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // 指定一个适配器
        mAdapter = new HelpAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_help;
    }

    /**
     * Adds nothing to the base toolbar setup; it only passes the toolbar on.
     */
    @Override
    protected void setUpToolbar(Toolbar toolbar) {
        super.setUpToolbar(toolbar);
    }

}

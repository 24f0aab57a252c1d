/*
 * Shared lifecycle for the app's activities. onCreate sets the subclass's layout, binds
 * ButterKnife views, optionally lays the night cover on top, then calls four hooks in a fixed
 * order. Network calls registered through addCalls are kept in a list and cancelled in onDestroy,
 * before the views are unbound. Subclasses override only the hooks they need.
 */
package com.calverel.reader.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.calverel.reader.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit2.Call;

/**
 * Every screen's base: sets the content, binds the views, then runs initData, initWidget,
 * initListener and processLogic. Calls added with addCalls are cancelled when the screen goes.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds every call registered through addCalls for the activity's lifetime. The list is
     * emptied only in onDestroy.
     */
    private final List<Call> mCalls = new ArrayList<>();

    private Unbinder mUnbinder;

    /**
     * The dark cover laid over the window in night mode.
     */
    private View mNightView;

    protected abstract int getContentId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding must follow setContentView so that the annotated fields find their views. The
        // hooks below rely on those fields.
        mUnbinder = ButterKnife.bind(this);
        // The cover is added after the layout, so it is drawn above it. The preference defaults to
        // false.
        if (SharedPreUtils.getInstance().getBoolean("nightMode", false)) {
            nightMode();
        }
        // The hooks run in this order on every create, including after a state restore.
        initData(savedInstanceState);
        initWidget();
        initListener();
        processLogic();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void initListener() {
    }

    protected void processLogic() {
    }

    protected void startActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    protected void addCalls(Call call) {
        mCalls.add(call);
    }

    protected void setStatusBarColor(@ColorRes int color) {
        // Window.setStatusBarColor exists from Lollipop on. On older systems the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    protected void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Darkens the window with a cover that lets touches through.
     */
    protected void nightMode() {
        // The null check makes repeated calls add only one cover.
        if (mNightView == null) {
            mNightView = new View(this);
            // An alpha of 128 out of 255 gives a half-transparent black.
            mNightView.setBackgroundColor(Color.argb(128, 0, 0, 0));
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(mNightView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected void lightMode() {
        if (mNightView != null) {
            ((ViewGroup) mNightView.getParent()).removeView(mNightView);
            mNightView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending calls are cancelled first, so their callbacks report cancellation instead of
        // touching a destroyed screen.
        for (Call call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}

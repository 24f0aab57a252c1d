/*
 * Android Application subclass that stores itself in static fields on process start, opens a
 * greenDAO database and keeps one DaoSession from it, then creates and registers the WX API
 * client. A static initializer runs when the class loads, before onCreate, and installs the
 * default header and footer factories for SmartRefreshLayout. The static getters give the rest of
 * the app the context, the application and the session, and they return null until onCreate has
 * run.
 */
package com.calverel.reader;

import android.app.Application;
import android.content.Context;

import com.calverel.reader.data.bean.DaoMaster;
import com.calverel.reader.data.bean.DaoSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CommonApplication extends Application {

    /**
     * Holds the same object as mInstance, set in onCreate; this one is exposed as a plain Context.
     */
    private static Context sInstance;

    private final static String DB_NAME = "read-core";

    private static CommonApplication mInstance;
    /**
     * A single session shared app-wide through getDaoSession; it stays null until initDb finishes.
     */
    private static DaoSession mDaoSession;
    public static IWXAPI mWxApi;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    @Override
    public void onCreate() {
        super.onCreate();

        // The static references are set first, so the getters already work while the database and
        // WX setup below run.
        sInstance = this;
        mInstance = this;

        initDb();
        initWx();
    }

    static {
        // Class-load time means these defaults are in place before any SmartRefreshLayout is built
        // by a later activity.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });


        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                // setDrawableSize returns the footer itself, so the configured instance is handed
                // back directly.
                return classicsFooter.setDrawableSize(20.0F);
            }
        });
    }

    private void initWx(){
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Registers the same app id with the client just created; any later use of mWxApi depends
        // on this having run.
        mWxApi.registerApp(WX_APP_ID);

    }

    private void initDb() {
        // Opens or creates the database named by DB_NAME and gets it writable synchronously during
        // onCreate.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        //获得数据库
        org.greenrobot.greendao.database.Database db = helper.getWritableDb();
        //获得daoMaster
        DaoMaster mDaoMaster = new DaoMaster(db);
        //获得daoSession
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext(){
        return sInstance;
    }

    public static Application getApplication(){
        return mInstance;
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }
}

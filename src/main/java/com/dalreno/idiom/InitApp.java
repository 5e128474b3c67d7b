/*
 * Application class that configures the app module, logging and toasts at startup, keeps a static
 * application context and main-thread handler for helpers, and lazily opens the greenDAO session
 * for the idiom database. getIdiomDataDaoSession depends on onCreate having stored the context
 * first.
 */
package com.dalreno.idiom;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dalreno.idiom.database.greenDao.db.DaoMaster;
import com.dalreno.idiom.database.greenDao.db.DaoSession;
import com.dalreno.idiom.ui.activity.MainActivity;
import com.dalreno.idiom.utils.DBUtils;
import com.qixinginc.module.smartapp.app.QXApplication;
import com.qixinginc.module.smartapp.base.AppConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

public class InitApp extends QXApplication {
    private static final String TAG = InitApp.class.getSimpleName();
    /**
     * Null until onCreate runs; it holds the application, not an activity.
     */
    private static Context context;
    /**
     * Built with the no-argument Handler constructor during class initialization, so it is bound
     * to the looper of the thread that first loads InitApp.
     */
    private static Handler mHandler = new Handler();
    private static DaoSession idiomDataDaoSession;//成语数据

    @Override
    public AppConfig getAppConfig() {
        AppConfig appConfig = new AppConfig(getApplicationContext());
        appConfig.channelName = Config.CHANNEL_NAME;
        appConfig.mainActivityClass = MainActivity.class;
        return appConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        Utils.init(this);
        LogUtils.getConfig()
                .setLogSwitch(Config.DEBUG)
                .setLog2FileSwitch(true)
                .setDir(getExternalCacheDir())
                .setSaveDays(7);

        ToastUtils.getDefaultMaker().setBgColor(getResources().getColor(R.color.white));

        QueryBuilder.LOG_SQL = Config.DEBUG;
        QueryBuilder.LOG_VALUES = Config.DEBUG;
    }

    public static Context getContext() {
        return context;
    }

    public static void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // Runs inline on the main thread, otherwise queues through mHandler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static DaoSession getIdiomDataDaoSession() {
        // The first call opens the database and builds the session; later calls reuse the cached
        // one.
        if (idiomDataDaoSession == null) {
            initIdiomDataDaoSession();
        }
        return idiomDataDaoSession;
    }

    public static void initIdiomDataDaoSession() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getContext(), DBUtils.getDbFileName(Config.IDIOM_DB_NAME));
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // IdentityScopeType.None turns off greenDAO's entity cache, so each query returns fresh
        // entity objects.
        idiomDataDaoSession = daoMaster.newSession(IdentityScopeType.None);
    }
}

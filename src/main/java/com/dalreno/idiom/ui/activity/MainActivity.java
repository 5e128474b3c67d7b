/*
 * Home screen that starts loading a banner and two interstitial popups, prepares the idiom
 * database through LoadingActivityTask, and then wires the three game buttons to LevelActivity,
 * each with its own game type extra. The homepage popup needs two flags to be true: the activity
 * is resumed (isPopupReady) and the popup's load callback has fired (isPopupLoaded). Whichever of
 * onResume or that callback comes second triggers the show. A back press first tries the exit
 * popup and only finishes through the base handler.
 */
package com.dalreno.idiom.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.idiom.BaseActivity;
import com.dalreno.idiom.Common;
import com.dalreno.idiom.Config;
import com.dalreno.idiom.InitApp;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.utils.DBUtils;
import com.dalreno.idiom.utils.LoadingActivityTask;
import com.dalreno.idiom.utils.Utils;
import com.qixinginc.module.smartad.LoadPopupListener;
import com.qixinginc.module.smartad.ShowPopupListener;
import com.qixinginc.module.smartad.SmartAd;
import com.qixinginc.module.smartapp.app.QXPageUtils;
import com.qixinginc.module.smartapp.app.QXRemoveAdsUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = MainActivity.class.getSimpleName();

    private View mBtnRemoveAds;

    @Override
    public void onStart() {
        super.onStart();
        // mBtnRemoveAds is assigned in initAd during onCreate, so it is already set by the time
        // onStart runs.
        QXRemoveAdsUtils.initRemoveAds(activity, mBtnRemoveAds);
    }

    /**
     * True only between onResume and onPause, so the homepage popup is never shown over a paused
     * screen.
     */
    private boolean isPopupReady;
    /**
     * Set once the homepage popup's load callback fires, whatever its success value.
     */
    private boolean isPopupLoaded;

    @Override
    protected void onResume() {
        super.onResume();
        isPopupReady = true;
        // Covers the case where the popup finished loading before the activity resumed.
        showPopup();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so that a load callback arriving while paused does not show
        // the popup.
        isPopupReady = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the exit popup is shown, leaving is deferred to its callback. MainActivity.super
        // calls the base handler rather than this override, so the popup is not requested again.
        boolean show = getAd().showPopup(Config.AD_INTERSTITIAL_EXIT_APP, new ShowPopupListener() {
            @Override
            public void onTaskDone(boolean success) {
                MainActivity.super.onBackPressed();
            }
        });

        // No popup was available, so back is handled immediately.
        if (!show) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initConfig();
        setContentView(R.layout.activity_main);
        transparentStatusBar();
        initCustomActionBar();
        initAd();

        // The first callback prepares the database and the second wires the button clicks, so the
        // game buttons are not hooked up directly in onCreate.
        LoadingActivityTask.start(activity, () -> {
            init();
        }, () -> {
            continueInitView();
        }
        );
    }

    private void initAd() {
        mBtnRemoveAds = findViewById(R.id.menu_right_2);

        ViewGroup adsContainer = findViewById(R.id.ads_container);
        getAd().loadBanner(Config.AD_BANNER_HOMEPAGE, adsContainer);
        getAd().loadPopup(Config.AD_INTERSTITIAL_EXIT_APP);
        // The flag is set even when success is false, so showPopup is still attempted after a
        // failed load.
        getAd().loadPopup(Config.AD_INTERSTITIAL_HOMEPAGE, new LoadPopupListener() {
            @Override
            public void onTaskDone(boolean success) {
                isPopupLoaded = true;
                showPopup();
            }
        });
    }

    private void showPopup() {
        // Guards against load callbacks that arrive after the activity has begun finishing.
        if (isFinishing()) {
            return;
        }
        if (isPopupReady && isPopupLoaded) {
            getAd().showPopup(Config.AD_INTERSTITIAL_HOMEPAGE);
        }
    }

    private void initConfig() {

    }

    private void continueInitView() {
        initView();
    }

    private void initView() {

        // 点击事件
        findViewById(R.id.is_level).setOnClickListener(this);
        findViewById(R.id.gp_level).setOnClickListener(this);
        findViewById(R.id.ci_level).setOnClickListener(this);

        findViewById(R.id.menu_right_1).setOnClickListener(this);
    }

    private static void disableDebugUnlockAllLevel(DialogInterface dialog, int which) {
        GameConfig.DEBUG_UNLOCK_ALL_LEVEL = false;
    }

    private static void resetDebugMaxLevel(DialogInterface dialog, int which) {
        GameConfig.DEBUG_MAX_LEVEL = 0;
    }

    private static void disableDebugUiTips(DialogInterface dialog, int which) {
        GameConfig.DEBUG_UI_TIPS = false;
    }

    private void removeAdsFromDialog(DialogInterface dialog, int which) {
        SmartAd.removeAds(activity);
    }

    private void init() {
        initDB();
    }

    private void initDB() {
        // The database copy runs before the DAO session is initialised, and that order is kept
        // here.
        DBUtils.copyDB2Local(InitApp.getContext(), Config.IDIOM_DB_NAME, false, null);
        InitApp.initIdiomDataDaoSession();
    }

    @Override
    public void onClick(View v) {
        // Drops repeated taps that arrive in quick succession, so LevelActivity is not launched
        // twice.
        if (Utils.isFastClick()) {
            return;
        }

        // The three level buttons share one target activity and differ only in the game type
        // extra. menu_right_1 opens the settings page instead.
        switch (v.getId()) {
            case R.id.menu_right_1:
                QXPageUtils.gotoSettingsPage(activity);
                break;
            case R.id.is_level:
                // 成语接龙
                Intent intent = new Intent(this.activity, LevelActivity.class);
                intent.putExtra(Common.EXTRA_GAME_TYPE, GameConfig.TYPE_GAME_IS);
                startActivityByRightTransferAnim(intent);
                break;
            case R.id.gp_level:
                // 看图猜成语
                intent = new Intent(this.activity, LevelActivity.class);
                intent.putExtra(Common.EXTRA_GAME_TYPE, GameConfig.TYPE_GAME_GP);
                startActivityByRightTransferAnim(intent);
                break;
            case R.id.ci_level:
                // 选字成语
                intent = new Intent(this.activity, LevelActivity.class);
                intent.putExtra(Common.EXTRA_GAME_TYPE, GameConfig.TYPE_GAME_CI);
                startActivityByRightTransferAnim(intent);
                break;
        }
    }
}

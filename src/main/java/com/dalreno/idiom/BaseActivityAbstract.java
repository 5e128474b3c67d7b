/*
 * Base for the app's activities: registers each instance in ActivityManager on creation and, once
 * it finishes or is destroyed, runs the onActivityFinish hook, unregisters it and drops any
 * EventBus registration. It also wires a custom action bar and tags outgoing explicit intents with
 * the target class name. It plays slide or fade transitions on start, finish and back; the slides
 * on finish and back happen only while ActivityManager holds more than one activity.
 */
package com.dalreno.idiom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.dalreno.idiom.ui.listener.MyOnClickListener;
import com.dalreno.idiom.utils.Utils;
import com.qixinginc.module.smartapp.app.QXActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivityAbstract extends QXActivity {
    private static final boolean DEBUG = Config.DEBUG;
    private String TAG = getClass().getSimpleName();
    /**
     * Intent 附加字段：目标 Activity 的类名
     */
    private static final String FLAG = "TARGET_ACTIVITY";

    /**
     * 返回时是否采用左右切换动画
     */
    protected boolean switchFinishByTransferAnim() {
        // Overridable switch read only by onBackPressed; finish(true) plays the slide regardless.
        return true;
    }

    /**
     * Set by destroyOnce and never reset, so the teardown work runs at most once per instance.
     */
    public boolean isDestroy = false;
    public BaseActivityAbstract activity = this;
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in the global stack; removal happens in destroyOnce, from onStop or onDestroy.
        ActivityManager.getInstance().addActivity(this);
    }

    public void initCustomActionBar(String titleName) {
        initCustomActionBar(titleName, new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                finish();
            }
        });
    }

    public void initCustomActionBar() {
        initCustomActionBar(new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                finish();
            }
        });
    }

    public void initCustomActionBar(String titleName, MyOnClickListener onBackClickListener) {
        initCustomActionBar(onBackClickListener);
        // Expects the current layout to contain both action_bar_title and iv_back; the overloads
        // without a listener wire the back button to finish().
        TextView tvTitle = findViewById(R.id.action_bar_title);
        tvTitle.setText(titleName);
    }

    public void initCustomActionBar(MyOnClickListener onBackClickListener) {
        findViewById(R.id.iv_back).setOnClickListener(onBackClickListener);
    }

    /**
     * Reached from onStop when finishing, which can come before onDestroy, and again from
     * onDestroy; the flag makes the second call a no-op. The hook runs before removal, so it still
     * sees this activity on the stack.
     */
    private void destroyOnce() {
        if (isDestroy) {
            return;
        }
        isDestroy = true;
        onActivityFinish();
        ActivityManager.getInstance().removeActivity(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        destroyOnce();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (isFinishing()) {
            destroyOnce();
        }
        super.onStop();
    }

    protected abstract void onActivityFinish();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The count still includes this activity, which leaves the stack only in destroyOnce; with
        // it alone no transition is overridden.
        if (ActivityManager.getInstance().size() > 1) {
            if (switchFinishByTransferAnim()) {
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    @Override
    public void finish() {
        finish(true);
    }

    public void finish(boolean isAnim) {
        // Hides the keyboard before finishing; passing false skips the slide, as verifyIntent
        // does.
        Utils.hideSoftInput(this);
        super.finish();
        if (isAnim) {
            if (ActivityManager.getInstance().size() > 1) {
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    /**
     * 验证参数信息
     *
     * @return true 验证通过
     */
    public boolean verifyIntent() {
        Intent intent = getIntent();
        // An intent without extras fails, so the activity closes without animation; callers should
        // stop setup on false.
        if (intent == null || intent.getExtras() == null) {
            finish(false);
            return false;
        }
        return true;
    }

    public static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // Only explicit intents carry a component; implicit ones go out untagged. A null context
        // makes the call a no-op.
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            intent.putExtra(FLAG, componentName.getClassName());
        }
        context.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            intent.putExtra(FLAG, componentName.getClassName());
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            intent.putExtra(FLAG, componentName.getClassName());
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void startActivityByRightTransferAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void startActivityByAlphaAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha);
    }

    public void finishByAlphaAnim() {
        Utils.hideSoftInput(this);
        super.finish();
        overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha);
    }

    public void transparentStatusBar() {
        BarUtils.transparentStatusBar(this);
        ViewGroup mContentView = this.findViewById(android.R.id.content);
        // Assumes the content view's first child is a ViewGroup; the status bar height is added as
        // top margin to that child's first child, and only when it has one.
        ViewGroup mChildView = (ViewGroup) mContentView.getChildAt(0);
        if (mChildView.getChildCount() > 0) {
            BarUtils.addMarginTopEqualStatusBarHeight(mChildView.getChildAt(0));
        }
    }
}

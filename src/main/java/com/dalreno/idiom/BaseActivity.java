/*
 * Concrete base activity whose finish hook does nothing.
 */
package com.dalreno.idiom;

public class BaseActivity extends BaseActivityAbstract {
    public BaseActivity activity = this;

    /**
     * 页面销毁
     */
    @Override
    protected void onActivityFinish() {
    }

}

/*
 * Checks that Common.getResultText turns each of four status codes into its Chinese message, run
 * after the set-up that AppTestCase gives every test.
 */
package com.dalreno.idiom;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommonTest extends AppTestCase {
    @Test
    public void resultTextNamesEachStatus() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("成功", Common.getResultText(context, Common.STATUS_CODE_SUCCESS));
        assertEquals("参数不合法", Common.getResultText(context, Common.STATUS_CODE_INVALID_PARAMS));
        assertEquals("请先登录", Common.getResultText(context, Common.STATUS_CODE_LOGIN_REQUIRED));
        // The I/O error code is expected to get the generic unknown-error text rather than a
        // message of its own.
        assertEquals("未知错误", Common.getResultText(context, Common.STATUS_CODE_IO_ERROR));
    }
}

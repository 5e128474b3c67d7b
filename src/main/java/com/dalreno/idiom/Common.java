/*
 * Holds request codes, intent extra keys and status codes, and turns a status code into a
 * user-facing message from string resources.
 */
package com.dalreno.idiom;

import android.content.Context;

public class Common {

    public static final int REQUEST_CODE_PRIVACY_POLICY = 0x1;
    public static final int REQUEST_CAMERA_CODE = 1;
    public static final int REQUEST_LIST_CODE = 2;

    /**
     * Sentinel values for a missing file time or id; both are -1.
     */
    public static final int INVALID_FILE_TIME = -1;
    public static final int GUID_INVALID = -1;

    public static final String EXTRA_GAME_TYPE = "extra_game_type";
    public static final String EXTRA_GAME_LEVEL = "extra_game_level";

    public static final int STATUS_CODE_BAD_REQUEST = 201;
    public static final int STATUS_CODE_REPEAT_REQUEST = 203;
    public static final int STATUS_CODE_TIME_SEQ_ERROR = 204;
    public static final int STATUS_CODE_SYS_NOT_INIT = 205;
    public static final int STATUS_CODE_SUCCESS = 200;
    public static final int STATUS_CODE_UNKNOWN_ERROR = -1;
    public static final int STATUS_CODE_EMPTY_PARAMS = 206;
    public static final int STATUS_CODE_INVALID_PARAMS = 207;
    public static final int STATUS_CODE_USER_CANCELED = 103;
    public static final int STATUS_CODE_DOES_NOT_EXIST = 202;
    public static final int STATUS_CODE_BAD_URL_ERROR = 1001;
    public static final int STATUS_CODE_OPEN_CONN_ERROR = 1002;
    public static final int STATUS_CODE_IO_ERROR = 104;
    public static final int STATUS_CODE_LOGIN_REQUIRED = 410;
    public static final int STATUS_CODE_CONNECT_ERROR = 102;
    public static final int STATUS_CODE_DATA_DISCONNECTED = 101;

    /**
     * Ten codes have their own text, STATUS_CODE_LOGIN_REQUIRED uses need_login, and every other
     * value, including USER_CANCELED, IO_ERROR, BAD_URL_ERROR, OPEN_CONN_ERROR, UNKNOWN_ERROR and
     * any unlisted number, falls to the unknown-error text. For example 1001 reaches default and
     * returns the status_code_unknown_error string. The context resolves the string, so it must
     * not be null.
     */
    public static String getResultText(Context context, int statusCode) {
        int resId;
        switch (statusCode) {
            case STATUS_CODE_DATA_DISCONNECTED:
                resId = R.string.status_code_data_disconnected;
                break;
            case STATUS_CODE_CONNECT_ERROR:
                resId = R.string.status_code_connect_error;
                break;
            case STATUS_CODE_SUCCESS:
                resId = R.string.status_code_success;
                break;
            case STATUS_CODE_BAD_REQUEST:
                resId = R.string.status_code_bad_request;
                break;
            case STATUS_CODE_DOES_NOT_EXIST:
                resId = R.string.status_code_does_not_exist;
                break;
            case STATUS_CODE_REPEAT_REQUEST:
                resId = R.string.status_code_repeat_request;
                break;
            case STATUS_CODE_TIME_SEQ_ERROR:
                resId = R.string.status_code_time_seq_error;
                break;
            case STATUS_CODE_SYS_NOT_INIT:
                resId = R.string.status_code_sys_not_init;
                break;
            case STATUS_CODE_EMPTY_PARAMS:
                resId = R.string.status_code_empty_params;
                break;
            case STATUS_CODE_INVALID_PARAMS:
                resId = R.string.status_code_invalid_params;
                break;
            case STATUS_CODE_LOGIN_REQUIRED:
                resId = R.string.need_login;
                break;
            default:
                resId = R.string.status_code_unknown_error;
                break;
        }
        return context.getString(resId);
    }
}

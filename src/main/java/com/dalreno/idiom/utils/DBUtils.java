/*
 * Copies a database file from the app's assets into the app's database directory, under the asset
 * name prefixed with getDbNameStartStr(). An existing copy is kept unless forceRecopy is set.
 * Before writing, at most one older database file without the current prefix is removed. The
 * outcome goes to the optional MyCallBack: onSuccess(true) when the file is present or copied, and
 * onFail when the name is empty or the copy fails.
 */
package com.dalreno.idiom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBUtils {
    private final static String TAG = "DBUtils";
    private static final int BUFFER_SIZE = 400000;


    public static void copyDB2Local(Context context, String assetsDbFile, boolean forceRecopy, MyCallBack<Object> callBack) {
        // An empty or null asset name reports onFail with an empty message and touches no files.
        if (TextUtils.isEmpty(assetsDbFile)) {
            if (callBack != null)
                callBack.onFail("");
            return;
        }

        // For example, the asset "idiom.db" becomes "db_v1_idiom.db" in the directory returned by
        // getDatabasePath.
        String dbFileName = getDbFileName(assetsDbFile);
        File outDbFile = context.getDatabasePath(dbFileName);
        // forceRecopy removes the current copy so that the copy below always runs. Without it, any
        // existing file counts as done, whatever its content.
        if (forceRecopy) {
            outDbFile.delete();
        } else if (outDbFile.exists()) {
            LogUtils.dTag(TAG, dbFileName + "数据库已复制！");
            if (callBack != null)
                callBack.onSuccess(true);
            return;
        }
        String dbPath = outDbFile.getParent() + File.separator;
        LogUtils.dTag(TAG, "dbPath: " + dbPath + ", dbFileName: " + dbFileName);
        File dbDir = new File(dbPath);
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        // Runs after the directory exists and before the new file is written. Because the new file
        // carries the current prefix, it is never a candidate for deletion.
        deleteOldDatabase(dbDir);
        String newDbFilePath = dbPath + dbFileName;
        try (InputStream in = context.getAssets().open(assetsDbFile);
             OutputStream out = new FileOutputStream(newDbFilePath)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            // read returns -1 at end of stream, so the loop stops there and writes only the bytes
            // actually read into the 400000-byte buffer.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.flush();
            out.close();
            in.close();
            LogUtils.dTag(TAG, dbFileName + "复制完成！");

            if (callBack != null)
                callBack.onSuccess(true);
            return;
        } catch (IOException e) {
            LogUtils.eTag(TAG, dbFileName + "复制失败！" + e.getMessage());
            e.printStackTrace();
            // A partial copy would count as copied on the next start.
            outDbFile.delete();
            if (callBack != null)
                callBack.onFail("复制失败！");
        }
    }

    public static String getDbFileName(String assetsDbFile) {
        return getDbNameStartStr() + assetsDbFile;
    }

    /**
     * 只删除一个旧数据库
     */
    private static void deleteOldDatabase(File file) {
        // listFiles returns null when the path is not a directory or cannot be read; both cases
        // return with nothing deleted.
        File[] currentFiles = file.listFiles();
        if (currentFiles == null || currentFiles.length == 0) {
            return;
        }

        String startStr = getDbNameStartStr();
        boolean delete;
        for (File currentFile : currentFiles) {
            String fileName = currentFile.getName();
            // Only regular files ending with Config.IDIOM_DB_NAME and lacking the current prefix
            // match. For example, "db_v0_" plus that name is removed, while "db_v1_" plus that
            // name is kept. The loop returns after the first match even if delete() failed.
            if (fileName.endsWith(Config.IDIOM_DB_NAME)) {
                if (!fileName.startsWith(startStr) && currentFile.isFile()) {
                    delete = currentFile.delete();
                    LogUtils.d(TAG, "已查询到旧数据库：" + fileName + (delete ? "，删除成功！" : "，删除失败！"));
                    return;
                }
            }
        }
    }


    /**
     * Every copied file name starts with this prefix. Changing it makes deleteOldDatabase treat
     * copies made under the previous prefix as old, and makes copyDB2Local copy the asset again.
     */
    public static String getDbNameStartStr() {
        return "db_v1_";
    }

}

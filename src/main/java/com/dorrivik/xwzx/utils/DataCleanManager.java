/*
 * clearAllCache calls deleteContents on each cache directory, and deleteContents walks the tree
 * depth first.
 */
package com.dorrivik.xwzx.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清理缓存：删除应用缓存目录（以及外部缓存目录，如有）里的全部内容，目录本身保留。
 */
public class DataCleanManager {

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and deleteContents treats that as nothing to
            // do.
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory is emptied first because File.delete fails on a directory that is
                // not empty; failed deletes are ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }
}

/*
 * Reads a whole asset file into a string through an in-memory buffer.
 */
package com.dorrivik.xwzx.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 目录下的 json 文件（如 city2.json），返回其全文。
 */
public class GetJsonDataUtil {

    /**
     * @return 文件内容（UTF-8）；读不到时返回 ""
     */
    public String getJson(Context context, String fileName) {
        if (context == null) {
            return "";
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads 8192 bytes at a time until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded only after all of them are read, so a multi-byte character
            // split across two chunks stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}

package com.dorrivik.xwzx.bean;

import java.io.Serializable;

/**
 * What every answer of the server carries: result "0" on success, and a note to show.
 */
public class BaseBean implements Serializable {
    /**
     * Compared as text: only the exact string "0" counts as success in OkHttpHelper.
     */
    public String result;
    public String resultNote;
}

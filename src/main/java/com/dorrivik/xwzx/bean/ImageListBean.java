/*
 * Adds a list of URL strings to BaseBean and implements Serializable.
 */
package com.dorrivik.xwzx.bean;

import java.io.Serializable;
import java.util.List;

public class ImageListBean extends BaseBean implements Serializable {
    public List<String> urls;
}

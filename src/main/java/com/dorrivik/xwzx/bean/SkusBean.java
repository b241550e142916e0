/*
 * Describes one SKU; prices and inventory are Strings, so they need parsing before any arithmetic.
 */
package com.dorrivik.xwzx.bean;

import java.util.List;

public class SkusBean {
    public String id;
    public String image;
    public String teamPrice;
    public String price;
    public List<String> specs;
    public String inventory;
    public String specNames;

}

/*
 * Line item whose values stay text; parse count, price and amount before any arithmetic.
 */
package com.dorrivik.xwzx.bean;

public class GoodsListBean {
    public String id;
    public String count;
    public String name;
    public String image;
    public String goodsSkuSpecs;
    public String price;

    public String gid;
    public String amount;
}

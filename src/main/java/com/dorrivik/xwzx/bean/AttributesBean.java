/*
 * Holds record fields as public Strings with no logic; sort and date values stay text, so parse
 * them before ordering.
 */
package com.dorrivik.xwzx.bean;

public class AttributesBean {
    public String id;
    public String name;
    public String image;
    public String shop;
    public String remarks;
    public String createBy;
    public String createDate;
    public String updateBy;
    public String updateDate;
    public String sort;
    public String beginCreateDate;
    public String endCreateDate;
}

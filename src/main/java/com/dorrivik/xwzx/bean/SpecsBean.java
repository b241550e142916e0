/*
 * Names one spec and lists its AttributesBean entries, which stay null until assigned.
 */
package com.dorrivik.xwzx.bean;

import java.util.List;

public class SpecsBean {
    public String id;
    public String name;
    public List<AttributesBean> attributes;
}

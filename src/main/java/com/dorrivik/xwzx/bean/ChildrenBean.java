/*
 * Two-level category node: its ChildrenBean1 children have no list of their own.
 */
package com.dorrivik.xwzx.bean;

import java.util.List;

public class ChildrenBean {

    public String id;
    public String name;
    public String image;
    public List<ChildrenBean1> children;

}

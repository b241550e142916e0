/*
 * Leaf entry for ChildrenBean.children; it has no children list, so the tree ends here.
 */
package com.dorrivik.xwzx.bean;

public class ChildrenBean1 {

    public String id;
    public String name;
    public String image;
}

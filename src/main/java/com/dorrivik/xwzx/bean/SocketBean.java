/*
 * Pairs a text command with a DataBean payload in one message.
 */
package com.dorrivik.xwzx.bean;

public class SocketBean {
    public String command;
    public DataBean data;
}

/*
 * Carries one chat message's sender, receiver, content and type fields as plain public values.
 */
package com.dorrivik.xwzx.bean;

public class SendmessageBean {
    public String from;
    public String to;
    public String content;
    public String msgType;
    public String type;
    public String fromUserId;
    public String extras;
    public String userId;
    public String pageNo;
    public int index;
}

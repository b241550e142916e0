package com.dorrivik.xwzx.bean;

import java.util.List;

/**
 * Chat message plus paging data. Counts and page totals are Strings and may be null, so check them
 * before parsing them as numbers.
 */
public class DataBean {
    public String id;// 消息ID
    public String createTime;
    public String unreadCount;// 未读消息数
    public String msgType;// 用于处理消息类型
    public String chatType;// 用于区分聊天类型: 商家聊天 = shop 用户聊天 = user
    public String to;// 接收方的极光ID
    public String from;// 发送方的极光ID
    public String toId;// 接收方用户id
    public String fromId;// 发送方用户ID
    public String content;// 消息内容
    public String extras;// 接收的附加图片
    public String chatDate;// 聊天日期
    /**
     * Holds one page of items. totalPage and totalCount below describe the whole result, not this
     * list.
     */
    public List<DataListBean> dataList;
    public String totalPage;
    public String totalCount;

    public String selfAvatar;
}

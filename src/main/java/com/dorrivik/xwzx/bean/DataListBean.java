package com.dorrivik.xwzx.bean;

import java.util.List;

/**
 * Shared item shape for orders, messages, shop goods, categories, chat and coupons. Only the
 * fields for the current item kind are filled; the rest stay null.
 */
public class DataListBean {
    public String id;
    public String nickname;
    public String avatar;
    public String createDate;
    /**
     订单专属字段
    */
    public String orderStatus;
    public String orderNo;
    public String orderType;
    public String realAmount;
    public String refundStatus;
    public List<GoodsListBean> orderGoodsList;

    /**
     消息专属字段
     */
    public String msgType;//消息类型
    public String negotiateRole;//售后申请方角色：0/用户申请 1/商家申请

    /** 商城 */

    /**
     * money: 商家金额，仅当商家的时候不为空
     * pm: 商家店铺（或者其他）
     * placeTimestamp: 最后下单时间 时间戳
     * placeDate: 最后下单时间
     * code: 编码
     */
    public String money;
    public String code;
    public String pm;
    public String placeTimestamp;
    public String placeDate;

    public String goodsId;
    public String goodsName;
    public String goodsSkuSpecs;//商品sku
    /**
     * The value is a status code kept as a String, so compare it as text (for example "1"), not as
     * a number.
     */
    public String goodsStatus;//售后有值(1/售后中 2/待评价 5/评价完成 7/未领取 0/售后完成 9/售后取消 10/待发货 11/待使用 12/待收货 13/待提货 14/7天无理由退货)
    public String pinkage;
    public String teamPrice;
    public String inventory;//库存
    public String amountLimit;//限购数量
    public String linePrice;
    /**
     * 商家图标
     */
    public String image;

    public String url;

    /**
     * 分类实体
     */
    public List<ChildrenBean> children;

    /**
     * 公司实体类，首页实体类
     */
    public String name;//首页分类名字
    public String address;//地址
    public String logo;//公司logo
    public String title;//首页标题
    public String subhead;//首页副标题
    public List<String> tags;
    public List<String> specs;
    public String dealShopType;

    /** 聊天 */
    public String userId;
    public String chatDate;
    public String content;
    public String fromId;
    public String toId;
    public String unread;
    public String unreadCount;
    public String nick;
    public String messageType;

    public String headurl;

    public String selfAvatar;
    public String score;

    public String couponType;// "1/满减券 2/折扣券 3/免邮券 4/无门槛券 5/换购券",
    public String correlation;// "1/全部商品 2/指定商品",
    /**
     * For a discount coupon, divide by 10 for display: "85" becomes 8.5. Parse the text first,
     * since the value is a String.
     */
    public String value;// "折扣券或满减券的值，类型为折扣券时需除以10，例：为85时，实际值为8.5折",
    public String expireDate;

    /**
     * Empty unless the coupon takes effect with a delay after it is claimed, so treat a blank
     * value as "no delay".
     */
    public String effectDate;// "生效时间（相对领取后，一天后生效和三天后生效时有值，否则为空）",

    public List<String> images;

    public String price;

    public String sort;
}

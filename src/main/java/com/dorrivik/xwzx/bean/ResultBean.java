/*
 * Gathers the fields of many response kinds in one object, with the nested classes below
 * describing list entries. Fields that nothing sets stay null, and havingUnread stays false. Ids,
 * counts, dates and states are all Strings, so callers parse them before arithmetic or comparison;
 * only a few flags are primitive booleans. Eleven nested classes are inner, so creating one needs
 * an enclosing instance (result.new HotNews()), while the rest are static and can be built alone.
 * Every nested class is Serializable, and serializing an inner instance also writes its enclosing
 * ResultBean.
 */
package com.dorrivik.xwzx.bean;

import java.io.Serializable;
import java.util.List;

public class ResultBean extends BaseBean implements Serializable {
    public String verifyCode;// 验证码
    public String type;// 数据类型
    public String title;
    /**
     * Paging values are text: parse them with Integer.parseInt before comparing, which throws
     * NumberFormatException on null or non-numeric text.
     */
    public String pageSize;// 每页数量
    public String totalPage;
    public String totalCount;
    public String url;
    public String uid;// 用户id
    public String id;

    public String content;// 内容
    /**
     * Banner and Banners are separate types: Banners adds jumpUrl and targetType, and Banner is
     * inner while Banners is static, so each list needs its own handling.
     */
    public List<Banner> banner;
    public List<Banners> banners;// 轮播图
    /**
     * Pictures is an inner class, so every entry of this list holds a reference to a ResultBean.
     */
    public List<Pictures> pictures;// 动态图片视频
    public String picture;
    public List<News> news;
    public List<SysMessages> sysMessages;
    /**
     * Reuses DataListBean from this package, so rows here share that class's many optional fields.
     */
    public List<DataListBean> dataList;

    public String adPicture;
    public String state;
    public String account;
    public String phb;
    public String zzy;
    public List<Fans> fans;
    public List<Follows> follows;
    public List<Works> works;
    public List<Feedbacks> feedbacks;
    public List<CustomServices> customService;
    public List<Suppliers> suppliers;
    public List<Brands> brands;
    public List<Factories> factories;
    public List<Employs> employs;

    /**
     * These counts are independent fields; nothing here ties them to fans.size() or
     * follows.size(), so a count can be present while its list is null.
     */
    public String fansCount;
    public String followsCount;

    /**
     * Primitive boolean, so it reads false when never set, never null.
     */
    public boolean havingUnread;//是否有新消息

    /**
     * Each of the four certificate parts inside can be null on its own; check each one before
     * reading its state.
     */
    public Authentications authentications;

    /**
     * 用户信息、动态
     */
    public Data data;
    /**
     * 用户信息
     */
    public User user;
    public List<DailyRecords> dailyRecords;
    public List<Shops> shops;
    public List<ShopTypes> shopTypes;
    public List<Comments> comments;
    public List<Replys> replys;

    public List<QuickNews> quickNews;// 快讯列表
    public List<HotNews> hotNews;// 资讯列表中的热门资讯
    public List<LatestNews> latestNews;// 资讯列表中的最新资讯
    public List<BrandNews> brandNews;
    /**
     * The field and its type differ only in letter case, so any reference must use the exact
     * spelling of each.
     */
    public List<overseasPolicy> OverseasPolicy;

    public List<KeyWords> keyWords;
    public List<NoticeWords> noticeWords;

    public List<RankingList> rankingList;// 排行榜
    /**
     * HotNews, BrandNews, LatestNews, News and overseasPolicy declare the same sixteen fields yet
     * are unrelated types, so an entry of one cannot be assigned to another; copy the fields one
     * by one.
     */
    public class HotNews implements Serializable { // 资讯列表中热门资讯
        public String id;
        public String content;
        public String createDate;
        public String createBy;
        public String title;
        public String cover1;
        public String cover2;
        /**
         * Counts such as commentNum and readNum are Strings; for example "12" must go through
         * Integer.parseInt to give 12 before adding one.
         */
        public String commentNum;
        public String shareNum;
        public String supportNum;
        public String type;
        public String creator;
        public String photo;
        public String readNum;
        public String keyWord;
        public boolean follow;//是否关注
    }
    public class BrandNews implements Serializable { // 企业资讯
        public String id;
        public String content;
        public String createDate;
        public String createBy;
        public String title;
        public String cover1;
        public String cover2;
        public String commentNum;
        public String shareNum;
        public String supportNum;
        public String type;
        public String creator;
        public String photo;
        public String readNum;
        public String keyWord;
        public boolean follow;//是否关注
    }

    public class LatestNews implements Serializable { // 资讯列表中最新资讯
        public String id;
        public String content;
        public String createDate;
        public String createBy;
        public String title;
        public String cover1;
        public String cover2;
        public String commentNum;
        public String shareNum;
        public String supportNum;
        public String type;
        public String creator;
        public String photo;
        public String readNum;
        public String keyWord;
        public boolean follow;//是否关注
    }

    /**
     * Unlike its sibling news types, News is static, so new ResultBean.News() works without an
     * enclosing ResultBean.
     */
    public static class News implements Serializable {
        public String id;
        public String content;
        public String createDate;
        public String createBy;
        public String title;
        public String cover1;
        public String cover2;
        public String commentNum;
        public String shareNum;
        public String supportNum;
        public String type;
        public String creator;
        public String photo;
        public String readNum;
        public String keyWord;
        public boolean follow;//是否关注
    }

    /**
     * QuickNews keeps a String liked, a boolean supported, likeNum and notLikeNum side by side;
     * nothing here keeps them consistent, so code that changes one must change the others itself.
     */
    public class QuickNews implements Serializable { // 资讯快讯
        public String id;
        public String content;
        public String createDate;
        public String createBy;
        public String title;
        public String picture;
        public String preview;
        public String likeNum;
        public String liked; // 是否点赞里此快讯(当前用户)
        public String shareNum;
        public String notLikeNum;
        public boolean supported;// 点赞状态
        /**
         * Uses key_word where the news classes use keyWord; the two names are distinct fields.
         */
        public String key_word;
    }

    /**
     * Brands and Suppliers declare identical fields but are separate types; the image sits in the
     * single Pic object, not in a list.
     */
    public static class Brands implements Serializable{ // 品牌生意
        public String phone;
        public String contactMan;
        public String contactNum;
        public String id;
        public String shopName;
        public Pic pic;
        public String url;
        public String logo;
        public String content;
        public String address;
        public String recommend;
    }

    /**
     * Factories differs from Brands by Email, adPicture, describe and createDate, and has no
     * recommend field.
     */
    public static class Factories implements Serializable { // 引工广场
        public String phone;
        public String Email;
        public String contactMan;
        public String contactNum;
        public String id;
        public String shopName;
        public String adPicture;
        public Pic pic;
        public String url;
        public String logo;
        public String describe;
        public String content;
        public String address;
        public String createDate;
    }


    public static class Suppliers implements Serializable{ // 供应链
        public String phone;
        public String contactMan;
        public String contactNum;
        public String id;
        public String shopName;
        public Pic pic;
        public String url;
        public String logo;
        public String content;
        public String address;
        public String recommend;
    }

    /**
     * Employs keeps contact details in contactMan and contactInfo, whereas the shop-like classes
     * split them into phone, contactMan and contactNum.
     */
    public static class Employs implements Serializable { // 人才招聘
        public String id;
        public String companyName;
        public String companyLogo;
        public String contactMan;
        public String contactInfo;
        public String address;
        public String area;
        public String work;
        public String jobRequirements;
        public String employRequirements;
        public String salaryScope;
        public String state;
        public String url;
        public Pic pic;
    }

    /**
     * Among the classes here, Obj is referenced only by Comments.obj.
     */
    public static class Obj implements Serializable {
        public String id;
        public String content;
    }

    /**
     * Pic is shared by Brands, Factories, Suppliers and Employs; jumUrl here and jumpUrl in
     * Banners are separate names and must be matched as written.
     */
    public static class Pic implements Serializable {
        public String id;
        public String url;
        public String jumUrl;
        public String type;
    }

    /**
     * check is a primitive boolean and starts false in every new instance, independent of any
     * other field.
     */
    public static class ShopTypes implements Serializable{
        public String id;
        public String typeName;
        public String sort;
        public String createDate;

        public boolean check;
    }

    /**
     * Shops stores coordinates as text; for example lat "31.2" becomes 31.2 through
     * Double.parseDouble before any numeric use.
     */
    public static class Shops implements Serializable{
        public String id;//商家列表id
        public String classid;//商家id
        public String shopName;//商家名字
        public String userId;//商家账号id
        public String userAccount;//商家账号
        public String phone;//商家电话
        public String nickname;//商家昵称
        public String address;//商家地址
        public String lon;//经度
        public String lat;//纬度
        /**
         * products and materials are lists of plain Strings, unlike the Pictures lists used
         * elsewhere.
         */
        public List<String> products;//商家宣传图
        public String businessLicense;//营业执照图片
        public String picture;//背景图片
        public List<String> materials;
        public String commentNum;//门店评论数量
    }

    /**
     * KeyWords is inner; ranking, supportNum and isRecommend are all Strings, so ordering by
     * ranking as text would place "10" before "9".
     */
    public class KeyWords implements Serializable {
        public String id;
        public String type;
        public String words;
        public String createDate;
        public String ranking;
        public String supportNum;
        public String isRecommend;
    }

    /**
     * NoticeWords is static and, unlike KeyWords, carries content instead of words and ranking.
     */
    public static class NoticeWords implements Serializable {
        public String id;
        public String type;
        public String content;
        public String createDate;
    }

    /**
     * Brand entry inside a ranking list. haveVote holds "1" or "0" rather than a boolean.
     */
    public static class Details implements Serializable{
        // 星光榜
        public String id;
        public String brand;
        public String brandContent;
        public String brandLogo;
        public String name;
        public String createDate;
        /**
         * voteNum and ranking are text; parse them before sorting, since String order puts "100"
         * before "20".
         */
        public String voteNum;
        public String type;
        public String haveVote;// 是否已经被用户投票(本品牌) 1/已投 0/未投
        public String mindPercent;
        public String ranking;
    }

    /**
     * RankingList is inner but holds static Details entries, so details can be built without a
     * RankingList instance.
     */
    public class RankingList implements Serializable {
        public List<Details> details;

        // 排行榜
        public String id;
        public String name;
        public String createDate;
        public String type;
        /**
         * deadline is plain text and nothing here parses it; convert it before comparing it as a
         * date.
         */
        public String deadline;
    }

    /**
     * Belongs to ResultBean itself even though it sits between nested classes; Details and Data
     * each have their own voteNum.
     */
    public String voteNum;

    /**
     * Data merges the fields of many detail kinds into one class; fields a given detail does not
     * use stay null, or false for the three booleans.
     */
    public static class Data implements Serializable{
        /**
         * 共用
         */
        public String id;
        public String title;
        public String createBy;
        public String createDate;
        public String content;
        public String preview;
        public String cover1;
        public String cover2;
        public String keyWord;
        /**
         * keyWord and key_word are two separate fields, matching the two spellings used by the
         * news classes and QuickNews.
         */
        public String key_word;
        public String type;
        /**
         * Email keeps its capital letter, as in Factories, so lookups by field name must use that
         * exact case.
         */
        public String Email;
        public String url;
        public String contactMan;
        public String contactNum;
        /**
         * contactInfo and contactType are camelCase here, while CustomServices uses contact_info
         * and contact_type; nothing links the two.
         */
        public String contactInfo;
        public String contactType;
        public String phone;
        public String photo;
        public String creator;
        public String readNum;
        public String supportNum;
        public String commentNum;
        public String shareNum;
        public String likeNum;
        public String notLikeNum;
        public boolean supported;// 点赞状态
        public boolean follow;// 关注状态

        public String collectNum;
        public String nickname;
        public String username;
        public String avatar;

        /**
         * 店铺信息
         */
        public String classid;
        /**
         * These shop fields mirror Shops, so a shop detail can be carried in Data without a
         * separate type.
         */
        public String shopName;
        public String userId;
        public String userAccount;
        public String address;
        public String lon;
        public String lat;
        /**
         * businessLicense and license are separate fields; neither is derived from the other.
         */
        public String businessLicense;
        public String license;
        public List<String> materials;
        public String picture;
        /**
         * Pictures is an inner class while Data is static, so building these entries needs some
         * ResultBean instance, as in result.new Pictures().
         */
        public List<Pictures> pictures;
        public List<String> images;
        public String adPicture;
        public String recommend;
        public String state;
        public String introduction;

        public String identity;//是否商家1/商家

        /**人才招聘*/
        public String work;
        public String jobRequirements;
        public String employRequirements;
        public String workRequirements;
        public String salaryScope;

        public boolean collected;
        public String haveVote;
        public String logo;
        public String companyId;
        public String companyLogo;
        public String companyName;
        public String describe;
        public String companyType;// 公司类型

        public String area;
        public String location;// 工作地点
        public String ranking;
        public String voteNum;
        public String mindPercent;

        /** 品牌 */
        public String brand;
        public String brandDescr;
        public String brandContent;
        public String brandLogo;

        /**
         * These four target fields repeat those in Banner, Banners and Pictures under the same
         * names.
         */
        public String targetReadNum;
        public String targetTitle;
        public String targetUrl;
        public String targetPublishTime;
    }

    /**
     * 认证信息（空是没有认证）
     */
    public static class Authentications implements Serializable{
        /**
         * Each certificate is its own field; one can be set while the others stay null.
         */
        public RealNameAuthentication realNameAuthentication;
        public BrandAuthentication brandAuthentication;
        public DistributorAuthentication distributorAuthentication;
        public ShopkeeperAuthentication shopkeeperAuthentication;
    }

    /**
     * RealNameAuthentication has idNo but no phone, materials or businessLicense, unlike the other
     * three certificate types.
     */
    public static class RealNameAuthentication implements Serializable{
        public String type;
        public String name;
        public String idNo;
        public String state;//1/审核中 2/审核通过 3/审核驳回
        public String rejectReason;//审核驳回原因
    }

    /**
     * Shopkeeper, Distributor and Brand certificates declare identical fields but remain distinct
     * types, so code handling all three must treat each separately or copy fields.
     */
    public static class ShopkeeperAuthentication implements Serializable{ // 商家认证
        public String type;
        public String name;
        public String phone;
        public List<String> materials;//证件列表
        public String businessLicense;
        public String state;
        public String rejectReason;
    }

    public static class DistributorAuthentication implements Serializable{ // 分销商认证
        public String type;
        public String name;
        public String phone;
        public List<String> materials;//证件列表
        public String businessLicense;//营业执照
        public String state;//1/审核中 2/审核通过 3/审核驳回
        public String rejectReason;//审核驳回原因
    }

    public static class BrandAuthentication implements Serializable{ // 品牌商认证
        public String type;
        public String name;
        public String phone;
        public List<String> materials;//证件列表
        public String businessLicense;//营业执照
        public String state;//1/审核中 2/审核通过 3/审核驳回
        public String rejectReason;//审核驳回原因
    }

    /**
     * Here pictures is a List<String>, not the Pictures class used by Data and DailyRecords.
     */
    public static class Feedbacks implements Serializable{
        public String id;
        public String content;
        public String createDate;
        public String phone;
        public List<String> pictures;
        public String state;
    }

    /**
     * 联系方式
     *
     */
    public static class CustomServices implements Serializable{
        public String id;
        public String contact_info;
        public String contact_type;
        public String createDate;
    }

    /**
     * Banner is inner and lacks jumpUrl and targetType, which only Banners has.
     */
    public class Banner implements Serializable {
        public String id;
        public String type;
        public String location;
        public String url;
        public String targetId;
        public String targetReadNum;
        public String targetTitle;
        public String targetUrl;
        public String targetPublishTime;
    }

    public static class Banners implements Serializable {
        public String id;
        public String type;
        public String location;
        public String url;
        public String jumpUrl;
        public String targetId;
        public String targetType;
        public String targetReadNum;
        public String targetTitle;
        public String targetUrl;
        public String targetPublishTime;
    }

    /**
     * Videos and Pictures are inner classes, so each instance holds its enclosing ResultBean, and
     * serializing one also writes that ResultBean.
     */
    public class Videos implements Serializable {
        public String id;
        public String video;
        public String dailyRecordsId;
    }

    public class Pictures implements Serializable {
        public String id;
        public String picture;
        public String dailyRecordsId;
        public String type;
        public String location;
        public String targetId;
        public String url;

        public String targetReadNum;
        public String targetTitle;
        public String targetUrl;
        public String targetPublishTime;
    }

    /**
     * Comments carries uid and userid as separate fields, plus a boolean supported that starts
     * false.
     */
    public static class Comments implements Serializable{
        // 视频评论、音乐评论、件评论、新闻评论
        public String id;
        public String createDate;
        public String nickname;
        public String type;
        public String uid;
        public String userid;
        public String level;// (String, optional): 等级(一级1、二级2) ,
        public String avatar;// (string, optional): 头像 ,
        public String target;// (string, optional): 回复ID或商品社区用户ID ,
        public String comment;// (string, optional): 内容 ,
        public String identity;// (string, optional): 是否商家1/商家 ,
        public String supportNum;// 点赞数 ,
        public boolean supported;// 点赞状态 ,
        public String replyNum;// 回复数 ,
        public Obj obj;
    }

    /**
     * Replys has no supported flag, replyNum or obj, so code shared with Comments must not assume
     * those fields exist.
     */
    public static class Replys implements Serializable{ // 评论回复
        public String id;
        public String createDate;
        public String nickname;
        public String type;
        public String uid;
        public String level;// (String, optional): 等级(一级1、二级2) ,
        public String avatar;// (string, optional): 头像 ,
        public String target;// (string, optional): 回复ID或商品社区用户ID ,
        public String comment;// (string, optional): 内容 ,
        public String supportNum;// 点赞数 ,
    }

    /**
     * User is inner; its flag is spelled befollowed, while Fans uses beFollowed, so the names are
     * not interchangeable.
     */
    public class User implements Serializable{
        // 登录
        public boolean befollowed;// 是否关注
        public String account;
        public String id;
        public String nickname;
        public String phone;
        public String avatar;
        public String wx;
        public String qq;
        public String identity;// 是否商家1/商家 0/用户
        public String createDate;
        public String uid;
        public String gender;
        public String personalSignature;
    }

    /**
     * DailyRecords is static, but its pictures and videos lists hold inner-class entries, and it
     * stores lng where Shops and Data use lon.
     */
    public static class DailyRecords implements Serializable {
        // 视频动态、音乐动态、件动态、新闻动态、社区动态
        public String id;
        public String createDate;
        public String content;
        public String type;
        public String identity;
        public String supportNum;
        public String commentNum;
        public String collectNum;
        public boolean supported;
        public boolean collected;
        public String age;
        public String nickname;
        public String avatar;
        public String account;
        public String userId;
        public String lat;
        public String lng;
        public List<Pictures> pictures;
        public List<Videos> videos;
        public List<Comments> comments;
    }

    public static class Works implements Serializable{

        public boolean check;
        public String id;
        public String createDate;
        public String sort;
        public String name;
    }

    /**
     * isRead is a String, not a boolean, so test it by comparing text rather than as a truth
     * value.
     */
    public static class SysMessages implements Serializable{
        public String id;
        public String isRead;
        public String content;
        public String title;
        public String createDate;
        public String descr;
    }

    /**
     * Follows and Fans share eight fields and differ only in their flag: beFans here, beFollowed
     * in Fans.
     */
    public static class Follows implements Serializable {
        public String account;
        public String nickname;
        public String avatar;
        public String createDate;
        public String uid;// 用户id
        public String identity;
        public String userType;
        public String personalSignature;
        public boolean beFans;// 是否粉丝关注
    }

    public static class Fans implements Serializable {
        public String account;
        public String nickname;
        public String avatar;
        public String createDate;
        public String uid;// 用户id
        public String identity;
        public String userType;
        public String personalSignature;
        public boolean beFollowed;// 已关注此粉丝
    }

    /**
     * overseasPolicy starts with a lowercase letter, unlike the other nested types, and is inner
     * like HotNews.
     */
    public class overseasPolicy implements Serializable {
        public String id;
        public String type;
        public String content;
        public String createDate;
        public String commentNum;
        public String createBy;
        public String title;
        public String cover1;
        public String cover2;
        public String shareNum;
        public String supportNum;
        public String creator;
        public String photo;
        public String readNum;
        public String keyWord;
        public boolean follow;//是否关注
    }
}

/*
 * Holds one decoded server response as plain public fields: paging counts and single values as
 * text, one user, one authentications group, one data object, and many typed lists. The top-level
 * fields are typed by the classes nested in ResultBean, not by the like-named classes nested here.
 * The nested classes here are separate types, so changing one of them does not change what those
 * fields hold. There are no methods and nothing is set by this class. Every String and list starts
 * null and every boolean starts false until whatever fills the object assigns it.
 */
package com.dorrivik.xwzx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing a field changes that id, and streams written before the change then fail to read with
 * InvalidClassException.
 */
public class ResultBeanCopy extends BaseBean implements Serializable{
    /**
     * Holds ResultBean.User, not the inner User declared below; stays null when the response
     * carries no user.
     */
    public ResultBean.User user;
    public  ResultBean.Authentications authentications;
    /**
     * The three paging values are text, so any arithmetic needs Integer.parseInt first; "3" parses
     * to 3, while a null or empty value throws NumberFormatException.
     */
    public String totalCount;
    public String pageSize;
    public String totalPage;
    /**
     * Counts are Strings like the paging fields and need the same parsing before use as numbers.
     */
    public String fansCount;
    public String followsCount;
    public List<ResultBean.Feedbacks> feedbacks;
    public List<ResultBean.News>news;
    public List<ResultBean.Pictures> pictures;
    public List<ResultBean.DailyRecords> dailyRecords;
    /**
     * The field is named customService in the singular while its element type is CustomServices;
     * code that reads it must use the field name as written.
     */
    public List<ResultBean.CustomServices> customService;
    public List<ResultBean.NoticeWords> noticeWords;
    public List<ResultBean.Comments> comments;
    /**
     * Unlike its neighbours, dataList holds DataListBean, a type from this package rather than one
     * nested in ResultBean.
     */
    public List<DataListBean> dataList;
    public List<ResultBean.Shops> shops;
    public List<ResultBean.ShopTypes> shopTypes;
    public List<ResultBean.Replys> replys;
    public List<ResultBean.Works> works;
    /**
     * A single object rather than a list, so a response that fills it yields one record.
     */
    public ResultBean.Data data;
    public List<ResultBean.SysMessages> sysMessages;
    public List<ResultBean.Employs> employs;
    public List<ResultBean.Factories> factories;
    public List<ResultBean.Suppliers> suppliers;
    public List<ResultBean.Brands> brands;
    public List<ResultBean.QuickNews> quickNews;
    public List<ResultBean.BrandNews> brandNews;
    public List<ResultBean.HotNews> hotNews;
    public List<ResultBean.LatestNews> latestNews;
    public List<ResultBean.Fans> fans;
    public List<ResultBean.Follows> follows;
    /**
     * The field starts with a capital O and its element type with a lower-case o; Java treats
     * these as distinct names, so keep both exactly as written.
     */
    public List<ResultBean.overseasPolicy> OverseasPolicy;
    public List<ResultBean.RankingList> rankingList;
    public List<ResultBean.KeyWords> keyWords;
    /**
     * banners and banner are independent fields with different element types; filling one leaves
     * the other null.
     */
    public List<ResultBean.Banners> banners;
    public List<ResultBean.Banner> banner;
    /**
     * Single text values that stay null unless the response supplies them.
     */
    public String account;
    public String adPicture;
    public String uid;
    public String title;
    public String verifyCode;
    public String url;
    public String picture;
    public String voteNum;

    public String content;





    /**
     * Non-static, so each instance needs an enclosing ResultBeanCopy, created as outer.new
     * RankingList(), and Java serialization of one also writes that enclosing object. details
     * holds ResultBean.Details, not the Details class declared next.
     */
    public class RankingList implements Serializable{
        public String id;
        public String name;
        public String type;
        public String createDate;
        public String deadline;
        public List<ResultBean.Details> details;

    }
    /**
     * Static, so it is created without an enclosing instance. voteNum, mindPercent and ranking are
     * text, and haveVote is a String rather than a boolean, so a missing value reads as null, not
     * false.
     */
    public static class Details implements Serializable{
        public String id;
        public String name;
        public String type;
        public String brand;
        public String brandLogo;
        public String brandContent;
        public String voteNum;
        public String mindPercent;
        public String ranking;
        public String createDate;
        public String haveVote;

    }


    /**
     * descr and content are separate fields, so code that needs both must read each.
     */
    public static class SysMessages implements Serializable {
        public String id;

        public String title;

        public String descr;
        public String content;

        public String createDate;
    }

    /**
     * Groups four authentication records; each may be null on its own when the response omits it.
     */
    public static class Authentications implements Serializable {
        public ResultBean.RealNameAuthentication realNameAuthentication;
        public ResultBean.ShopkeeperAuthentication shopkeeperAuthentication;
        public ResultBean.BrandAuthentication brandAuthentication;
        public ResultBean.DistributorAuthentication distributorAuthentication;
    }

    /**
     * Unlike the other three authentication types, this one has idNo and has neither phone nor
     * materials.
     */
    public static class RealNameAuthentication implements Serializable {
        public String state;

        public String type;

        public String name;

        public String idNo;

        public String rejectReason;
    }

    /**
     * Shopkeeper, brand and distributor authentication share the same seven fields but are
     * separate classes, so a field added to one is not added to the others.
     */
    public static class ShopkeeperAuthentication implements Serializable {
        public String state;

        public String type;

        public String name;

        public String phone;

        public String businessLicense;

        public String rejectReason;

        public List<String> materials;
    }

    public static class BrandAuthentication implements Serializable {
        public String state;

        public String type;

        public String name;

        public String phone;

        public String businessLicense;

        public String rejectReason;

        public List<String> materials;
    }

    public static class DistributorAuthentication implements Serializable {
        public String state;

        public String type;

        public String name;

        public String phone;

        public String businessLicense;

        public String rejectReason;

        public List<String> materials;
    }


    /**
     * pictures here is a plain list of Strings, not a list of Pictures objects as in DailyRecords.
     */
    public static class Feedbacks implements Serializable {
        public String id;

        public String content;

        public String createDate;

        public String state;

        public String phone;

        public List<String> pictures;
    }

    /**
     * contact_type and contact_info use underscores while createDate is camel case; the names must
     * stay as written to match whatever sets them.
     */
    public static class CustomServices implements Serializable {
        public String id;

        public String contact_type;

        public String contact_info;

        public String createDate;
    }

    /**
     * Close to Comments, but the author id is named uid, not userid, and there is no replyNum, obj
     * or supported.
     */
    public static class Replys implements Serializable {
        public String id;

        public String uid;

        public String target;

        public String type;

        public String comment;

        public String supportNum;

        public String level;

        public String createDate;
        public String avatar;
        public String nickname;
    }


    /**
     * check defaults to false when unset. sort is text, so comparing it as text orders "10" before
     * "9".
     */
    public static class Works implements Serializable {
        public String id;

        public String name;

        public String sort;

        public boolean check;

        public String createDate;
    }


    public static class ShopTypes implements Serializable {
        public String id;

        public String typeName;
        public String sort;

        public boolean check;

        public String createDate;
    }

    /**
     * The author id is userid, all lower case. supported defaults to false, and obj holds a
     * ResultBean.Obj.
     */
    public static class Comments implements Serializable {

        public String id;

        public String target;

        public String type;

        public String comment;

        public String supportNum;
        public String replyNum;

        public String level;

        public String createDate;
        public String userid;
        public ResultBean.Obj obj;
        public String avatar;
        public String nickname;
        public boolean supported;
    }

    /**
     * Coordinates are the Strings lng and lat, while Shops and Data use lon; the nested picture,
     * video and comment lists are null until assigned.
     */
    public static class DailyRecords implements Serializable {
        public String id;
        public String userId;
        public String nickname;
        public String avatar;
        public String type;
        public String content;
        public String lng;
        public String lat;
        public String account;
        public String commentNum;
        public String supportNum;
        public String collectNum;
        public String identity;
        public String createDate;
        public  String age;
        public boolean supported;
        public boolean collected;
        public List<ResultBean.Pictures> pictures;
        public List<ResultBean.Videos> videos;
        public List<ResultBean.Comments> comments;
    }

    /**
     * The flag here is beFans; Fans uses beFollowed for its flag, so the two classes cannot be
     * read with the same field name.
     */
    public static class Follows implements Serializable {
        public String nickname;
        public String avatar;
        public String account;
        public String uid;
        public String identity;
        public String createDate;
        public String personalSignature;
        public boolean beFans;
    }

    public static class Fans implements Serializable {
        public String uid;
        public String createDate;
        public String nickname;
        public String account;
        public String avatar;
        public String identity;
        public String personalSignature;
        public boolean beFollowed;
    }

    /**
     * Combines field sets that the shop, employ, vote-ranking, news and banner types hold
     * separately, so one class can carry any of those shapes in the single data field. Whatever a
     * response leaves out stays null or false.
     */
    public static class Data implements Serializable {
        public String id;
        public String userId;
        public String userAccount;
        public String shopName;
        public String describe;
        public String phone;
        public String businessLicense;
        public String brandLogo;
        public String brand;
        public String brandContent;
        public String address;
        public String classid;
        public String creator;
        public String createBy;
        public String createDate;
        public String work;
        public String area;
        public String companyName;
        public String workRequirements;
        public String contactInfo;
        public String employRequirements;
        public String contactType;
        public String logo;
        public String contactMan;
        public String contactNum;
        public String Email;
        public String url;
        public String companyLogo;
        public String jobRequirements;
        public String salaryScope;
        public String voteNum;
        public String mindPercent;
        public String ranking;
        public String type;
        public String recommend;
        public String title;
        public String content;
        public String preview;
        public String likeNum;
        public String shareNum;
        public String readNum;
        public String collectNum;
        /**
         * key_word and keyWord are two separate fields; setting one does not set the other.
         */
        public String key_word;
        public String commentNum;
        public boolean supported;
        public boolean collected;
        public boolean follow;
        public String photo;
        public String cover1;
        public String cover2;
        public String brandDescr;
        public String adPicture;
        public String avatar;
        public String identity;
        public String nickname;
        public String keyWord;
        public String notLikeNum;
        public String haveVote;
        public String supportNum;
        public String picture;
        public String location;
        public String lon;
        public String lat;
        public String targetTitle;
        public String targetUrl;
        public String targetPublishTime;
        public String targetReadNum;
        public List<String> materials;
        public List<ResultBean.Pictures> pictures;

    }

    /**
     * lat and lon are text; using them as coordinates needs Double.parseDouble, which throws on
     * null or an empty value.
     */
    public static class Shops implements Serializable {
        public String id;
        public String userId;
        public String userAccount;
        public String shopName;
        public String phone;
        public String businessLicense;
        public List<String> materials;
        public String address;
        public String lat;
        public String lon;
        public String classid;
        public String picture;
        public String nickname;
        public String commentNum;

    }

    public static class Factories implements Serializable {
        public String id;
        public String shopName;
        public String contactMan;
        public String contactNum;
        public String Email;
        public String describe;
        public String content;
        public String url;

        public String logo;

        public String phone;
        public String address;
        public String adPicture;

        public String createDate;
    }

    /**
     * Suppliers and Brands declare the same ten fields but are distinct types, so values move
     * between them only by copying each field.
     */
    public static class Suppliers implements Serializable {
        public String id;
        public String shopName;
        public String contactMan;
        public String contactNum;
        public String content;
        public String url;
        public String logo;
        public String address;
        public String phone;
        public String recommend;
    }

    public static class Brands implements Serializable {
        public String id;
        public String shopName;
        public String contactMan;
        public String contactNum;
        public String content;
        public String url;
        public String logo;
        public String address;
        public String phone;
        public String recommend;
    }

    /**
     * salaryScope is free text, so no numeric range is kept here.
     */
    public static class Employs implements Serializable {
        public String id;

        public String area;

        public String companyName;

        public String work;

        public String contactInfo;

        public String employRequirements;

        public String contactMan;

        public String url;

        public String companyLogo;

        public String salaryScope;

        public String jobRequirements;
        public String address;

    }

    /**
     * Non-static like RankingList. liked and supported are independent flags that both default to
     * false, and the like counts are Strings.
     */
    public class QuickNews implements Serializable {
        public String id;

        public String picture;

        public String preview;

        public String title;

        public String content;

        public String createBy;

        public String createDate;

        public String likeNum;

        public String notLikeNum;

        public String shareNum;

        public String key_word;
        public boolean liked;
        public boolean supported;
    }

    /**
     * Static, while BrandNews, HotNews, LatestNews and overseasPolicy declare the same sixteen
     * fields as inner classes and need an enclosing instance.
     */
    public static class News implements Serializable {
        public String id;
        public String type;
        public String keyWord;
        public String creator;
        public String createBy;
        public String createDate;
        public String cover1;
        public String cover2;
        public String title;
        public String content;
        public String photo;
        public String readNum;
        public String shareNum;
        public String supportNum;
        public String commentNum;
        public boolean follow;
    }

    /**
     * Inner class, so it is built through an existing ResultBeanCopy, and serializing it also
     * writes that instance.
     */
    public class BrandNews implements Serializable {
        public String id;
        public String type;
        public String keyWord;
        public String creator;
        public String createBy;
        public String createDate;
        public String cover1;
        public String cover2;
        public String title;
        public String content;
        public String photo;
        public String readNum;
        public String shareNum;
        public String supportNum;
        public String commentNum;
        public boolean follow;

    }

    public class HotNews implements Serializable {
        public String id;
        public String type;
        public String keyWord;
        public String creator;
        public String createBy;
        public String createDate;
        public String cover1;
        public String cover2;
        public String title;
        public String content;
        public String photo;
        public String readNum;
        public String shareNum;
        public String supportNum;
        public String commentNum;
        public boolean follow;
    }

    public class LatestNews implements Serializable {
        public String id;
        public String type;
        public String keyWord;
        public String creator;
        public String createBy;
        public String createDate;
        public String cover1;
        public String cover2;
        public String title;
        public String content;
        public String photo;
        public String readNum;
        public String shareNum;
        public String supportNum;
        public String commentNum;
        public boolean follow;
    }

    /**
     * The lower-case class name is referenced as written by the OverseasPolicy field's type in
     * ResultBean.
     */
    public class overseasPolicy implements Serializable {
        public String id;
        public String type;
        public String keyWord;
        public String creator;
        public String createBy;
        public String createDate;
        public String cover1;
        public String cover2;
        public String title;
        public String content;
        public String photo;
        public String readNum;
        public String shareNum;
        public String supportNum;
        public String commentNum;
        public boolean follow;
    }


    /**
     * Has targetType and jumpUrl, which the inner Banner class lacks; the two are not
     * interchangeable.
     */
    public static class Banners implements Serializable {
        public String id;
        public String type;
        public String targetId;
        public String targetTitle;
        public String targetPublishTime;
        public String targetUrl;
        public String targetType;
        public String url;
        public String location;
        public String targetReadNum;
        public String jumpUrl;
    }

    public class Banner implements Serializable {
        public String id;
        public String type;
        public String targetId;
        public String targetTitle;
        public String targetPublishTime;
        public String targetUrl;
        public String url;
        public String location;
        public String targetReadNum;
    }
    /**
     * isRecommend is a String rather than a boolean, so an absent value is null, not false.
     */
    public class KeyWords implements Serializable{
        public String id;
        public String type;
        public String words;
        public String supportNum;
        public String ranking;
        public String createDate;
        public String isRecommend;

    }

    public class Videos implements Serializable{
        public String id;
        public String dailyRecordsId;
        public String video;

    }
    /**
     * Holds both a picture entry, through dailyRecordsId and picture, and banner-style target
     * fields; any group a source does not set stays null.
     */
    public class Pictures implements Serializable{
        public String id;
        public String dailyRecordsId;
        public String picture;
        public String type;
        public String targetId;
        public String targetTitle;
        public String targetUrl;
        public String targetPublishTime;
        public String targetReadNum;
        public String url;
        public String location;


    }

    public static class Obj implements Serializable{
        public String id;
        public String content;
    }

    public static class NoticeWords implements Serializable{
        public String id;
        public String content;
        public String type;
        public String createDate;

    }
    /**
     * The flag is befollowed with a lower-case f, unlike beFollowed in Fans. The class is
     * non-static, so it needs an enclosing instance.
     */
    public class User implements Serializable{
        public String account;
        public String uid;
        public String nickname;
        public String avatar;
        public String phone;
        public String qq;
        public String wx;
        public String createDate;
        public String identity;
        public String gender;
        public String personalSignature;
        public boolean befollowed;

    }

}

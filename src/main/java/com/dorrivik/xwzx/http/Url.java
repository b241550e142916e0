/*
 * Holds the app's server base addresses and every endpoint URL as static strings, each endpoint
 * built by appending a path to IP. Callers such as GuideActivity pass these fields straight to the
 * HTTP helper.
 */
package com.dorrivik.xwzx.http;

public class Url {

    // the server's address can be set with the system property xwzx.server (e.g. a local server)
    public static String IP = System.getProperty("xwzx.server", "https://app.news.example") + "/news/api/";
    /**
     * Empty, so an image path appended to it, as GuideActivity does with the ad picture, is used
     * exactly as the server returned it.
     */
    public static String ImageIP = "";
    /**
     * Reads the same xwzx.server property as IP but stops at /news without the api segment, so
     * both share one host whichever way it is set.
     */
    public static String WebIP = System.getProperty("xwzx.server", "https://app.news.example") + "/news";

    /**
     * Every endpoint string is concatenated once when Url is first loaded, so the system property
     * must be set before then, and assigning IP later leaves every endpoint on the old address.
     */
    public static String getAgreement = IP + "article/getAgreement";//获取协议内容
    public static String getAdPicture = IP + "getAdPicture";//广告页
    public static String generateAccount = IP + "user/generateAccount"; //生成账户
    public static String register = IP + "user/register"; //注册
    public static String sendVerifyCode = IP + "user/sendVerifyCode"; //获取验证码
    /**
     * Endpoints under user/ resolve to IP followed by the path, for example login becomes the api
     * base plus user/login.
     */
    public static String login = IP + "user/login"; //密码登录
    public static String getUserInfoByThirdAccount = IP + "user/getUserInfoByThirdAccount"; //第三方登录
    public static String bindThirdAccount = IP + "user/bindThirdAccount"; //绑定第三方登录
    public static String getUserInfo = IP + "user/getUserInfo";  //获取用户主页
    public static String getBannerList = IP + "getBannerList";  //获取首屏轮播
    public static String getRecommendPageData = IP + "getRecommendPageData";  //获取推荐页数据
    /**
     * The news/ prefix groups article, keyword, quick-news and search endpoints; the others sit
     * directly under the api base.
     */
    public static String getInformation = IP + "news/getInformation";  //获取资讯数据
    public static String getkeyWords = IP + "news/getkeyWords";  //获取搜索关键词数据
    public static String getQuickInformation = IP + "news/getQuickInformation";  //获取快讯数据
    public static String getRankings = IP + "getRankings";  //获取活动数据
    public static String getSingleBanner = IP + "getSingleBanner";  //广告位轮播页
    public static String getDailyRecords = IP + "user/getDailyRecords";  //获取我的日记
    public static String getEmployList = IP + "getEmployList";  //获取招聘列表接口
    public static String getBrandList = IP + "getBrandList";  //获取品牌列表接口
    public static String getSupplierList = IP + "getSupplierList";  //获取供应商列表接口
    public static String getFactoryList = IP + "getFactoryList";  //获取代工厂列表接口
    public static String getShopList = IP + "getShopList";  //获取实体店列表接口
    public static String getShopTypeList = IP + "getShopTypeList";  //获取实体店类型清单
    public static String getSysMessage = IP + "getSysMessage"; //获取消息列表
    public static String getWorks = IP + "getWorks";  //获取作品
    public static String uploadFile = IP + "uploadFile";  //添加文件
    public static String uploadFiles = IP + "uploadFiles";  //添加多个文件

    //个人中心操作
    public static String releaseEmploy = IP + "user/releaseEmploy"; // 添加职位
    /**
     * From here most account actions live under user/, while comment, vote, collect and statistics
     * endpoints sit at the api root.
     */
    public static String resetPassword = IP + "user/resetPassword"; //重置密码
    public static String getUserInfoByUid = IP + "user/getUserInfoByUid";  //获取用户主页
    public static String getFansAndFollowCount = IP + "user/getFansAndFollowCount";  //查询粉丝数量与关注数量
    public static String getFansOrFollow = IP + "user/getFansOrFollow";  //查询粉丝或者关注列表
    public static String follow = IP + "user/follow";  //关注与取消关注
    public static String update = IP + "user/update";  //修改个人信息
    public static String unbindPhoneWxQQ = IP + "user/unbindPhoneWxQQ";//绑定更换登录账号
    public static String getFeedbackStatus = IP + "user/getFeedbackStatus";//获取问题反馈状态
    public static String getCustomService = IP + "getCustomService";//获取客服微链接
    public static String delFeedback = IP + "user/delFeedback";//删除账号反馈善意1
    public static String feedback = IP + "user/feedback";//账号反馈信息2
    public static String logout = IP + "user/logout";//账号注销3
    public static String getAuthenticationStatus = IP + "user/getAuthenticationStatus";//获取认证信息状态
    public static String authentication = IP + "user/authentication";//个人信息认证
    public static String releaseDailyRecords = IP + "user/releaseDailyRecords";//发布日记
    public static String getNoticeWords = IP + "getNoticeWords";//公告数据
    public static String getCommentList = IP + "getCommentList";//获取评论列表
    public static String comment = IP + "comment";//发布评论
    public static String getReplyList = IP + "getReplyList";//获取评论回复列表
    public static String claimShop = IP + "claimShop";//门店认领
    public static String getCommentListByUid = IP + "getCommentListByUid";//获取回复消息
    /**
     * The path is comment/del, distinct from dailyRecords/del on the next line; callers pick by
     * field name, not by the shared del suffix.
     */
    public static String del = IP + "comment/del";//删除评论
    public static String dailyRecordsdel = IP + "dailyRecords/del";//删除日记四合一
    public static String editReadNum = IP + "editReadNum";//日记编辑阅读量
    public static String support = IP + "support";//支持接口
    public static String vote = IP + "vote";//投票接口
    public static String collect = IP + "collect";//收藏接口
    public static String getVoteNumByRankingId = IP + "getVoteNumByRankingId";//获取投票数量接口
    public static String searchInformation = IP + "news/searchInformation";//文章搜索接口
    /**
     * message/ endpoints handle the read state of system messages, separate from getSysMessage,
     * which lists them.
     */
    public static String markAsReaded = IP + "message/markAsReaded";//消息标记已读接口
    public static String checkNotRead = IP + "message/checkNotRead";//检查未读消息1
    public static String getDetail = IP + "getDetail";//实体店推荐详情借口
    public static String editContactNum = IP + "editContactNum";//联系方式查看统计接口1
    public static String editLikeNum = IP + "editLikeNum";//点赞统计接口
    public static String delUser = IP + "delUser";//删除屏蔽接口1
    public static String complain = IP + "complain";//投诉接口2
    public static String editShareNum = IP + "editShareNum";//分享统计接口2
    public static String getOptionState = IP + "getOptionState";//获取平台配置变量信息
    public static String getEnterpriseList = IP + "getEnterpriseList";//企业排名接口
    public static String onlineState = IP + "onlineState";//认领后是否上下架互动
    public static String shopAuthDetail = IP + "shopAuthDetail";//门店认证详情
}

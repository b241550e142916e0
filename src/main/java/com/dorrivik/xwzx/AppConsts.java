package com.dorrivik.xwzx;

/**
 * Values handed between screens: what the share sheet shares, and the uid of a bound account.
 */
public class AppConsts {
    /**
     * Filled in before the share sheet opens; the sheet reads these four.
     */
    public static String SHAREURL;// 分享链接
    public static String SHAREDES;// 分享描述
    public static String SHARETITLE;// 分享标题
    public static String FENGMIAN;// 分享封面
    /**
     * Set by BindingPhoneFra from the uid the server returns on register.
     */
    public static String userId;
}

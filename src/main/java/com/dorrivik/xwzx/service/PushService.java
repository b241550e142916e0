/*
 * Extends JPush's JCommonService unchanged, so all of its behaviour comes from that library class.
 */
package com.dorrivik.xwzx.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}

package com.braberel.njk.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * Body left empty; all callback handling comes from WechatHandlerActivity.
 */
public class WXEntryActivity extends WechatHandlerActivity {
}

// A plain stand-in for the ShareSDK service (Mob), which can't be reached here: the platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}

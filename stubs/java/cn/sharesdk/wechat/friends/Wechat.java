// A plain stand-in for the ShareSDK service (Mob), which can't be reached here: the platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

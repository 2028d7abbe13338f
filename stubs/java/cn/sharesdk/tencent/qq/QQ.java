// A plain stand-in for the ShareSDK service (Mob), which can't be reached here: the platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

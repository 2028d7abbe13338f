// A plain stand-in for the ShareSDK service (Mob), which can't be reached here: the platform's name.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}

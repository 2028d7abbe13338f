// A plain stand-in for the ShareSDK service (Mob), which can't be reached here: hands out platforms that can't share.
package cn.sharesdk.framework;

import android.app.Activity;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
    }
}

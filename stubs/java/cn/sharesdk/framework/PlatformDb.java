// A plain stand-in for the ShareSDK service (Mob), which can't be reached here: a platform's saved login, of which there is none.
package cn.sharesdk.framework;

public class PlatformDb {
}

// A plain stand-in for the MobPush service, which can't be reached here: no alias is registered and no push arrives.
package com.mob.pushsdk;

public class MobPush {

    public static void setAlias(String alias) {
    }
}

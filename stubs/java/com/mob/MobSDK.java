// A plain stand-in for the MobSDK service, which can't be reached here: there is nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}

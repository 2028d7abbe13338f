// A plain stand-in for the Baidu push service, which can't be reached here: no push channel is opened.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}

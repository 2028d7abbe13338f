// A plain stand-in for the UnionPay payment plugin, which can't run here: no UnionPay app is installed, and its bundled screen pays nothing.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    /** Returns -1: the UnionPay app is not installed. */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return -1;
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode),
                REQUEST_CODE);
    }
}

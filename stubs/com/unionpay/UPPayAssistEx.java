/*
 * Stand-in for UnionPay's mobile payment plug-in (UPPayAssistEx.jar), which no registry serves.
 * Like a billing service it answers unpaid: startPay hands "cancel" back to the calling activity's
 * onActivityResult in the intent extra "pay_result", as the plug-in does when the user backs out.
 * Only a test's own call to answerNextPay makes it answer otherwise ("success", "fail"), once; on
 * "success" UnionPay's backend tells the server replacement that the order tn was paid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

import appserver.AppServer;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    private static final int REQUEST_CODE = 10;

    private static volatile String nextResult = "cancel";

    /** For tests: the result the next startPay returns. */
    public static void answerNextPay(String payResult) {
        nextResult = payResult;
    }

    /** Starts paying the order tn; the result comes back later to the activity's onActivityResult. */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity) || tn == null) {
            return PLUGIN_NOT_FOUND;
        }
        Activity activity = (Activity) context;
        Intent data = new Intent().putExtra("pay_result", nextResult);
        if ("success".equals(nextResult)) {
            AppServer.notifyPaid(tn);
        }
        nextResult = "cancel";
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, data));
        return PLUGIN_VALID;
    }

    private static void deliver(Activity activity, Intent data) {
        try {
            Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onResult.setAccessible(true);
            onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

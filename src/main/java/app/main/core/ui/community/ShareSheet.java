/*
 * Builds a bottom dialog that is as wide as the screen and a quarter of its height. Both share
 * buttons use one listener, which sends a webpage message through IWXAPI and picks chat or moments
 * from the tapped view's id. The save button appears only when saving is allowed and an image URL
 * is given. It downloads the image on a new thread through saveImage, because a blocking OkHttp
 * call may not run on the main thread. The result goes back to the activity's handler.
 */
package app.main.core.ui.community;

import android.app.Dialog;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The bottom sheet of a share: the page link to a WeChat chat or the moments (through the WeChat
 * SDK; without WeChat nothing is sent and the user is told), and, when saving is allowed, the
 * share picture saved to the pictures folder (the screen hears message 9000 with the file, or 9001).
 */
public class ShareSheet {
    public static void show(BaseActivity activity, IWXAPI wxApi, String url, String title, String image, boolean canSave) {
        Dialog dialog = new Dialog(activity, R.style.common_dialog);
        View layout = View.inflate(activity, R.layout.view_bottom_dialog_share, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getAttributes().windowAnimations = R.style.main_menu_animStyle;
        win.getAttributes().width = ViewUtils.getScreenWidth(activity);
        // A quarter of the screen height; a 2400 px screen gives a 600 px sheet.
        win.getAttributes().height = ViewUtils.getScreenHeight(activity) / 4;
        View.OnClickListener share = v -> {
            // The sheet is dismissed before the check, so it closes whatever the outcome.
            dialog.dismiss();
            if (!wxApi.isWXAppInstalled()) {
                ViewUtils.showToast(activity, "微信未安装");
                return;
            }
            WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
            message.title = title;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is made distinct for each send from the current time.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // The chat button sends to a chat session; any other id, here the moments button,
            // sends to the timeline.
            req.scene = v.getId() == R.id.iv_share_wechat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            // A false return means the request was not handed over, so the failure toast shows.
            if (!wxApi.sendReq(req)) {
                ViewUtils.showToast(activity, "分享失败");
            }
        };
        layout.findViewById(R.id.iv_share_wechat).setOnClickListener(share);
        layout.findViewById(R.id.iv_share_moments).setOnClickListener(share);
        layout.findViewById(R.id.iv_share_cancel).setOnClickListener(v -> dialog.dismiss());
        layout.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.dismiss());
        View save = layout.findViewById(R.id.iv_share_save);
        // Hidden when canSave is false or the image URL is null or empty.
        save.setVisibility(canSave && !TextUtils.isEmpty(image) ? View.VISIBLE : View.GONE);
        save.setOnClickListener(v -> {
            dialog.dismiss();
            // The result reaches the activity's handler: message 9000 carrying the path, or 9001
            // when saveImage returned null.
            new Thread(() -> {
                String path = saveImage(activity, image);
                if (path == null) {
                    activity.handler.sendEmptyMessage(9001);
                } else {
                    activity.handler.obtainMessage(9000, path).sendToTarget();
                }
            }, "save-share-image").start();
        });
        dialog.show();
    }

    /**
     * Downloads the picture into the app's pictures folder: the file's path, or null on failure.
     */
    public static String saveImage(BaseActivity activity, String image) {
        // The current time in milliseconds in the name keeps repeated saves from overwriting each
        // other.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes both the response and the stream. The file is created before
        // the status check, so every failing path deletes it.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(image).build()).execute();
             OutputStream out = new FileOutputStream(file)) {
            if (!response.isSuccessful()) {
                file.delete();
                return null;
            }
            // The whole body is read into memory and then written in one go.
            out.write(response.body().bytes());
            return file.getPath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}

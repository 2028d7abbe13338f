package g.n.a.z.b;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.braberel.njk.R;
import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import io.reactivex.functions.Consumer;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Sharing, once the storage permission is answered: with it, the goods' share picture is saved to
 * the pictures folder (the screen hears 9000 with its path, or 9001); either way the goods page link
 * goes to WeChat, when WeChat is installed.
 */
public final class m0 implements Consumer<Boolean> {
    public final GoodsDetailActivity activity;
    public final String url;
    public final String shareImg;

    public m0(GoodsDetailActivity activity, String url, String shareImg) {
        this.activity = activity;
        this.url = url;
        this.shareImg = shareImg;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            new Thread(() -> {
                try {
                    File image = Glide.with(activity).asFile().load(shareImg).submit().get();
                    File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "goods_" + System.currentTimeMillis() + ".jpg");
                    Files.copy(image.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    activity.handler.obtainMessage(9000, saved.getPath()).sendToTarget();
                } catch (Exception e) {
                    activity.handler.sendEmptyMessage(9001);
                }
            }).start();
        }
        shareLink(activity, url);
    }

    /**
     * The goods page to a WeChat chat.
     */
    public static void shareLink(GoodsDetailActivity activity, String url) {
        Intent wechat = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (wechat == null) {
            ViewUtils.showToast(activity, "微信未安装");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = activity.goodsDetail.getGoodsName();
        message.description = activity.goodsDetail.getBriefIntroduction();
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.shanshui);
        message.thumbData = ViewUtils.compressBitmap(bitmap, 32 * 1024);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        activity.wxApi.sendReq(req);
    }
}

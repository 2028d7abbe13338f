/*
 * Fills the profile form when the profile request succeeds. It parses the reply into a
 * UserInfoBean and stores it on the activity. It copies avatar, sex, career index and the six
 * region fields into activity fields, which the save request reads later. It sets each edit text
 * and finally switches the load helper to content. A parse failure is routed to
 * UserInfoErrorCallback, so both failure paths show the error state.
 */
package app.common.core.ui.my;

import android.text.TextUtils;

import com.braberel.njk.R;
import com.braberel.njk.activity.my.MySelfInfoActivity;
import com.braberel.njk.bean.UserInfoBean;
import com.google.gson.Gson;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.njk.app.image.ImageLoader;

/**
 * The profile arrived: fills the fields and keeps the values the update sends back unchanged
 * (avatar, sex, career, region) until the user changes them.
 */
public class UserInfoLoadedCallback implements ApiCallback.OnSuccess<String> {
    public final MySelfInfoActivity activity;

    public UserInfoLoadedCallback(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        UserInfoBean info;
        try {
            info = new Gson().fromJson(ApiClient.readMap(body), UserInfoBean.class);
        } catch (IOException e) {
            // Reuses the error callback so a malformed reply looks the same as a failed request.
            new UserInfoErrorCallback(activity).onError(e);
            return;
        }
        activity.userInfo = info;
        activity.avatarPath = info.getAvatar();
        ImageLoader.loadImage(activity, info.getAvatar(), activity.headImage, R.drawable.def_head);
        activity.nicknameEdit.setText(info.getNickName());
        activity.sex = info.getSex();
        // Sex 1 or 2 maps to SEXES index 0 or 1; null or any other value leaves the field's text
        // as it was.
        if (info.getSex() != null && info.getSex() >= 1 && info.getSex() <= 2) {
            // For example, sex 2 shows SEXES.get(1).
            activity.sexEdit.setText(SelfInfoSexClickListener.SEXES.get(info.getSex() - 1));
        }
        activity.wxEdit.setText(info.getWxNumber());
        activity.phoneEdit.setText(info.getPhone());
        activity.userIdentity = info.getUserIdentity();
        String[] careers = activity.getResources().getStringArray(R.array.careers);
        // The bounds check keeps an out-of-range identity from indexing past the careers array;
        // the raw value is still stored.
        if (info.getUserIdentity() >= 0 && info.getUserIdentity() < careers.length) {
            activity.careerEdit.setText(careers[info.getUserIdentity()]);
        }
        // value turns null or empty into "", so the address join below never prints "null".
        activity.province = value(info.getProvince());
        activity.provinceId = value(info.getProvinceId());
        activity.city = value(info.getCity());
        activity.cityId = value(info.getCityId());
        activity.area = value(info.getArea());
        activity.areaId = value(info.getAreaId());
        // Joins the region parts with single spaces, then trims the ends. For example, province
        // "P" with empty city and area gives "P  ", trimmed to "P".
        activity.addressEdit.setText((activity.province + " " + activity.city + " " + activity.area).trim());
        activity.signEdit.setText(info.getUserSign());
        activity.getLoadHelper().showContent();
    }

    public static String value(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}

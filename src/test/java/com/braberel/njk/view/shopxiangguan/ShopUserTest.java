package com.braberel.njk.view.shopxiangguan;

import android.view.ViewGroup;
import android.widget.ListView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.ywp.addresspickerlib.AddressPickerView;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static org.robolectric.Shadows.shadowOf;

/**
 * A screen test of the old shop screens as a user of its own, logged in as the old login leaves it
 * (its userId saved through SharedPreferencesUtil), with goods of its own.
 */
public abstract class ShopUserTest extends ServerTest {
    public Map<String, Object> user;
    public Map<String, Object> goods;

    public Map<String, Object> login(String phone, double balance) {
        user = server.store().insert("users", "userId", Reply.map("userName", phone, "phone", phone, "password", "123456",
                "nickName", "新农户" + phone.substring(7), "avatar", "", "vipLevel", 1, "balanceUsableAll", balance,
                "balanceTotalAll", balance, "balanceFreezeAll", 0));
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        return user;
    }

    /**
     * A new goods with one spec: price for 1 to 9, tenPrice from 10 on; vipFlag 0 asks for its price.
     */
    public Map<String, Object> goods(String name, double price, double tenPrice, int vipFlag) {
        goods = server.store().insert("goods", "goodsId", Reply.map("goodsName", name, "briefIntroduction", "新到的" + name,
                "vipFlag", vipFlag, "imgs", List.of("static/" + name + ".png"), "remarks", "1kg/瓶", "postageExplain", "包邮",
                "supplierName", "河南新乡", "goodsDetails", "<p>" + name + "</p>", "shareImg", "", "studyImg", ""));
        server.store().insert("goodsSkus", "skuId", Reply.map("goodsId", goods.get("goodsId"), "skuName", "1kg/瓶", "skuPrice", price,
                "skuImg", "", "skuStockNum", 50, "priceList", List.of(Reply.map("priceId", 1, "minNum", 1, "maxNum", 9, "price", price),
                        Reply.map("priceId", 2, "minNum", 10, "maxNum", 50, "price", tenPrice))));
        return goods;
    }

    /**
     * An order of the user, unpaid (status 0, by WeChat) or paid (by the balance), of one spec of the
     * seed's goods 102.
     */
    public Map<String, Object> order(String number, int status, String time) {
        return server.store().insert("orders", "orderInfoId", Reply.map("userId", user.get("userId"), "orderNumber", number,
                "orderStatus", status, "orderTime", time, "timeoutStamp", 4102444800000L, "payMethod", status == 0 ? "wx" : "ye",
                "payBalance", status == 0 ? "0.00" : "66.50", "orderMoney", "66.50", "discountMoney", "0.00", "couponSubMoney", "0.00",
                "realityMoney", "66.50", "userName", "钱满仓", "userPhone", "13700000071", "userAddressDetails", "河北省石家庄市长安区中山路1号",
                "goodsCount", 1, "orderGoodsList", List.of(Reply.map("goodsId", "102", "goodsName", "平衡型水溶肥", "skuId", "1021",
                        "skuName", "5kg/桶", "skuPrice", "66.50", "buyNum", 1, "imgUrl", ""))));
    }

    /**
     * Picks a province (by its place in the list), then the first city and district of it, in the
     * address picker the screen shows, and confirms.
     */
    public static void pickRegion(int province) {
        AddressPickerView picker = popup().getContentView().findViewById(R.id.apvAddress);
        ListView areas = (ListView) picker.getChildAt(1);
        shadowOf(areas).performItemClick(province);
        shadowOf(areas).performItemClick(0);
        shadowOf(areas).performItemClick(0);
        ((ViewGroup) picker).getChildAt(2).performClick();
    }
}

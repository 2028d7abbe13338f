package com.braberel.njk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.braberel.njk.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllScreensStartTest extends ServerTest {
    static Serializable bean(String type, String json) throws Exception {
        return (Serializable) new Gson().fromJson(json, Class.forName(type));
    }

    @Test
    public void all() throws Exception {
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), "1");
        save("access_token", "seed-token-1");
        String p = "com.braberel.njk.";
        Map<String, Object[]> screens = new LinkedHashMap<>();
        screens.put("view.Chaxun.Chaxunchazhenghao", new Object[]{"bianhao", "PD20080001", "name", "草甘膦"});
        screens.put("view.Chaxun.Chaxunfeiliaodetail", new Object[]{"data", bean(p + "bean.Feiliaobean", "{}")});
        screens.put("view.Chaxun.Chaxunfeilist", new Object[]{"name", "", "twoname", "", "zhenghao", "农肥"});
        screens.put("view.Chaxun.Chaxunyaodetail", new Object[]{"data", bean(p + "bean.Nongyaobean", "{}")});
        screens.put("view.Chaxun.Chaxunyaolist", new Object[]{"name", "", "twoname", "", "zhenghao", "PD"});
        screens.put("view.Shequxiangguan.ShequTiwenxiangqing", new Object[]{"TIWEN_ID", "9001"});
        screens.put("view.Shequxiangguan.Shequtiwen", new Object[]{});
        screens.put("view.Shequxiangguan.Shequyijianfankui", new Object[]{});
        screens.put("view.activity.GuideActivity", new Object[]{});
        screens.put("view.activity.ImageBucketChooseActivity", new Object[]{"can_add_image_size", 3});
        screens.put("view.activity.MainActivity", new Object[]{});
        screens.put("view.activity.MainTabActivity", new Object[]{"flag", 0});
        screens.put("view.activity.ZoneSearchActivity", new Object[]{"keyWord", "小麦"});
        screens.put("view.activity.live.CreateLiveRoomActivity", new Object[]{"liveId", "7001"});
        screens.put("view.activity.live.LiveAddPostActivity", new Object[]{"liveId", "7001", "liveRoomId", "7101"});
        screens.put("view.activity.live.LiveRoomInfoActivity", new Object[]{"data", bean(p + "bean.LiveRoomListBean$InformationBean$LiveBean", "{\"id\":7001,\"title\":\"小麦\"}")});
        screens.put("view.activity.live.LiveRoomListActivity", new Object[]{"del", 0, "liveId", "7001", "title", "小麦"});
        screens.put("view.activity.live.LivingPostDetailsActivity", new Object[]{"liveId", "7001", "liveRoomId", "7101", "livePostId", "7201", "title", "小麦", "crop", "冬小麦", "cropImg", "", "userName", "老王"});
        screens.put("view.activity.live.LivingRoomActivity", new Object[]{"liveId", "7001", "liveRoomId", "7101", "userId", "1", "title", "小麦"});
        screens.put("view.activity.live.MyLiveRoomActivity", new Object[]{});
        screens.put("view.article.ArticleSearchHistoryActivity", new Object[]{"type", 1, "keyWord", ""});
        screens.put("view.article.ArticleSearchResultActivity", new Object[]{"name", "小麦"});
        screens.put("view.dengluzhuce.Guanlianchuangxin", new Object[]{"data", bean(p + "utils.Wxuser", "{\"openid\":\"wx-new\",\"nickname\":\"微信用户\",\"unionid\":\"u1\"}")});
        screens.put("view.dengluzhuce.Guanlianwanchengzhuce", new Object[]{"data", bean(p + "utils.Wxuser", "{\"openid\":\"wx-new\",\"nickname\":\"微信用户\"}"), "phone", "13700000999"});
        screens.put("view.dengluzhuce.Guanlianxuanze", new Object[]{"data", bean(p + "utils.Wxuser", "{\"openid\":\"wx-new\",\"nickname\":\"微信用户\"}")});
        screens.put("view.dengluzhuce.Guanlianyiuoushoujihao", new Object[]{"data", bean(p + "utils.Wxuser", "{\"openid\":\"wx-new\",\"nickname\":\"微信用户\"}")});
        screens.put("view.dengluzhuce.LoginActivity", new Object[]{});
        screens.put("view.dengluzhuce.ModifyPwdActivity", new Object[]{});
        screens.put("view.dengluzhuce.RegisterActivity", new Object[]{});
        screens.put("view.dengluzhuce.Wanchengzhuce", new Object[]{"phone", "13700000998"});
        screens.put("view.expert.AdoptionListActivity", new Object[]{"userId", "1"});
        screens.put("view.expert.ApplyExpertFirstStepActivity", new Object[]{});
        screens.put("view.expert.ApplyExpertThreeStepActivity", new Object[]{"map", new HashMap<>(Map.of("crop", "玉米")), "bean", bean(p + "bean.ExpertBean", "{}")});
        screens.put("view.expert.ApplyExpertTwoStepActivity", new Object[]{"map", new HashMap<>(Map.of("crop", "玉米")), "bean", bean(p + "bean.ExpertBean", "{}")});
        screens.put("view.expert.AskMsgActivity", new Object[]{"userId", "1"});
        screens.put("view.expert.ExpertListActivity", new Object[]{});
        screens.put("view.expert.ZoneMsgActivity", new Object[]{});
        screens.put("view.mainquestionsearch.MainQuestionSearchHistoryActivity", new Object[]{"keyWord", ""});
        screens.put("view.mainquestionsearch.MainQuestionSearchResultActivity", new Object[]{"name", "番茄"});
        screens.put("view.mexiangguan.MeGerenxinxi", new Object[]{"data", bean(p + "bean.Gerenxinxi", "{}")});
        for (String edit : new String[]{"Nicheng", "Phone", "Qianming", "Wx"}) {
            screens.put("view.mexiangguan.MeGerenxinxiXg" + edit, new Object[]{"data", bean(p + "bean.Gerenxinxi", "{}")});
        }
        for (String plain : new String[]{"MeJfQianDao", "MeJfshangcheng", "Mechongzhimingxi", "Mechongzhixuanze", "Mejfhuoqu", "MejfshangchengDhjl",
                "Mejiguizetiaozhuan", "Mequanbudingdan", "Meszxiugaimima", "Meszyjfk", "Mewodaizhifudingdan", "Mewodeguanzhu", "Mewodejifenrenwu",
                "Mewodeshezhi", "Mewodetiwen", "Mewodexiaoxi", "Mewodeyue", "Mewokanguode", "Meyouhuiquan", "Meyuemingxi", "Mezhangdan"}) {
            screens.put("view.mexiangguan." + plain, new Object[]{});
        }
        screens.put("view.mexiangguan.MeJfshangchengDetail", new Object[]{"data", bean(p + "bean.Jfshopbean$IntegralEntitiesBean", "{\"integralGoodsId\":301}")});
        screens.put("view.mexiangguan.Mechongzhimxdetail", new Object[]{"data", bean(p + "bean.Yemingxi", "{}")});
        screens.put("view.mexiangguan.Mechongzhizhifu", new Object[]{"fangshi", "1", "orderMoney", "50"});
        screens.put("view.mexiangguan.Medingdanxiangqing", new Object[]{"data", bean(p + "bean.Medingdan", "{}")});
        screens.put("view.mexiangguan.Meqitarenguanzhu", new Object[]{"userId", "2"});
        screens.put("view.mexiangguan.Meqitarentiwen", new Object[]{"userId", "2"});
        screens.put("view.mexiangguan.Meqitarenxinxi", new Object[]{"userId", "2", "nickName", "果园小李", "userImg", "", "labelName", "", "expertStatus", 0});
        screens.put("view.mexiangguan.Mezhangdandetail", new Object[]{"orderNumber", "D202403208001"});
        screens.put("view.mexiangguan.Mezhangdanzfdetail", new Object[]{"orderNumber", "R20240318001"});
        screens.put("view.pests.CropTypeListActivity", new Object[]{"cropId", 12L});
        screens.put("view.pests.PestsDetailsActivity", new Object[]{"details", bean(p + "bean.PestsGalleryBean$InformationBean$ListBean", "{\"galleryName\":\"玉米大斑病\"}")});
        screens.put("view.pests.PestsGalleryActivity", new Object[]{"cropId", 12L, "cropName", "玉米"});
        screens.put("view.pests.PestsSearchResultActivity", new Object[]{"name", "玉米"});
        screens.put("view.rank.AskRankActivity", new Object[]{"startTime", "2024-01-01", "endTime", "2030-01-01"});
        screens.put("view.shopxiangguan.Keyongyhq", new Object[]{"orderInfoId", "8002"});
        screens.put("view.shopxiangguan.Shenqingvip", new Object[]{"goodid", "102"});
        screens.put("view.shopxiangguan.ShopGouwuche", new Object[]{});
        screens.put("view.shopxiangguan.Shopadddz", new Object[]{});
        screens.put("view.shopxiangguan.Shopfatie", new Object[]{"goods_id", "102"});
        screens.put("view.shopxiangguan.Shophunhezhifu", new Object[]{"data", bean(p + "bean.Tijiaodingdan", "{}")});
        screens.put("view.shopxiangguan.Shopitemdetail", new Object[]{"goodid", "102"});
        screens.put("view.shopxiangguan.Shopshdizhi", new Object[]{"id", "1"});
        screens.put("view.shopxiangguan.Shopsousuo", new Object[]{});
        screens.put("view.shopxiangguan.Shopyanjiushe", new Object[]{"goodsid", "102", "PRODUCT_NAME", "平衡型水溶肥"});
        screens.put("view.shopxiangguan.Shopyjsxiangqing", new Object[]{"ResearchId", "9602", "researchStatus", 1, "productName", "平衡型水溶肥"});
        screens.put("view.shopxiangguan.Shopzhifuactivity", new Object[]{"orderInfoId", "8002", "orderNumber", "D202404018002"});
        screens.put("view.shopxiangguan.Shopzhifuchenggong", new Object[]{"orderNum", "D202403208001", "realityMoney", "66.50"});
        screens.put("view.shopxiangguan.Xiugaidizhi", new Object[]{"id", "1", "name", "老王", "phone", "13800000001", "sheng", "河北省", "shi", "石家庄市", "xian", "长安区", "xiangxi", "中山路1号", "defaultAddress", "1"});
        StringBuilder failed = new StringBuilder();
        for (Map.Entry<String, Object[]> screen : screens.entrySet()) {
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), p + screen.getKey()));
            Object[] extras = screen.getValue();
            for (int i = 0; i < extras.length; i += 2) {
                Object v = extras[i + 1];
                if (v instanceof String) intent.putExtra((String) extras[i], (String) v);
                else if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
                else if (v instanceof Long) intent.putExtra((String) extras[i], (Long) v);
                else intent.putExtra((String) extras[i], (Serializable) v);
            }
            try {
                Class<? extends Activity> type = Class.forName(p + screen.getKey()).asSubclass(Activity.class);
                Robolectric.buildActivity(type, intent).setup().get();
                for (int i = 0; i < 30; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(30);
                    if (i % 10 == 9) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                System.out.println("STARTOK " + screen.getKey());
            } catch (Throwable e) {
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                StackTraceElement at = null;
                for (StackTraceElement el : root.getStackTrace()) if (el.getClassName().startsWith("com.braberel")) { at = el; break; }
                failed.append("STARTFAIL ").append(screen.getKey()).append(": ").append(root).append(" at ").append(at).append('\n');
                e.printStackTrace();
            }
        }
        System.out.println(failed);
    }
}

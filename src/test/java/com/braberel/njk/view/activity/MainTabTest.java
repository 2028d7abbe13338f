/*
 * Robolectric tests of the main tab screen and the older MainActivity, run against the test
 * server. The local login inserts a new user at a chosen vip level and stores its id and level in
 * shared preferences; tab builds the main activity and selects a bottom navigation item. Each test
 * then waits for that tab's views to appear before acting on them. The tests seed the store, act
 * through the views, and check the rows written back: login and popup counts, search history, and
 * the expert application and customer service paths.
 */
package com.braberel.njk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.Chaxun.Chaxunchazhenghao;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.expert.ApplyExpertFirstStepActivity;
import com.braberel.njk.view.mexiangguan.Mewodekefu;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import njkserver.Reply;

import static android.os.Looper.getMainLooper;
import static com.braberel.njk.activity.integral.PointsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old B main tabs: home (banners, goods by zone, cart count, the login count, the pop-up), the community
 * tab's question search, the certificate tab, and the mine tab's expert application check and customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest extends ServerTest {

    /**
     * Inserts a new user and reads its generated id back from the insert result, then stores the
     * id and the vip level as strings where the screens read them.
     */
    private Map<String, Object> login(int vip) {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "主页用户", "vipLevel", vip));
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        SharedPreferencesUtil.setVip(RuntimeEnvironment.getApplication(), String.valueOf(vip));
        return user;
    }

    /**
     * Public static so other tests can open the main screen on a given tab.
     */
    public static MainTabActivity tab(int item) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        return main;
    }

    @Test
    public void homeShowsTheZonesGoodsAndTheCartCountAndCountsTheLogin() throws Exception {
        Map<String, Object> user = login(1);
        // The cart row is added straight to the table list with its id given here, rather than
        // through insert.
        server.store().table("carts").add(Reply.map("cartGoodsId", 9901, "userId", user.get("userId"), "goodsId", 101));
        server.store().insert("goodsZones", "goodsZoneId", Reply.map("goodsZoneName", "新品专区", "openFlag", 1));
        // The zone is looked up after the insert to get its generated id, which the new goods row
        // uses as its zoneId.
        Map<String, Object> zone = server.store().find("goodsZones", "goodsZoneName", "新品专区");
        server.store().insert("goods", "goodsId", Reply.map("goodsName", "新肥", "zoneId", zone.get("goodsZoneId"), "bigImg", 0, "mainImg", ""));
        MainTabActivity main = tab(R.id.homeFragment);
        // tv_gwcnum may not exist until the home fragment is inflated, hence the null check first;
        // one cart row shows as 1.
        until(() -> main.findViewById(R.id.tv_gwcnum) != null && "1".equals(text(main, R.id.tv_gwcnum)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_gwcnum).getVisibility());
        RecyclerView goods = main.findViewById(R.id.swipe_target);
        until(() -> goods.getAdapter().getItemCount() > 3);
        // The new zone is expected in the last row of the home list.
        assertEquals("新品专区", text(row(goods, goods.getAdapter().getItemCount() - 1), R.id.tv_name));
        // Opening home must record exactly one userLogins row for the new user.
        until(() -> server.store().where("userLogins", "userId", user.get("userId")).size() == 1);
        // the top goods post pops up once a day; opening it counts as taking part
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_tiaotiao).performClick();
        next(main, Shopyjsxiangqing.class);
        until(() -> server.store().where("researchActives", "userId", user.get("userId")).size() == 1);
    }

    @Test
    public void closingTheSecondPopUpCountsForItsOwnPost() throws Exception {
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), "04229e34ad47412ea911be9319ca8bfb");
        List<Map<String, Object>> posts = server.store().table("researches");
        // Every post is unpinned, then only the first two are pinned: the first with no cover
        // image and the second with one, so the popup is expected to be the second post's.
        posts.forEach(research -> research.put("topStatus", 0));
        posts.get(0).putAll(Reply.map("topStatus", 1, "coverImgList", List.of()));
        posts.get(1).putAll(Reply.map("topStatus", 1, "coverImgList", List.of("static/a501.png")));
        tab(R.id.homeFragment);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_guanbi).performClick();
        until(() -> !server.store().table("researchActives").isEmpty());
        // The researchActives row holds the research id as a string, hence String.valueOf on the
        // post's id.
        assertEquals(String.valueOf(posts.get(1).get("researchId")), server.store().table("researchActives").get(0).get("researchId"));
    }

    @Test
    public void theQuestionSearchFindsANewQuestionAndKeepsItInTheHistory() throws Exception {
        Map<String, Object> user = login(0);
        // The new ask contains the search word, so it must come back as the first result.
        server.store().insert("asks", "askId", Reply.map("userId", 2, "userNickName", "果园小李", "askAreaId", "32", "askAreaName", "葡萄",
                "askContent", "葡萄裂果怎么预防？", "createTime", "2024-06-01 08:00:00"));
        MainTabActivity main = tab(R.id.fastFragment);
        until(() -> main.findViewById(R.id.tv_zone_search) != null);
        click(main, R.id.tv_zone_search);
        ZoneSearchActivity search = next(main, ZoneSearchActivity.class);
        click(search, R.id.tv_search);
        // An empty search must only toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("裂果");
        shadowOf(getMainLooper()).idle();
        click(search, R.id.tv_search);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        until(() -> results.getAdapter().getItemCount() > 0);
        assertEquals("葡萄裂果怎么预防？", text(row(results, 0), R.id.tv_content));
        row(results, 0).performClick();
        next(search, ShequTiwenxiangqing.class);
        // Opening a result must write exactly one searchHistories row for the user.
        until(() -> server.store().where("searchHistories", "userId", user.get("userId")).size() == 1);
    }

    @Test
    public void theCertificateTabOpensThePesticideQuery() throws Exception {
        login(0);
        MainTabActivity main = tab(R.id.postFragment);
        until(() -> main.findViewById(R.id.iv_nongyao) != null);
        click(main, R.id.iv_nongyao);
        // The pesticide icon opens the query screen with bianhao set to "1".
        assertEquals("1", started(main, Chaxunchazhenghao.class).getStringExtra("bianhao"));
    }

    @Test
    public void mineShowsTheUserAndSendsOneWithoutAnApplicationToApply() throws Exception {
        login(0);
        MainTabActivity main = tab(R.id.myFragment);
        until(() -> main.findViewById(R.id.tv_nicheng) != null && "主页用户".equals(text(main, R.id.tv_nicheng)));
        click(main, R.id.ll_apply_expert);
        // A new user has no expert application, so the tap must start the first application step.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, ApplyExpertFirstStepActivity.class);
        // 我的客服 shows the user's service person from the server; a tap on the phone dials it
        Map<String, Object> person = server.store().table("chargePersons").get(0);
        click(main, R.id.ll_kefu);
        Mewodekefu service = next(main, Mewodekefu.class);
        until(() -> person.get("name").equals(text(service, R.id.tv_name)) && person.get("phone").equals(text(service, R.id.tv_phone)));
        click(service, R.id.tv_phone);
        Intent dial = shadowOf(service).getNextStartedActivity();
        // The phone tap starts a dial intent with a tel: URI for that number rather than calling
        // directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + person.get("phone"), dial.getDataString());
    }

    @Test
    public void eachTabButtonOfTheOldMainScreenShowsItsPage() throws Exception {
        login(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] tabs = {main.rbNavigation1, main.rbNavigation2, main.rbNavigation3, main.rbNavigation4};
        // Buttons are tapped from last to first so that each tap changes the page, ending back at
        // page 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tabs[i].performClick();
            assertEquals(i, main.vpActivityMain.getCurrentItem());
        }
    }

    @Test
    public void theOldMainScreensEndTheirInitThreadWhenDestroyed() throws Exception {
        login(0);
        for (Class<? extends Activity> screen : List.of(MainActivity.class, MainTabActivity.class)) {
            // For each screen, the threads nested in that screen's class are recorded before
            // create. After create, a new one must be waiting, and after destroy none beyond that
            // record may remain.
            Set<Thread> before = workers(screen);
            ActivityController<? extends Activity> main = Robolectric.buildActivity(screen).create();
            until(() -> workers(screen).stream().anyMatch(t -> !before.contains(t) && t.getState() == Thread.State.WAITING));
            main.destroy();
            until(() -> before.containsAll(workers(screen)));
        }
    }

    /**
     * Picks live threads whose class is declared inside the screen class, such as an inner or
     * anonymous Thread subclass.
     */
    private static Set<Thread> workers(Class<?> screen) {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getEnclosingClass() == screen).collect(Collectors.toSet());
    }
}

/*
 * Tests the pest gallery and the search history and result screens against the ServerTest store.
 * The gallery test checks the crop shown by default, then hands a CropTypeListActivity result back
 * and expects the list to switch to that crop's pests. shows is the wait for a given pest name in
 * the first row. The search test runs a query and opens the first hit. It then checks that a
 * searchHistories row is written and is shown when the history screen is built again.
 */
package com.braberel.njk.view.mainquestionsearch;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.pests.CropTypeListActivity;
import com.braberel.njk.view.pests.PestsDetailsActivity;
import com.braberel.njk.view.pests.PestsGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static com.braberel.njk.activity.integral.PointsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pest gallery by crop, and the community search (questions, articles, pests) with its history.
 */
@RunWith(RobolectricTestRunner.class)
public class GallerySearchTest extends ServerTest {

    /**
     * Waits until the gallery's list begins with that pest.
     */
    private static void shows(PestsGalleryActivity gallery, String pest) throws InterruptedException {
        until(() -> {
            // The list is looked up on each poll; a missing list, a missing adapter or an empty
            // adapter keeps waiting rather than failing.
            RecyclerView rows = gallery.findViewById(R.id.recyclerView);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                    && pest.equals(text(row(rows, 0), R.id.tv_pests_name));
        });
    }

    @Test
    public void theGalleryShowsTheFirstCropsPestsThenTheChosenCrops() throws Exception {
        // Seeds a pest under cropId 32, the crop the result below hands back.
        server.store().insert("pests", "galleryId", Reply.map("galleryName", "葡萄白腐病", "cropId", "32", "cropName", "葡萄",
                "synopsis", "果穗腐烂。", "bannerImgs", List.of(), "harmImgs", List.of()));
        PestsGalleryActivity gallery = Robolectric.buildActivity(PestsGalleryActivity.class).setup().get();
        until(() -> "小麦".equals(text(gallery, R.id.tv_type_name)));
        shows(gallery, "小麦条锈病");
        click(gallery, R.id.ll_type);
        Intent choose = started(gallery, CropTypeListActivity.class);
        // Delivers the choice as the crop list would: RESULT_OK with cropId as the long 32 and
        // cropName 葡萄.
        shadowOf(gallery).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("cropId", 32L).putExtra("cropName", "葡萄"));
        // The crop name updates at once, while the new list is awaited through shows.
        assertEquals("葡萄", text(gallery, R.id.tv_type_name));
        shows(gallery, "葡萄白腐病");
    }

    @Test
    public void aSearchedPestOpensAndItsNameIsKeptInTheHistory() throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "搜索者"));
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        MainQuestionSearchHistoryActivity history = Robolectric.buildActivity(MainQuestionSearchHistoryActivity.class).setup().get();
        ((EditText) history.findViewById(R.id.et_search)).setText("条锈");
        click(history, R.id.tv_search);
        MainQuestionSearchResultActivity results = next(history, MainQuestionSearchResultActivity.class);
        RecyclerView rows = results.findViewById(R.id.recyclerView);
        // More than one result is awaited, though only row 0, the pest, is checked.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        assertEquals("小麦条锈病", text(row(rows, 0), R.id.tv_pests_name));
        row(rows, 0).performClick();
        next(results, PestsDetailsActivity.class);
        // Opening the pest writes exactly one history row for this user.
        until(() -> server.store().where("searchHistories", "userId", user.get("userId")).size() == 1);
        MainQuestionSearchHistoryActivity again = Robolectric.buildActivity(MainQuestionSearchHistoryActivity.class).setup().get();
        RecyclerView kept = again.findViewById(R.id.recyclerView);
        until(() -> kept.getAdapter().getItemCount() > 0);
        // The kept entry is the pest's full name, not the typed 条锈.
        assertEquals("小麦条锈病", text(row(kept, 0), R.id.tv_search_msg));
    }
}

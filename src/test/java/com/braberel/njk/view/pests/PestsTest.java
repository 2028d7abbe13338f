/*
 * Exercises the pest screens with Robolectric: the crop picker's result, a search that opens a
 * pest's details and counts a browse, and result paging after the search box is cleared. Pests are
 * inserted into the server store before the screens load them, and rows are read with
 * PointsTest.row.
 */
package com.braberel.njk.view.pests;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static com.braberel.njk.activity.integral.PointsTest.row;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pest gallery: choosing a crop, and a searched pest's details.
 */
@RunWith(RobolectricTestRunner.class)
public class PestsTest extends ServerTest {

    @Test
    public void theChosenCropGoesBack() throws Exception {
        CropTypeListActivity crops = Robolectric.buildActivity(CropTypeListActivity.class).setup().get();
        RecyclerView rows = crops.findViewById(R.id.recyclerView);
        // The adapter may be null until the crop list arrives, so the wait checks it before
        // counting.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Pressing OK with no crop chosen must give a toast instead of a result.
        click(crops, R.id.btn_ok);
        assertEquals("请选择作物", ShadowToast.getTextOfLatestToast());
        // Running the main looper here lets the row tap and the second OK tap that follow be
        // taken.
        shadowOf(getMainLooper()).idle();
        // Row 2 is the crop whose id 12 must come back as a long extra, hence 12L.
        assertEquals("玉米", text(row(rows, 2), R.id.tv_crop_name));
        row(rows, 2).performClick();
        click(crops, R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(crops).getResultCode());
        assertEquals(12L, shadowOf(crops).getResultIntent().getLongExtra("cropId", 0));
        // ButterKnife takes clicks again once the main looper has run
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aSearchedPestOpensWithItsDetails() throws Exception {
        // The returned map is read again at the end, so it is expected to be the stored row that
        // the server updates; virtualBrowseNum starts at 5.
        Map<String, Object> pest = server.store().insert("pests", "galleryId", Reply.map("galleryName", "玉米大斑病", "cropId", "12",
                "cropName", "玉米", "synopsis", "叶片出现长梭形大斑。", "discern", "病斑中央灰褐色。", "chemistryControl", "喷吡唑醚菌酯。",
                "bannerImgs", List.of("files/p.png"), "harmImgs", List.of(), "virtualBrowseNum", 5));
        // The search term is only part of the pest name, so results must match on a substring.
        PestsSearchResultActivity results = Robolectric.buildActivity(PestsSearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PestsSearchResultActivity.class).putExtra("name", "大斑")).setup().get();
        RecyclerView rows = results.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("玉米大斑病", text(row(rows, 0), R.id.tv_pests_name));
        row(rows, 0).performClick();
        PestsDetailsActivity details = next(results, PestsDetailsActivity.class);
        // The detail title is the crop name followed by the pest name, joined with no space.
        assertEquals("玉米玉米大斑病", text(details, R.id.tv_top_title));
        assertEquals("病斑中央灰褐色。", text(details, R.id.tv_key_points));
        // Opening the details should raise the browse count by one, 5 to 6, held as an Integer.
        until(() -> Integer.valueOf(6).equals(pest.get("virtualBrowseNum")));
    }

    @Test
    public void aClearedBoxStillLoadsTheSearchsNextPage() throws Exception {
        // Eleven matches fill a first page with one left over for the next page.
        for (int i = 1; i <= 11; i++) {
            server.store().insert("pests", "galleryId", Reply.map("galleryName", "玉米锈斑病" + i, "cropId", "12", "cropName", "玉米",
                    "synopsis", "", "bannerImgs", List.of(), "harmImgs", List.of(), "virtualBrowseNum", 0));
        }
        PestsSearchResultActivity results = Robolectric.buildActivity(PestsSearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PestsSearchResultActivity.class).putExtra("name", "锈斑病")).setup().get();
        RecyclerView rows = results.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() > 10);
        // The box is cleared after the first page arrives. Laying out row 10 then reaches the
        // list's end, and the next page must still follow the original search, so item 10 is the
        // 11th pest.
        results.findViewById(R.id.iv_cancel).performClick();
        row(rows, 10);
        until(() -> rows.getAdapter().getItemCount() > 11);
        assertEquals("玉米锈斑病11", text(row(rows, 10), R.id.tv_pests_name));
    }
}

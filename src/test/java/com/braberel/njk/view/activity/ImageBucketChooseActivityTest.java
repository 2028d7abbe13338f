/*
 * Tests the two-step picture picker against a fake MediaStore provider. The album list groups the
 * provider's rows by album name, picking an album opens its picture grid, and the chosen picture
 * comes back through both screens' results, which the test passes on by hand.
 */
package com.braberel.njk.view.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.ralvotro.multiphotopicker.view.ImageChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picture picker: the device's albums, then an album's pictures; the chosen ones go back to
 * the screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBucketChooseActivityTest extends ServerTest {

    /** The device's pictures, as MediaStore answers for them. */
    public static class Pictures extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns the same three rows for any query and assumes the projection has exactly two
            // columns, path then album name, since MatrixCursor rejects rows of another length.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/1.jpg", "Camera"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/2.jpg", "Camera"});
            cursor.addRow(new Object[]{"/sdcard/Pictures/field.jpg", "Pictures"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsTheDevicesPicturesAndHandsBackTheChosenOnes() {
        // Registers the fake under MediaStore's authority so the activity's queries reach it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Pictures());
        ActivityController<ImageBucketChooseActivity> albums = Robolectric.buildActivity(ImageBucketChooseActivity.class,
                new Intent().putExtra("can_add_image_size", 3)).setup();
        ListView list = albums.get().findViewById(R.id.listview);
        // Two albums are expected: Camera with two pictures and Pictures with one.
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        // The album screen starts the grid for a result, and its intent carries the album name.
        Intent opened = shadowOf(albums.get()).getNextStartedActivityForResult().intent;
        assertEquals("Camera", opened.getStringExtra("buck_name"));
        ImageChooseActivity pictures = Robolectric.buildActivity(ImageChooseActivity.class, opened).setup().get();
        GridView grid = pictures.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        pictures.findViewById(R.id.dock_right_tv).performClick();
        // dock_right_tv confirms the choice, and the grid finishes with result code 200.
        assertEquals(200, shadowOf(pictures).getResultCode());

        // The grid's result is passed back by hand because the two activities were built
        // separately; the album screen then finishes with 500 and the chosen list.
        shadowOf(albums.get()).receiveResult(opened, 200, shadowOf(pictures).getResultIntent());
        assertEquals(500, shadowOf(albums.get()).getResultCode());
        List<ImageItem> chosen = (List<ImageItem>) shadowOf(albums.get()).getResultIntent().getSerializableExtra("image_list");
        assertEquals(1, chosen.size());
        // Item 0 of the grid is expected to be 2.jpg, so the grid lists the album's pictures in
        // the reverse of the provider's order.
        assertEquals("/sdcard/DCIM/Camera/2.jpg", chosen.get(0).sourcePath);
    }
}

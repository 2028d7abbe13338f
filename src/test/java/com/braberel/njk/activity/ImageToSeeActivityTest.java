package com.braberel.njk.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The picture viewer shows the pictures a screen hands it in Common (the screens on ApiManager set
 * the same lists there), from the one it chose.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageToSeeActivityTest extends ServerTest {
    @Test
    public void showsThePicturesItIsGiven() {
        Common.imageToSeeList.clear();
        Common.imageToSeeList.addAll(Arrays.asList(server.baseUrl() + "files/a.jpg", server.baseUrl() + "files/b.jpg"));
        Common.selectIndex = 1;
        ImageToSeeActivity viewer = Robolectric.buildActivity(ImageToSeeActivity.class).setup().get();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.mViewPager)).getAdapter().getCount());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.imagetosee_tv_page)).getText().toString());
        assertEquals("返回", ((TextView) viewer.findViewById(R.id.imagetosee_tv_save)).getText().toString());
    }
}

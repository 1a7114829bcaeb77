package com.soltano.quickshake;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.adapter.BannerPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** The code names these resources by number: aapt must keep them there. */
    @Test
    public void numbersInTheCodeStayOnTheirResources() {
        assertEquals(2130968631, R.layout.activity_register);
        assertEquals(2130968633, R.layout.activity_setting);
        assertEquals(2131558501, R.id.layout_back);
        assertEquals(2131558823, R.id.shake_image);
        assertEquals(2130903047, R.mipmap.avatar);
        assertEquals(2130837572, R.drawable.drawer_down_button);
        assertEquals(2131492941, R.color.verify_normal);
        assertEquals(2131099648, R.raw.shake);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("提示", context.getString(2131165280));
    }

    @Test
    public void bannerPagerShowsItsViews() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TextView page = new TextView(context);
            page.setText("page " + i);
            pages.add(page);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new BannerPagerAdapter(pages, activity));
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(pager, pages.get(0).getParent());
        pager.setCurrentItem(2, false);
        assertEquals(pager, pages.get(2).getParent());
    }
}

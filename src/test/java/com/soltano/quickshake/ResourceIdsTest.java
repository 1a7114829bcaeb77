/*
 * Pins generated resource constants to fixed integers and checks that one raw string id still
 * resolves, so code that names resources by number keeps reaching the same ones.
 */
package com.soltano.quickshake;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** The app was built with these resources at these numbers: aapt must keep them there. */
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
        // The string is looked up by its raw number, not through R, so this checks what the number
        // resolves to at run time.
        assertEquals("提示", context.getString(2131165280));
    }
}

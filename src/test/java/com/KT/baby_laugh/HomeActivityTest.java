/*
 * Smoke test that the home screen starts under Robolectric, without the server rule or the reset
 * from AppTest, and shows a Start button.
 */
package com.KT.baby_laugh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import com.KT.baby_laugh.activties.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsAndShowsItsButtons() {
        // setup() runs create, start and resume, so the layout is in place before the lookup.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Button start = activity.findViewById(R.id.btn_start);
        assertNotNull(start);
        assertEquals("Start", start.getText().toString());
    }
}

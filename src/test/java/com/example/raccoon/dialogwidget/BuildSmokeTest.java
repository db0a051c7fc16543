package com.example.raccoon.dialogwidget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RandomRange;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void runsUnderRobolectric() {
        assertEquals("com.example.raccoon.dialogwidget", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Integer.valueOf(3), new RandomRange("{\"a\":3}").get("a", int.class, 0));
    }
}

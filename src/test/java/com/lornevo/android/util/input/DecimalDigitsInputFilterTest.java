/*
 * Checks DecimalDigitsInputFilter with a scale of 2 under Robolectric, by appending typed text at
 * the end of existing field text and reading back what the filter lets through.
 */
package com.lornevo.android.util.input;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The amount fields' filter: at most N digits after the point and a single point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalDigitsInputFilterTest {
    private final DecimalDigitsInputFilter twoDigits = new DecimalDigitsInputFilter(2);

    @Test
    public void keepsDigitsUpToTheScaleAndRefusesMore() {
        // Accepted input comes back as the typed text and refused input as an empty string, so a
        // third decimal digit, a second point or a leading point all give "".
        assertEquals("3", type("1.2", "3"));
        assertEquals("", type("1.23", "4"));
        assertEquals("9", type("12", "9"));
        assertEquals("", type("", "."));
        assertEquals("", type("1.5", "."));
        assertEquals(".", type("15", "."));
    }

    /**
     * dstart and dend both equal the current length, so every case is an append; a null result
     * would throw here.
     */
    private String type(String current, String typed) {
        return twoDigits.filter(typed, 0, typed.length(), new SpannedString(current), current.length(),
                current.length()).toString();
    }
}

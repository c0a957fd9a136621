/*
 * Drives a 600 px pattern lock with synthetic touch events aimed at the centres of its child
 * cells. A listener records every pattern passed to validatePattern. One test drags across cells
 * 0, 2 and 5, expecting the skipped cell 1 to be filled in and a return to cell 2 not to add it
 * twice. The other rejects the first pattern and checks that the next drag records only its own
 * cells.
 */
package com.lornevo.android.presentation.widgets.patternLock;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pattern lock: a drag selects the cells it crosses, filling in a skipped middle cell, and a new drag
 * right after a rejected pattern starts from none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternLockViewTest {
    @Test
    public void dragAcrossTheTopRowAndDownSelectsEachCellInOrder() {
        List<ArrayList<Integer>> validated = new ArrayList<>();
        PatternLockView view = laidOut(validated, 0);

        touch(view, MotionEvent.ACTION_DOWN, center(view, 0));
        touch(view, MotionEvent.ACTION_MOVE, center(view, 2));
        touch(view, MotionEvent.ACTION_MOVE, center(view, 5));
        touch(view, MotionEvent.ACTION_MOVE, center(view, 2));
        // Lifting at 5 ends the drag, which is when the pattern reaches validatePattern.
        touch(view, MotionEvent.ACTION_UP, center(view, 5));

        // Exactly one pattern is validated. Cell 1 is filled in between 0 and 2, and moving back
        // onto 2 adds nothing because 2 is already selected.
        assertEquals(Arrays.asList(Arrays.asList(0, 1, 2, 5)), validated);
    }

    @Test
    public void aPatternDrawnRightAfterARejectedOneStartsClean() {
        List<ArrayList<Integer>> validated = new ArrayList<>();
        // With rejected = 1, the first pattern validated is refused.
        PatternLockView view = laidOut(validated, 1);

        touch(view, MotionEvent.ACTION_DOWN, center(view, 0));
        touch(view, MotionEvent.ACTION_MOVE, center(view, 1));
        touch(view, MotionEvent.ACTION_UP, center(view, 1));
        // A new touch starts right after the rejected pattern's release. If the old selection
        // survived, the second list would read [0, 1, 6, 7].
        touch(view, MotionEvent.ACTION_DOWN, center(view, 6));
        touch(view, MotionEvent.ACTION_MOVE, center(view, 7));
        touch(view, MotionEvent.ACTION_UP, center(view, 7));

        assertEquals(Arrays.asList(Arrays.asList(0, 1), Arrays.asList(6, 7)), validated);
    }

    /** A 600 px pattern lock that records each pattern it validates and rejects the first {@code rejected} of them. */
    private static PatternLockView laidOut(List<ArrayList<Integer>> validated, int rejected) {
        PatternLockView view = new PatternLockView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // Exact 600 px measure and layout give the cells real bounds for center() to read;
        // unlaid-out cells would all sit at 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        view.setOnPatternListener(new PatternLockView.PatternListener() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternComplete(ArrayList<Integer> selectedIds) {
            }

            @Override
            public boolean validatePattern(ArrayList<Integer> selectedIds) {
                // A copy is stored, so later changes to the list passed in cannot alter the
                // recorded pattern.
                validated.add(new ArrayList<>(selectedIds));
                // The first call that returns true is the one where size first exceeds rejected.
                // With rejected = 1, the first call (size 1) returns false and the second (size 2)
                // returns true; with rejected = 0, every call returns true.
                return validated.size() > rejected;
            }
        });
        return view;
    }

    private static Point center(PatternLockView view, int index) {
        View cell = view.getChildAt(index);
        // Cell bounds are relative to the lock view. Because the view is laid out at (0, 0), these
        // points are also the view's own touch coordinates.
        return new Point(cell.getLeft() + cell.getWidth() / 2, cell.getTop() + cell.getHeight() / 2);
    }

    private static void touch(View view, int action, Point at) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are equal and the meta state is 0. The event goes straight
        // to onTouchEvent, bypassing dispatchTouchEvent.
        MotionEvent event = MotionEvent.obtain(now, now, action, at.x, at.y, 0);
        view.onTouchEvent(event);
        // recycle() returns the obtained event to MotionEvent's pool once the view has handled it.
        event.recycle();
    }
}

/*
 * Tests MainMenu's timed reveal and the path from each mode button through Explain to a game. Each
 * button starts Explain with a "count" extra, Explain is rebuilt from that same intent, and a
 * touch on its picture makes it finish and start the game chosen by that count.
 */
package com.nornetec.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu opens, and each mode button leads through Explain to its game. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static MainMenu openMenu() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Straight after setup the mode buttons are hidden.
        assertEquals(View.INVISIBLE, menu.modeButton1.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // At 2 s the card layout has appeared, but the second mode button has not.
        assertEquals(View.VISIBLE, menu.cardLayout.getVisibility());
        assertEquals(View.INVISIBLE, menu.modeButton2.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // By 4.5 s in total both mode buttons are shown and clickable.
        assertEquals(View.VISIBLE, menu.modeButton1.getVisibility());
        assertEquals(View.VISIBLE, menu.modeButton2.getVisibility());
        return menu;
    }

    /** Clicks a mode button and touches Explain's picture; returns what Explain started. */
    private static Intent enterMode(View button, int count) {
        // The button's context is the menu activity itself, whose shadow records the activity it
        // starts.
        MainMenu menu = (MainMenu) button.getContext();
        assertTrue(button.performClick());
        Intent toExplain = shadowOf(menu).getNextStartedActivity();
        assertEquals(Explain.class.getName(), toExplain.getComponent().getClassName());
        assertEquals(count, toExplain.getExtras().getInt("count"));

        // Explain is built from the captured intent, so it sees the same "count" extra the menu
        // put in.
        Explain explain = Robolectric.buildActivity(Explain.class, toExplain).setup().get();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10,10) on the picture is enough to leave Explain.
        explain.findViewById(R.id.imageView1).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(explain.isFinishing());
        return shadowOf(explain).getNextStartedActivity();
    }

    @Test
    public void modeButtonsLeadThroughExplainToEachGame() {
        MainMenu menu = openMenu();
        // Count 1 leads to GameMain and count 2 to SecondGame.
        assertEquals(GameMain.class.getName(),
                enterMode(menu.modeButton1, 1).getComponent().getClassName());
        assertEquals(SecondGame.class.getName(),
                enterMode(menu.modeButton2, 2).getComponent().getClassName());
    }
}

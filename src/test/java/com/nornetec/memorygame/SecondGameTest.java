/*
 * Robolectric tests that drive SecondGame by stepping its main looper's clock. Shown cards and
 * answer slots sit in 8-column grids, and each shown card's tag holds its kind, so the tests
 * rebuild the sequence by tapping the six control buttons indexed by kind. The best score is kept
 * in the "session" preferences as a String under "bestscore".
 */
package com.nornetec.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** SecondGame started as Explain starts it, its sequence read from the cards' tags. */
@RunWith(RobolectricTestRunner.class)
public class SecondGameTest {
    private SecondGame game;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int face(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void tap(View view) {
        assertTrue(view.isEnabled());
        view.performClick();
    }

    private ImageView card(int i) {
        // Position i maps to row i / 8 and column i % 8, e.g. position 10 is row 1, column 2.
        return game.cardImages[i / 8][i % 8];
    }

    private View slot(int i) {
        return game.cardButtons[i / 8][i % 8];
    }

    private int shownKind(int i) {
        return (Integer) card(i).getTag();
    }

    /** Starts the game and waits until its 3-card sequence is shown, turned and answerable. */
    private void startRound() {
        game = Robolectric.buildActivity(SecondGame.class).setup().get();
        // The first round shows its cards for the first stretch, and by 6 s they are turned and
        // the control buttons are enabled.
        idle(6000);
    }

    /** Picks the given kinds with the crystal buttons, in order. */
    private void pick(int... kinds) {
        for (int kind : kinds) {
            tap(game.controlButtons[kind]);
        }
    }

    @Test
    public void roundShowsTheSequenceThenPicksFillTheSlots() {
        game = Robolectric.buildActivity(SecondGame.class).setup().get();
        // At 2 s the three cards are face up and the picks are still disabled.
        idle(2000);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, card(i).getVisibility());
            assertEquals(CrystalDrawables.getCrystalDrawable(shownKind(i)), face(card(i)));
        }
        assertEquals(View.INVISIBLE, card(3).getVisibility());
        assertFalse(game.controlButtons[0].isEnabled());

        // By 6 s in total the cards show the board's back and all six control buttons take clicks.
        idle(4000);
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.bord, face(card(i)));
        }
        for (int i = 0; i < 6; i++) {
            assertTrue(game.controlButtons[i].isEnabled());
        }
        View confirm = game.findViewById(R.id.confirm);
        assertEquals(View.INVISIBLE, confirm.getVisibility());

        // Each pick fills the next empty slot and stores the picked kind in its tag. An unfilled
        // slot stays invisible.
        pick(4, 5);
        assertEquals(4, (int) (Integer) slot(0).getTag());
        assertEquals(5, (int) (Integer) slot(1).getTag());
        assertEquals(View.INVISIBLE, slot(2).getVisibility());
        pick(1);
        // Confirm appears only once every slot of the sequence is filled.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertTrue(confirm.isEnabled());

        // Tapping a filled slot empties it and hides confirm again. The next pick refills that
        // first empty slot.
        tap(slot(0));
        assertEquals(View.INVISIBLE, slot(0).getVisibility());
        assertEquals(View.INVISIBLE, confirm.getVisibility());
        pick(2);
        assertEquals(2, (int) (Integer) slot(0).getTag());
        assertEquals(View.VISIBLE, confirm.getVisibility());

        // button1 closes the game.
        tap(game.findViewById(R.id.button1));
        assertTrue(game.isFinishing());
    }

    /** Rebuilds the shown sequence, the first card wrong when asked, and confirms it. */
    private void answer(boolean firstWrong) {
        for (int i = 0; i < game.sequenceLength; i++) {
            // (kind + 1) % 6 always differs from the shown kind within 0 to 5; kind 5 becomes 0.
            pick(i == 0 && firstWrong ? (shownKind(0) + 1) % 6 : shownKind(i));
        }
        tap(game.findViewById(R.id.confirm));
    }

    private static void setBest(String best) {
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString("bestscore", best).commit();
    }

    private static String storedBest() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("session", Context.MODE_PRIVATE).getString("bestscore", "0");
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswerStartsTheNextRoundWithOneMoreCard() {
        startRound();
        answer(false);
        // A right answer sets the score to the sequence length, 3 in the first round.
        assertEquals("3", text(R.id.textView1));
        // Five seconds later the next round has shown four cards, turned them and re-enabled the
        // picks, with every slot cleared.
        idle(5000);
        assertEquals(4, game.sequenceLength);
        assertEquals(View.VISIBLE, card(3).getVisibility());
        for (int i = 0; i < 4; i++) {
            assertEquals(View.INVISIBLE, slot(i).getVisibility());
        }
        for (int i = 0; i < 6; i++) {
            assertTrue(game.controlButtons[i].isEnabled());
        }
        answer(false);
        assertEquals("4", text(R.id.textView1));
    }

    @Test
    public void thirtyTwoRightEndsTheGame() {
        startRound();
        while (game.sequenceLength < 32) {
            answer(false);
            // Waits out the next round's display, which grows by 300 ms per card, before answering
            // it.
            idle(game.sequenceLength * 300 + 3500);
        }
        // Answering the 32-card round ends the game instead of dealing a 33rd card.
        answer(false);
        idle(2000);
        assertEquals("32", text(R.id.textView1));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("32", storedBest());
    }

    @Test
    public void wrongAnswerMarksTheCellsThenEndsAndRepeatRestarts() {
        startRound();
        answer(false);
        idle(5000);
        answer(true);
        // Wrong cells are marked with the biankuang background. Comparing constant states matches
        // the resource without comparing drawable instances.
        Drawable.ConstantState border = game.getResources().getDrawable(R.drawable.biankuang).getConstantState();
        assertEquals(border, card(0).getBackground().getConstantState());
        assertEquals(border, slot(0).getBackground().getConstantState());
        // Card 1 was answered right and may have no background at all, so a null background is
        // compared as null.
        assertNotEquals(border, card(1).getBackground() == null ? null : card(1).getBackground().getConstantState());
        // The dialog waits 3 s, leaving time to see the marked cells.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        idle(3000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The earlier right answer scored 3, which beats the default "0" and is stored.
        assertEquals("3", storedBest());
        idle(1000);
        assertEquals("3", ((TextView) dialog.findViewById(R.id.currentextscore)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.newhigth).getVisibility());

        tap(dialog.findViewById(R.id.overrepeat));
        assertFalse(dialog.isShowing());
        // Repeat resets the score and starts a fresh 3-card round in the same activity.
        assertEquals("0", text(R.id.textView1));
        idle(6000);
        assertEquals(3, game.sequenceLength);
        assertEquals(View.VISIBLE, card(2).getVisibility());
        assertEquals(View.INVISIBLE, card(3).getVisibility());
        assertTrue(game.controlButtons[0].isEnabled());
    }

    @Test
    public void wrongAnswerKeepsAnUnbeatenBestAndBackCloses() {
        setBest("5");
        startRound();
        answer(true);
        idle(3000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        idle(1000);
        // A wrong first round scores 0, which does not beat "5", so the stored best stays and no
        // new-record view is shown.
        assertEquals("5", storedBest());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.newhigth).getVisibility());
        tap(dialog.findViewById(R.id.overback));
        assertTrue(game.isFinishing());
    }
}

/*
 * Robolectric tests that build GameMain and step its main looper's clock with idle, so each
 * delayed step (turning cards, dismissing a kind, charging a miss, dealing a level) can be checked
 * at a known time. The helpers read the activity's package-visible board arrays directly. The best
 * score lives in the "session" preferences under "hisscore" as an int, and each test that depends
 * on it sets it before the activity is built.
 */
package com.nornetec.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** GameMain started as Explain starts it, played through its cards. */
@RunWith(RobolectricTestRunner.class)
public class GameMainTest {
    private GameMain game;

    /**
     * Advances the main looper's clock by millis and runs every posted task that falls due in that
     * span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * commit() writes synchronously, so the value is stored before the activity that is built next
     * reads it.
     */
    private static void setBest(int best) {
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putInt("hisscore", best).commit();
    }

    private static int storedBest() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("session", Context.MODE_PRIVATE).getInt("hisscore", 0);
    }

    /** Starts the game and waits the 3 s until its cards are turned and take clicks. */
    private void startAndTurn() {
        game = Robolectric.buildActivity(GameMain.class).setup().get();
        idle(3000);
    }

    /**
     * Returns the resource id the card's drawable was created from, which lets a face be compared
     * with R.drawable ids and CrystalDrawables results.
     */
    private static int face(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The cards of the level's square still on the board, of the target kind or of the others. */
    private List<ImageView> cards(boolean ofTarget) {
        List<ImageView> found = new ArrayList<>();
        // The level's square is centred on cell (4,4) with a radius of level: level 1 spans rows
        // and columns 3 to 5 (9 cards), and level 4 spans 0 to 8 (81 cards).
        for (int i = 4 - game.level; i <= 4 + game.level; i++) {
            for (int j = 4 - game.level; j <= 4 + game.level; j++) {
                // Only visible cards count, so dismissed cards drop out. Comparing the match with
                // ofTarget selects either the current kind or every other kind.
                if (game.cardViews[i][j].getVisibility() == View.VISIBLE
                        && (game.cardValues[i][j] == game.currentIndex) == ofTarget) {
                    found.add(game.cardViews[i][j]);
                }
            }
        }
        return found;
    }

    /**
     * Every card still visible in the level's square, targets first.
     */
    private List<ImageView> dealt() {
        List<ImageView> all = cards(true);
        all.addAll(cards(false));
        return all;
    }

    /** Each card shows the board's back and takes clicks. */
    private static void assertTurnedBack(List<ImageView> cards) {
        for (ImageView card : cards) {
            assertTrue(card.isEnabled());
            assertEquals(R.drawable.bord, face(card));
        }
    }

    private static void tap(View view) {
        assertTrue(view.isEnabled());
        view.performClick();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void startDealsTheCentreSquareFaceUpThenTurnsIt() {
        setBest(700);
        // Built without idling, so the cards are still face up and not yet clickable.
        game = Robolectric.buildActivity(GameMain.class).setup().get();
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                ImageView card = game.cardViews[i][j];
                // Level 1 deals exactly the 3×3 centre square, and every other cell stays
                // invisible.
                boolean dealt = i >= 3 && i <= 5 && j >= 3 && j <= 5;
                assertEquals(dealt ? View.VISIBLE : View.INVISIBLE, card.getVisibility());
                if (dealt) {
                    assertFalse(card.isEnabled());
                    assertEquals(CrystalDrawables.getCrystalDrawable(game.cardValues[i][j]), face(card));
                }
            }
        }
        assertEquals(CrystalDrawables.getCrystalDrawable(game.currentIndex), face(game.hintImage));
        assertEquals("5", text(R.id.lifeView));
        assertTrue(text(R.id.textView3).endsWith("700"));

        // After 3 s the nine cards are turned to the board's back and enabled.
        idle(3000);
        assertEquals(9, dealt().size());
        assertTurnedBack(dealt());

        tap(game.findViewById(R.id.button1));
        assertTrue(game.isFinishing());
    }

    @Test
    public void usingUpAKindDismissesItAndScoresTheSquareOfItsCount() {
        startAndTurn();
        int target = game.currentIndex;
        List<ImageView> targets = cards(true);
        for (ImageView card : targets) {
            tap(card);
            assertEquals(CrystalDrawables.getCrystalDrawable(target), face(card));
            assertFalse(card.isEnabled());
        }
        // 400 ms after the last match the kind's cards are hidden and its points are already in
        // score.
        idle(400);
        for (ImageView card : targets) {
            assertEquals(View.INVISIBLE, card.getVisibility());
        }
        // Three cards of one kind score 3 × 3 × 20 = 180.
        assertEquals(3 * 3 * 20, game.score);

        // The readout, the new target and its hint follow 800 ms later. The remaining cards are
        // briefly shown face up and disabled.
        idle(800);
        assertEquals("180", text(R.id.textView1));
        assertNotEquals(target, game.currentIndex);
        assertEquals(CrystalDrawables.getCrystalDrawable(game.currentIndex), face(game.hintImage));
        List<ImageView> left = dealt();
        assertEquals(6, left.size());
        for (ImageView card : left) {
            assertFalse(card.isEnabled());
            assertNotEquals(R.drawable.bord, face(card));
        }
        // The face-up showing lasts level × 1000 ms; the extra 100 ms lets the turn-back task run.
        idle(game.level * 1000 + 100);
        assertTurnedBack(left);
    }

    @Test
    public void wrongCardCostsALifeThenChargesTheTurn() {
        startAndTurn();
        ImageView wrong = cards(false).get(0);
        // The tag encodes the cell as row × 10 + column, e.g. 43 is row 4, column 3.
        int cell = (Integer) wrong.getTag();
        tap(wrong);
        assertEquals("4", text(R.id.lifeView));
        // While the wrong card is shown, the other cards refuse clicks.
        assertFalse(cards(true).get(0).isEnabled());

        idle(1000);
        // After 1 s the charge is written on the wrong card's own cell and into score.
        assertEquals("-100", game.scoreTexts[cell / 10][cell % 10].getText().toString());
        assertEquals(-100, game.score);
        idle(200);
        assertEquals("-100", text(R.id.textView1));
        assertEquals(R.drawable.bord, face(wrong));
        assertTrue(wrong.isEnabled());
        assertTrue(cards(true).get(0).isEnabled());
    }

    @Test
    public void wrongCardWithMatchesPendingScoresThemLessTheCharge() {
        startAndTurn();
        int target = game.currentIndex;
        ImageView matched = cards(true).get(0);
        tap(matched);
        tap(cards(false).get(0));
        assertEquals(View.INVISIBLE, matched.getVisibility());

        idle(1000);
        // A match still pending when the wrong card is tapped is scored first: 1 × 1 × 20 − 100 =
        // −80. The kind is also changed.
        assertEquals(1 * 1 * 20 - 100, game.score);
        assertNotEquals(target, game.currentIndex);
        idle(600 + game.level * 1000 + 100);
        assertEquals("-80", text(R.id.textView1));
        for (ImageView card : cards(false)) {
            assertTrue(card.isEnabled());
        }
    }

    /** Finds every kind of the current level in turn; returns the points they score. */
    private int clearLevel() {
        int level = game.level;
        int points = 0;
        // A level's last kind deals the next level within the wait that follows it.
        while (game.level == level && !cards(true).isEmpty()) {
            List<ImageView> targets = cards(true);
            for (ImageView card : targets) {
                tap(card);
            }
            // Each kind scores the square of its card count times 20.
            points += targets.size() * targets.size() * 20;
            // Covers the 400 ms dismissal, the 800 ms change of kind and the level × 1000 ms
            // showing, plus 200 ms to spare.
            idle(level * 1000 + 1400);
        }
        return points;
    }

    @Test
    public void clearingEachLevelDealsTheNextSquareAndLevelFourEndsTheGame() {
        startAndTurn();
        int expected = 0;
        for (int level = 1; level <= 4; level++) {
            assertEquals(level, game.level);
            // The square grows by two per side each level: 9, 25, 49, then 81 cards.
            assertEquals((2 * level + 1) * (2 * level + 1), dealt().size());
            expected += clearLevel();
            assertEquals(expected, game.score);
            // Waits for the next level's cards to be dealt and turned before the loop checks it.
            idle(4000);
        }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Plays wrong cards until no life is left; returns the game-over dialog. */
    private AlertDialog loseAllLives() {
        int score = game.score;
        // Five lives are lost one wrong card at a time, with 1400 ms for each charge and
        // turn-back.
        for (int life = 5; life > 0; life--) {
            tap(cards(false).get(0));
            idle(1400);
        }
        // The assertion expects five wrong taps to lower the score by 400, not 500.
        assertEquals(score - 400, game.score);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void gameOverStoresABeatenBestAndRepeatRestarts() {
        setBest(100);
        startAndTurn();
        // Level 1 with a best of 100 yields 540 points; less the 400 lost below, the final score
        // is 140.
        assertEquals(540, clearLevel());
        idle(4000);
        AlertDialog dialog = loseAllLives();
        // 140 beats the stored 100, so the game-over step writes it back.
        assertEquals(140, storedBest());
        idle(1000);
        assertEquals("140", ((TextView) dialog.findViewById(R.id.currentextscore)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.newhigth).getVisibility());

        // Repeat closes the dialog and resets the level, score and lives in the same activity;
        // after 3 s a fresh level 1 is dealt and takes clicks again.
        tap(dialog.findViewById(R.id.overrepeat));
        assertFalse(dialog.isShowing());
        assertEquals(1, game.level);
        assertEquals(0, game.score);
        assertEquals("5", text(R.id.lifeView));
        idle(3000);
        assertEquals(9, dealt().size());
        tap(cards(false).get(0));
        assertEquals("4", text(R.id.lifeView));
    }

    @Test
    public void gameOverKeepsAnUnbeatenBestAndBackCloses() {
        setBest(0);
        startAndTurn();
        AlertDialog dialog = loseAllLives();
        idle(1000);
        // The final −400 does not beat 0, so the stored best is unchanged and the new-record view
        // stays hidden.
        assertEquals(0, storedBest());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.newhigth).getVisibility());
        tap(dialog.findViewById(R.id.overback));
        assertTrue(game.isFinishing());
    }
}

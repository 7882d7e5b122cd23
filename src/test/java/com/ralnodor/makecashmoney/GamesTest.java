/*
 * Robolectric tests for the game screen, reached through openFromHome at home list positions 0, 2,
 * 4 and 5. Each test calls open(), which starts main, taps getTxt on the daily check-in dialog,
 * zeroes the rewards and then opens the game, so any later coin counts come only from play. Where
 * a result would be random, the test swaps the activity's random field for always(n), which fixes
 * the draw. Each limit test sets the day's counter to one below its Const cap and plays once. It
 * then expects the limit dialog and a flag of today()+"ok" under that game's key.
 */
package com.ralnodor.makecashmoney;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cooltechworks.views.ScratchTextView;
import com.ralnodor.makecashmoney.utilswa.Const;

import org.junit.Test;

import java.util.Random;

import static com.ralnodor.makecashmoney.QuizSwipeTest.LIMIT_TITLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The four games opened from the home list: their rounds, rewards and the day's limit. */
public class GamesTest extends AppwaTestBase {
    /**
     * Positions of each game in the home list; QuizSwipeTest opens position 1 for swipe cards and
     * 3 for the quiz.
     */
    static final int SPIN = 0, LUCKY = 2, SCRATCH = 4, NUMBER = 5;

    /**
     * Kept after open() so a test can reopen a game from the same home screen without starting a
     * new main.
     */
    private MainwaActivity main;

    /**
     * The rewards must be zeroed after the check-in dialog is dismissed; otherwise its 30 coins
     * would be added to every payout the tests check.
     */
    private GamewaActivity open(int position) {
        main = startMain();
        clickDialog(R.id.getTxt);
        session.setRewards(0);
        return (GamewaActivity) openFromHome(main, position);
    }

    /**
     * Sends ACTION_MOVE events on a 10 by 10 grid of points. For a 200-pixel-high card the step is
     * 20, so rows fall at y = 0, 20, …, 180. A card with zero width or height gets no events at
     * all.
     */
    private static void scratch(View card) {
        for (float y = 0; y < card.getHeight(); y += card.getHeight() / 10f) {
            for (float x = 0; x < card.getWidth(); x += card.getWidth() / 10f) {
                card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
    }

    /**
     * Only nextInt(int) is overridden, and it ignores the bound, so always(7) returns 7 even for a
     * bound of 5; every other Random method stays random.
     */
    private static Random always(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    @Test
    public void scratchCardsPayTheirHiddenCoins() {
        GamewaActivity game = open(SCRATCH);
        ViewGroup grid = game.findViewById(R.id.gameGrid);
        for (int card = 1; card <= 2; card++) {
            ScratchTextView view = (ScratchTextView) grid.getChildAt(0);
            int before = session.getRewards();
            // The prize is taken from the card's own text by stripping every non-digit, so "15
            // Coins" gives 15.
            String prize = view.getText().toString().replaceAll("\\D", "");
            scratch(view);
            assertEquals(before + Integer.parseInt(prize), session.getRewards());
            // Each card must pay between 10 and 20 coins inclusive.
            assertTrue(session.getRewards() - before >= 10 && session.getRewards() - before <= 20);
            assertEquals("You Earn " + prize + " Coins in your wallet. ", latestDialogText(R.id.msgTxt));
            assertEquals(card, session.getScratchCard());
            assertNotSame(view, grid.getChildAt(0));
            // Closes the reward dialog so the second card starts with no dialog open.
            clickDialog(R.id.getTxt);
        }
    }

    @Test
    public void lastScratchCardOfTheDayShowsTheLimit() {
        GamewaActivity game = open(SCRATCH);
        // One below SCRATCHCARDLIFE, so the single scratch that follows uses up the day.
        session.setScratchCard(Const.SCRATCHCARDLIFE - 1);
        scratch(((ViewGroup) game.findViewById(R.id.gameGrid)).getChildAt(0));
        assertEquals(LIMIT_TITLE, latestDialogText(R.id.nameTxtt));
        assertEquals(GamewaActivity.today() + "ok", session.getTodayDateOk("ScratchCard"));
        clickDialog(R.id.getTxt);
        assertTrue(next() instanceof MainwaActivity);
        // Reopening the game on the same day must show the limit dialog at once, without any play.
        openFromHome(main, SCRATCH);
        assertEquals(LIMIT_TITLE, latestDialogText(R.id.nameTxtt));
    }

    @Test
    public void spinWheelPaysThePrizeItLandsOn() {
        GamewaActivity game = open(SPIN);
        game.random = always(3);
        game.findViewById(R.id.btnPlay).performClick();
        game.findViewById(R.id.btnPlay).performClick();
        // Waits out the wheel animation, which must finish before the prize is paid.
        idle(3500);
        // Index 3 is the landing slot; the result text below shows it is worth 20 coins.
        assertEquals(SpeenWheelwaActivity.PRIZES[3], session.getRewards());
        assertEquals(1, session.getSpin());
        assertEquals("You landed on 20 Coins", ((TextView) game.findViewById(R.id.txtResult)).getText().toString());
        game.random = always(7);
        game.findViewById(R.id.btnPlay).performClick();
        idle(3500);
        // Index 7 adds 50 to the earlier 20, making 70.
        assertEquals(20 + 50, session.getRewards());
        assertEquals(2, session.getSpin());
    }

    @Test
    public void lastSpinOfTheDayShowsTheLimit() {
        GamewaActivity game = open(SPIN);
        session.setSpin(Const.SPINLIFE - 1);
        game.findViewById(R.id.btnPlay).performClick();
        idle(3500);
        assertEquals(LIMIT_TITLE, latestDialogText(R.id.nameTxtt));
        assertEquals(GamewaActivity.today() + "ok", session.getTodayDateOk("SpinWin"));
    }

    @Test
    public void luckySpinPaysFiftyOnAHitAndNothingOnAMiss() {
        GamewaActivity game = open(LUCKY);
        ViewGroup numbers = game.findViewById(R.id.gameGrid);
        // Picks the number at grid index 2; always(2) then makes the spin land on it.
        numbers.getChildAt(2).performClick();
        game.random = always(2);
        game.findViewById(R.id.btnPlay).performClick();
        assertEquals(50, session.getRewards());
        // Draws 4, which differs from the pick, so nothing is paid and the try-again message
        // shows.
        game.random = always(4);
        game.findViewById(R.id.btnPlay).performClick();
        assertEquals(50, session.getRewards());
        assertEquals("Please try again and Earn.", latestDialogText(R.id.msgTxt));
        // A miss counts toward the day's spins just as a hit does.
        assertEquals(2, session.getLuckySpin());
    }

    @Test
    public void luckySpinWithoutAPickDoesNotSpin() {
        GamewaActivity game = open(LUCKY);
        game.findViewById(R.id.btnPlay).performClick();
        assertEquals("Pick your lucky number first", toast());
        // Without a pick the counter does not move.
        assertEquals(0, session.getLuckySpin());
    }

    @Test
    public void lastLuckySpinOfTheDayShowsTheLimit() {
        GamewaActivity game = open(LUCKY);
        session.setLuckySpin(Const.SPINLIFE - 1);
        ((ViewGroup) game.findViewById(R.id.gameGrid)).getChildAt(0).performClick();
        game.findViewById(R.id.btnPlay).performClick();
        assertEquals(LIMIT_TITLE, latestDialogText(R.id.nameTxtt));
        assertEquals(GamewaActivity.today() + "ok", session.getTodayDateOk("LuckySpinWin"));
    }

    /**
     * Finds a button by its label rather than its grid position, so the test still works whatever
     * the order of the buttons. It throws AssertionError to fail the test when no button carries
     * the number.
     */
    private static View numberButton(Activity game, int number) {
        ViewGroup grid = game.findViewById(R.id.gameGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((Button) grid.getChildAt(i)).getText().toString().equals(String.valueOf(number))) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no " + number);
    }

    /**
     * Taps 1 to 9 in ascending order, which solves a round.
     */
    private static void arrange(Activity game) {
        for (int n = 1; n <= 9; n++) {
            numberButton(game, n).performClick();
        }
    }

    @Test
    public void numberGameSolvedRoundPaysItsCoins() {
        GamewaActivity game = open(NUMBER);
        arrange(game);
        assertTrue(session.getRewards() >= 10 && session.getRewards() <= 20);
        assertEquals(1, session.getNumberGame());
        // A solved round re-enables the buttons for the next round.
        assertTrue(numberButton(game, 1).isEnabled());
    }

    @Test
    public void numberGameWrongTapStartsTheRoundOver() {
        GamewaActivity game = open(NUMBER);
        numberButton(game, 1).performClick();
        // A correct tap disables that button.
        assertTrue(!numberButton(game, 1).isEnabled());
        // Tapping 3 right after 1 is out of order; this resets the round and re-enables 1.
        numberButton(game, 3).performClick();
        assertEquals("Wrong number! Start again from 1", toast());
        assertTrue(numberButton(game, 1).isEnabled());
        // After the reset, 2 is wrong again, because the round now expects 1 first.
        numberButton(game, 2).performClick();
        assertEquals("Wrong number! Start again from 1", toast());
        assertEquals(0, session.getRewards());
        // Wrong taps pay nothing and count no round.
        assertEquals(0, session.getNumberGame());
    }

    @Test
    public void lastNumberRoundOfTheDayShowsTheLimit() {
        GamewaActivity game = open(NUMBER);
        // One below NUMBERGAME, so solving this round ends the day.
        session.setNumberGame(Const.NUMBERGAME - 1);
        arrange(game);
        assertEquals(LIMIT_TITLE, latestDialogText(R.id.nameTxtt));
        assertEquals(GamewaActivity.today() + "ok", session.getTodayDateOk("NumberGame"));
    }
}

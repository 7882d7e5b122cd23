/*
 * Robolectric tests for the quiz and the swipe-card quotes, both fed from the app's database
 * through DataBaseHandler. The quiz test reads each question's answer from the database and taps
 * the matching option. The swipe tests run through every quote or hit the day's limit. LIMIT_TITLE
 * is the limit dialog title, which GamesTest also imports.
 */
package com.ralnodor.makecashmoney;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralnodor.makecashmoney.modelwa.DatawaQuizQsn;
import com.ralnodor.makecashmoney.utilswa.Const;
import com.ralnodor.makecashmoney.utilswa.DataBaseHandler;

import org.junit.Test;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import link.fls.swipestack.SwipeStack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuizSwipeTest extends AppwaTestBase {
    /**
     * Shared with GamesTest so all limit checks compare against the same title.
     */
    static final String LIMIT_TITLE = "Your today Earning Rounds is Finished !!!";

    @Test
    public void quizRoundAnsweredRightPaysThirtyCoins() {
        MainwaActivity main = startMain();
        // Maps each question's text to its answer, so a question shown on screen can be answered
        // by lookup.
        Map<String, String> answers = new HashMap<>();
        for (DatawaQuizQsn q : new DataBaseHandler(app).getAllQuestions()) {
            answers.put(q.getQuestion(), q.getAnswer());
        }
        Activity quiz = openFromHome(main, 3);
        ViewGroup options = quiz.findViewById(R.id.gameGrid);
        // txtResult holds the current question; each loop pass taps the option whose label matches
        // its answer.
        for (int i = 0; i < Const.QUIZLIFE; i++) {
            String answer = answers.get(((TextView) quiz.findViewById(R.id.txtResult)).getText().toString());
            for (int o = 0; o < options.getChildCount(); o++) {
                if (((Button) options.getChildAt(o)).getText().toString().equals(answer)) {
                    options.getChildAt(o).performClick();
                    break;
                }
            }
        }
        Activity result = next();
        assertTrue(result instanceof QuizWaResultActivity);
        assertEquals("5", ((TextView) result.findViewById(R.id.score)).getText().toString());
        // 30 from check-in plus 30 for the quiz round.
        assertEquals(30 + 30, session.getRewards());
        // Recreating the result screen must not pay the round again.
        result.recreate();
        idle(100);
        assertEquals(30 + 30, session.getRewards());
        assertEquals(1, session.getQuiz());
    }

    @Test
    public void appUpdateReplacesAnOlderDatabase() {
        File file = app.getDatabasePath("WaJokes.db");
        file.getParentFile().mkdirs();
        // Builds a version 4 database with one old quote. On startup the app must replace it with
        // the bundled data: 40 quotes and 20 questions.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE quote (_id INTEGER PRIMARY KEY, qte TEXT)");
        old.execSQL("INSERT INTO quote (qte) VALUES ('old')");
        old.setVersion(4);
        old.close();
        startMain();
        DataBaseHandler db = new DataBaseHandler(app);
        assertEquals(40, db.getAllQuotes("").size());
        assertEquals(20, db.getAllQuestions().size());
    }

    @Test
    public void finishedQuizDayShowsTheLimitDialog() {
        MainwaActivity main = startMain();
        // Marks today's quiz as done, so opening the quiz shows only the limit dialog.
        session.setTodayDateOk(GamewaActivity.today() + "ok", "Quiz");
        openFromHome(main, 3);
        assertEquals(LIMIT_TITLE, latestDialogText(R.id.nameTxtt));
        clickDialog(R.id.getTxt);
        assertTrue(next() instanceof MainwaActivity);
    }

    @Test
    public void swipeCardsRunThroughTheQuotes() {
        MainwaActivity main = startMain();
        int quotes = new DataBaseHandler(app).getAllQuotes("").size();
        Activity cards = openFromHome(main, 1);
        SwipeStack stack = cards.findViewById(R.id.swipeStack);
        idle(100);
        // The top card of the stack is its last child.
        String first = ((TextView) stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.textname)).getText().toString();
        cards.findViewById(R.id.buttonSwipeLeft).performClick();
        String second = ((TextView) stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.textname)).getText().toString();
        assertTrue(!first.equals(second));
        // One card was already swiped, so quotes - 1 more swipes empty the stack; directions
        // alternate to cover both buttons.
        for (int i = 1; i < quotes; i++) {
            cards.findViewById(i % 2 == 0 ? R.id.buttonSwipeLeft : R.id.buttonSwipeRight).performClick();
        }
        assertEquals(0, stack.getChildCount());
        assertEquals(app.getString(R.string.stack_empty), toast());
    }

    @Test
    public void swipeCardsLockedAtTheDaysLimit() {
        MainwaActivity main = startMain();
        // Ten swipe cards for the day is enough to lock the screen.
        session.setSwipeCards(10);
        openFromHome(main, 1);
        assertEquals(LIMIT_TITLE, latestDialogText(R.id.nameTxtt));
    }
}

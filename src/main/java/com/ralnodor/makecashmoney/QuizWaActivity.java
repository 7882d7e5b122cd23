/*
 * Loads every question through DataBaseHandler, shuffles them, and shows one at a time with three
 * answer buttons in a single column. After the last question it starts QuizWaResultActivity and
 * finishes. This screen neither changes the session's Quiz counter nor calls roundPlayed, so only
 * openGame's lock check for the Quiz tab applies here.
 */
package com.ralnodor.makecashmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralnodor.makecashmoney.modelwa.DatawaQuizQsn;
import com.ralnodor.makecashmoney.utilswa.Const;
import com.ralnodor.makecashmoney.utilswa.DataBaseHandler;

import java.util.Collections;
import java.util.List;

/**
 * A round of Const.QUIZLIFE questions from the database; the number answered right goes to
 * QuizWaResultActivity as "score".
 */
public class QuizWaActivity extends GamewaActivity {
    private List<DatawaQuizQsn> quesList;
    private int qid = 0;
    private int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openGame("Quiz")) {
            return;
        }
        DataBaseHandler db = new DataBaseHandler(this);
        db.openDataBase();
        quesList = db.getAllQuestions();
        Collections.shuffle(quesList, random);
        gameGrid.setColumnCount(1);
        showQuestion();
    }

    private void showQuestion() {
        final DatawaQuizQsn question = quesList.get(qid);
        txtResult.setText(question.getQuestion());
        gameGrid.removeAllViews();
        for (String option : new String[]{question.getOptA(), question.getOptB(), question.getOptC()}) {
            addGridButton(option, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A right answer is found by exact text match, so the stored answer must equal
                    // one option string character for character.
                    if (question.getAnswer().equals(((Button) v).getText().toString())) {
                        score++;
                    }
                    qid++;
                    // The round is QUIZLIFE questions long, or fewer when the database holds
                    // fewer; for example, QUIZLIFE 10 with 7 questions ends after the seventh.
                    if (qid < Math.min(Const.QUIZLIFE, quesList.size())) {
                        showQuestion();
                    } else {
                        Intent intent = new Intent(QuizWaActivity.this, QuizWaResultActivity.class);
                        intent.putExtra("score", score);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }
}

/*
 * Lays out 1 to 9 in a shuffled 3-column grid and keeps in next the number the player must tap. A
 * correct tap disables its button, and a wrong tap reshuffles the grid and resets next. After the
 * ninth correct tap the round pays and the session's NumberGame counter grows by one. A new round
 * follows unless roundPlayed has locked the tab.
 */
package com.ralnodor.makecashmoney;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralnodor.makecashmoney.utilswa.Const;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Number game: tap 1 to 9, shuffled in a grid, in ascending order; a solved round pays 10 to 20
 * coins, a wrong tap starts the round over.
 */
public class NumberWaActivity extends GamewaActivity {
    /**
     * The number expected next, from 1 to 9; it reaches 10 only at the moment the round is solved.
     */
    private int next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (openGame("NumberGame")) {
            txtResult.setText("Tap the numbers from 1 to 9 in order");
            gameGrid.setColumnCount(3);
            newRound();
        }
    }

    private void newRound() {
        next = 1;
        List<Integer> numbers = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            numbers.add(i);
        }
        Collections.shuffle(numbers, random);
        gameGrid.removeAllViews();
        for (final int number : numbers) {
            addGridButton(String.valueOf(number), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tap(v, number);
                }
            });
        }
    }

    private void tap(View button, int number) {
        if (number != next) {
            Toast.makeText(this, "Wrong number! Start again from 1", Toast.LENGTH_SHORT).show();
            newRound();
            return;
        }
        button.setEnabled(false);
        if (++next > 9) {
            // nextInt(11) yields 0..10, so adding 10 gives the 10..20 reward.
            earn(random.nextInt(11) + 10);
            session.setNumberGame(session.getNumberGame() + 1);
            if (!roundPlayed(session.getNumberGame(), Const.NUMBERGAME, "NumberGame")) {
                newRound();
            }
        }
    }
}

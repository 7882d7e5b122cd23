/*
 * Builds a row of NUMBERS buttons, each of which records the player's pick, and a Spin button that
 * draws a random number in 1..NUMBERS. Each spin made with a pick counts as a round in the
 * session's LuckySpin counter, whether it wins or loses. roundPlayed locks the LuckySpinWin tab
 * for the day once that counter reaches Const.SPINLIFE.
 */
package com.ralnodor.makecashmoney;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralnodor.makecashmoney.utilswa.Const;

/**
 * Lucky spin: the player picks a number, the spin draws one from the same range, and a match pays
 * 50 coins.
 */
public class LuckySpeenWaWheelActivity extends GamewaActivity {
    static final int NUMBERS = 6;
    /**
     * 0 means nothing has been picked yet, and picks are 1..NUMBERS, so the two never collide; the
     * pick stays set across spins.
     */
    private int picked = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openGame("LuckySpinWin")) {
            return;
        }
        txtResult.setText("Pick your lucky number");
        gameGrid.setColumnCount(NUMBERS);
        for (int i = 1; i <= NUMBERS; i++) {
            final int number = i;
            addGridButton(String.valueOf(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picked = number;
                    txtResult.setText("Your lucky number: " + number);
                }
            });
        }
        showPlayButton("Spin", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });
    }

    private void spin() {
        if (picked == 0) {
            Toast.makeText(this, "Pick your lucky number first", Toast.LENGTH_SHORT).show();
            return;
        }
        // nextInt(6) gives 0..5, so adding 1 matches the button labels 1..6.
        int drawn = random.nextInt(NUMBERS) + 1;
        txtResult.setText("Your lucky number: " + picked + "\nThe spin drew: " + drawn);
        if (drawn == picked) {
            earn(50);
        } else {
            showDialog(R.drawable.sad_waface, "OOPS, not your number", "Please try again and Earn.");
        }
        session.setLuckySpin(session.getLuckySpin() + 1);
        roundPlayed(session.getLuckySpin(), Const.SPINLIFE, "LuckySpinWin");
    }
}

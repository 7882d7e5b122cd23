/*
 * Shows the wheel image and a Spin button. A spin picks a prize index at random and turns the
 * image to that segment over three seconds. Only when the animation ends does it pay the prize,
 * count a round in the session's Spin counter, and check the day's limit for the SpinWin tab.
 */
package com.ralnodor.makecashmoney;

import android.os.Bundle;
import android.view.View;

import com.ralnodor.makecashmoney.utilswa.Const;

/**
 * Spin wheel: a spin turns the wheel to a random prize segment and pays that prize.
 */
public class SpeenWheelwaActivity extends GamewaActivity {
    static final int[] PRIZES = {5, 10, 15, 20, 25, 30, 40, 50};
    /**
     * Stays true for the length of the animation, so repeated taps cannot start overlapping spins
     * or double payments.
     */
    private boolean spinning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openGame("SpinWin")) {
            return;
        }
        txtResult.setText("Spin the wheel and earn coins");
        imgGame.setImageResource(R.drawable.wheelwa);
        imgGame.setVisibility(View.VISIBLE);
        showPlayButton("Spin", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });
    }

    private void spin() {
        if (spinning) {
            return;
        }
        spinning = true;
        final int index = random.nextInt(PRIZES.length);
        final int prize = PRIZES[index];
        // With 8 prizes each segment is 45 degrees; for index 2 the target is 1800 + 360 - 90 =
        // 2070 degrees.
        int segment = 360 / PRIZES.length;
        // five whole turns, then the prize's segment stops under the pointer at the top
        float target = 360f * 5 + 360 - index * segment;
        // Resetting to 0 makes each spin start from the same angle, so the target formula lines up
        // on every spin, not just the first.
        imgGame.setRotation(0);
        imgGame.animate().rotation(target).setDuration(3000).withEndAction(new Runnable() {
            @Override
            public void run() {
                spinning = false;
                txtResult.setText("You landed on " + prize + " Coins");
                earn(prize);
                session.setSpin(session.getSpin() + 1);
                roundPlayed(session.getSpin(), Const.SPINLIFE, "SpinWin");
            }
        });
    }
}

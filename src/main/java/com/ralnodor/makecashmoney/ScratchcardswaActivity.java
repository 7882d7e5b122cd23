/*
 * Shows one ScratchTextView at a time in the game grid, two thirds of the screen width wide and
 * one third high. When the card is uncovered, its prize is paid, the session's ScratchCard counter
 * grows, and a fresh card replaces it unless roundPlayed has locked the tab for the day.
 */
package com.ralnodor.makecashmoney;

import android.os.Bundle;
import android.view.Gravity;

import com.cooltechworks.views.ScratchTextView;
import com.ralnodor.makecashmoney.utilswa.Const;

/**
 * Scratch cards: each card hides 10 to 20 coins; uncovering it pays them and counts a card.
 */
public class ScratchcardswaActivity extends GamewaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (openGame("ScratchCard")) {
            txtResult.setText("Scratch the card and win coins");
            newCard();
        }
    }

    private void newCard() {
        // The prize is drawn once per card and captured by the listener, so the text shown and the
        // amount paid always agree; nextInt(11) + 10 gives 10..20.
        final int randCoin = random.nextInt(11) + 10;
        ScratchTextView card = new ScratchTextView(this);
        card.setText(getString(R.string.earn_1) + randCoin + " Coins");
        card.setBackgroundResource(R.drawable.round_green_wabackground);
        card.setGravity(Gravity.CENTER);
        card.setWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);
        card.setHeight(getResources().getDisplayMetrics().widthPixels / 3);
        card.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
                earn(randCoin);
                session.setScratchCard(session.getScratchCard() + 1);
                if (!roundPlayed(session.getScratchCard(), Const.SCRATCHCARDLIFE, "ScratchCard")) {
                    newCard();
                }
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
            }
        });
        gameGrid.removeAllViews();
        gameGrid.addView(card);
    }
}

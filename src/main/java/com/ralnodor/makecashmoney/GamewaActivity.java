package com.ralnodor.makecashmoney;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * What the game screens share: the login check, the day's limit per game tab, the coin reward and
 * its dialog, and the way back to the main screen.
 */
public abstract class GamewaActivity extends AppCompatActivity {
    protected SessionwaManager session;
    protected TextView txtResult;
    protected ImageView imgGame;
    protected GridLayout gameGrid;
    protected Button btnPlay;
    Random random = new Random();

    /**
     * Shows the game screen. Answers false, and the game is not set up, when there is no session
     * (the login screen opens) or when the tab's rounds are used for today (the limit dialog shows).
     */
    protected boolean openGame(String tab) {
        setContentView(R.layout.activity_gamewa);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtResult = findViewById(R.id.txtResult);
        imgGame = findViewById(R.id.imgGame);
        gameGrid = findViewById(R.id.gameGrid);
        btnPlay = findViewById(R.id.btnPlay);
        session = new SessionwaManager(getApplicationContext());
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginwaActivity.class));
            finish();
            return false;
        }
        if ((today() + "ok").equals(session.getTodayDateOk(tab))) {
            LockwaDialog();
            return false;
        }
        return true;
    }

    protected static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Called with the game's round counter after a round: once it reaches the limit, the tab is
     * done for today and the limit dialog shows. Answers whether it did.
     */
    protected boolean roundPlayed(int played, int limit, String tab) {
        if (played < limit) {
            return false;
        }
        session.setTodayDateOk(today() + "ok", tab);
        LockwaDialog();
        return true;
    }

    protected void addGridButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        gameGrid.addView(button);
    }

    protected void showPlayButton(String text, View.OnClickListener listener) {
        btnPlay.setText(text);
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.setOnClickListener(listener);
    }

    /** Adds the coins to the wallet and shows the reward dialog. */
    protected void earn(int coins) {
        session.setRewards(session.getRewards() + coins);
        showDialog(R.drawable.coinwa, "Congratulations..!!!", "You Earn " + coins + " Coins in your wallet. ");
    }

    protected Dialog showDialog(int image, String title, String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_wadialog2);
        ((ImageView) dialog.findViewById(R.id.imageView)).setImageResource(image);
        ((TextView) dialog.findViewById(R.id.nameTxtt)).setText(title);
        ((TextView) dialog.findViewById(R.id.msgTxt)).setText(msg);
        dialog.findViewById(R.id.getTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /** The day's-limit dialog: "Got It" closes the game and opens the main screen. */
    protected void LockwaDialog() {
        Dialog dialog = showDialog(R.drawable.walockwa, "Your today Earning Rounds is Finished !!!", getString(R.string.c_str2));
        ((TextView) dialog.findViewById(R.id.nameTxtt)).setTextColor(ContextCompat.getColor(this, R.color.red));
        TextView gotIt = dialog.findViewById(R.id.getTxt);
        gotIt.setText("Got It");
        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent in = new Intent(getApplicationContext(), MainwaActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }
}

/*
 * Shows the user's coin balance and lets them request a redemption once the balance reaches
 * Const.REDEEMCOIN. onCreate prepares a text summary from the session's user details and today's
 * date. A successful redeem appends the balance, hands the text to ApiwaResponse.sendSaveApiData,
 * and zeroes the balance. Back navigation uses the session click count to show a StartApp ad on
 * even counts before returning to the main screen.
 */
package com.ralnodor.makecashmoney;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.ralnodor.makecashmoney.modelwa.ApiwaResponse;
import com.ralnodor.makecashmoney.utilswa.Const;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class RewardWaActivity extends AppCompatActivity {
    TextView totalreward, title_text2;
    AlertDialog.Builder dialogBuilder;
    AlertDialog b;
    private RelativeLayout nodata;
    private SessionwaManager session;
    private final int AD_DISPLAY_DELAY = 100;
    private MywaApplication admobcatApp;
    Button btnredeem;

    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewardwa);
        session = new SessionwaManager(getApplicationContext());
        // Supplies the "mobile" and "name" values copied into the summary below.
        HashMap<String, String> user = session.getUserDetails();

        admobcatApp = (MywaApplication) getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewInterstitial();
        Button trans = findViewById(R.id.transBtn);
        trans.setPaintFlags(trans.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        trans.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        btnredeem = findViewById(R.id.btnredeem);
        btnredeem.setBackgroundResource(R.drawable.round_green_wabackground);
        // One builder per screen, shared by every redeem click, so each successful redeem appends
        // another balance segment onto text that was already sent.
        StringBuilder apimsg = new StringBuilder(10000);
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Opening this screen counts as a click, which shifts which later click lands on an even
        // count and shows an ad.
        session.setClickCount(session.getClickCount() + 1);

        apimsg.append("=============\n");
        apimsg.append("App:WDS_Scratch And Spin");
        apimsg.append(" Date:" + currentDate);
        apimsg.append(" Mobile Number:" + user.get("mobile"));
        apimsg.append(" User Name:" + user.get("name"));
        apimsg.append(" General:");
        btnredeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shortfall is Const.REDEEMCOIN minus the balance; for example, a balance of
                // 400 against a threshold of 1000 reports 600.
                if (session.getRewards() < Const.REDEEMCOIN) {
                    Toast.makeText(getApplicationContext(), "You Need More " + (Const.REDEEMCOIN - session.getRewards()) + "Coins for Redeem", Toast.LENGTH_LONG).show();
                } else {
                    // The balance is read before it is zeroed, so the request carries the amount
                    // being redeemed.
                    apimsg.append(" Coin Redeem:" + session.getRewards());
                    ApiwaResponse.sendSaveApiData(getApplicationContext(), apimsg.toString());
                    Toast.makeText(getApplicationContext(), "Your Request Submitted.We will Contact You.", Toast.LENGTH_LONG).show();
                    session.setRewards(0);
                    // totalreward is assigned later in onCreate, which completes before any click
                    // can reach this listener.
                    totalreward.setText(String.valueOf(session.getRewards()));
                }
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        totalreward = findViewById(R.id.totalreward);
        title_text2 = findViewById(R.id.title_text2);
        // Fixed text, not derived from Const.REDEEMCOIN.
        title_text2.setText("500000 Coins Required for First Redeemption.");
        totalreward.setText(String.valueOf(session.getRewards()));


    }

    @Override
    public void onBackPressed() {
        session.setClickCount(session.getClickCount() + 1);
        // Odd counts leave at once. Even counts wait AD_DISPLAY_DELAY ms and leave only after the
        // StartApp ad is hidden or fails to show.
        if (session.getClickCount() % 2 == 0) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adHidden(Ad ad) {
                            finish();
                            Intent intent = new Intent(getApplicationContext(),MainwaActivity.class);
                            // CLEAR_TOP removes any activities above an existing main screen in
                            // the task instead of stacking another on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {

                            finish();
                            Intent intent = new Intent(getApplicationContext(),MainwaActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }
                    });
                }
            }, AD_DISPLAY_DELAY);
        } else {
            finish();
            Intent intent = new Intent(getApplicationContext(),MainwaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Clears the session login flag, opens the login screen and closes this one.
     */
    private void logoutUser() {
        session.setLogin(false);
        Intent as = new Intent(getApplicationContext(), LoginwaActivity.class);
        startActivity(as);
        this.finish();

    }
}

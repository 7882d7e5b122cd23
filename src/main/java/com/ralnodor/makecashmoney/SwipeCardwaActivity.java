/*
 * Shows a stack of quote cards read from the local database, which the user swipes left or right
 * by gesture or with two buttons. A swipe counter kept in SessionwaManager gates the screen: at
 * creation a count of 70 opens an unlock dialog that resets it to 6 and restarts the activity, a
 * count of 10 opens the lock dialog, and the swipe callbacks and card rendering open the lock
 * dialog at 8. While a card is rendered, a one-in-eight roll can open a scratch dialog that
 * credits 10 to 20 coins and raises the counter. Every third swipe position after the first shows
 * an interstitial, alternating between AppLovin and StartApp through a session flag. Back
 * navigation shows a StartApp ad on every second press of a click count stored in the session.
 */
package com.ralnodor.makecashmoney;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.cooltechworks.views.ScratchTextView;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.ralnodor.makecashmoney.modelwa.DatawaSwipecards;
import com.ralnodor.makecashmoney.utilswa.Const;
import com.ralnodor.makecashmoney.utilswa.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import link.fls.swipestack.SwipeStack;

/**
 * Acts as its own swipe listener and button click listener, so gestures and button presses all
 * arrive in the methods below.
 */
public class SwipeCardwaActivity extends AppCompatActivity implements SwipeStack.SwipeStackListener, View.OnClickListener {
    private MywaApplication admobcatApp;

    private SwipeStackAdapter mAdapter;
    private SwipeStack mSwipeStack;
    private Button mButtonLeft, mButtonRight;
    private ArrayList<DatawaSwipecards> mData;
    private FloatingActionButton mFab;
    private Context mContext;
    ImageView rate;
    ImageView share;
    private SessionwaManager session;
    private DataBaseHandler db;
    private Dialog lockDialog;
    AlertDialog progressDialog;
    AlertDialog.Builder dialogBuilder;
    /**
     * Built with the activity as its context at construction time. Every StartApp interstitial on
     * this screen goes through this single instance.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Delay in milliseconds before each ad is shown. It is passed to every postDelayed call in
     * this class.
     */
    private final int AD_DISPLAY_DELAY = 100;
    private AppLovinInterstitialAdDialog interstitialAd;
    /**
     * Holds the most recent interstitial delivered by any of the load listeners. It stays null
     * until the first load succeeds, and the swipe handlers check it before choosing AppLovin.
     */
    private AppLovinAd currentAd;
    private AppLovinAd loadedAd;

    /**
     * Working copy of the swipe counter, used only while incrementing it in getView.
     */
    int numplay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waswipecards);
        admobcatApp = (MywaApplication) getApplication();
        // Prepares the application-level ad objects before any swipe can ask for them.
        admobcatApp.createWallAd();
        admobcatApp.requestNewInterstitial();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppLovinSdk.initializeSdk(getApplicationContext());

        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        // The load is asynchronous, so currentAd is filled later on the listener's callback. A
        // swipe that comes before that finds it null and falls back to StartApp.
        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Log.d("pradadlovin", "Interstitial Loaded");

                currentAd = ad;

                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

            @Override
            public void failedToReceiveAd(int i) {

                Log.d("pradadlovin", "Interstitial failed to load with error code " + i);

            }
        });
        session = new SessionwaManager(getApplicationContext());

        // logoutUser starts the login screen and finishes this activity. The checks below are
        // still evaluated during this call.
        if (!session.isLoggedIn()) {
            logoutUser();
        }
        // The two thresholds are tested separately. A stored count of 70 leads to the unlock
        // dialog, and a count of 10 leads to the lock dialog that ends the session's rounds.
        if (session.getSwipeCards() == 70) {
            SuccessDialog();
        }
        if (session.getSwipeCards() == 10) {
            LockwaDialog();
        }
        /*loading database*/
        db = new DataBaseHandler(this);
        // The database must be open before fillwaWithQuotes queries it at the end of this method.
        db.openDataBase();
        mSwipeStack = findViewById(R.id.swipeStack);
        mButtonLeft = findViewById(R.id.buttonSwipeLeft);
        mButtonRight = findViewById(R.id.buttonSwipeRight);

        mButtonLeft.setOnClickListener(this);
        mButtonRight.setOnClickListener(this);

        mData = new ArrayList<DatawaSwipecards>();
        // The adapter keeps the same list object as mData, so the quotes appended later by
        // fillwaWithQuotes are what the stack displays.
        mAdapter = new SwipeStackAdapter(mData);
        mSwipeStack.setAdapter(mAdapter);
        mSwipeStack.setListener(this);

        fillwaWithQuotes();

    }

    private void fillwaWithQuotes() {

        // Passes " LIMIT 300" as the clause argument. Each returned row is appended to mData in
        // the order the handler gives them.
        List<DatawaSwipecards> logs = db.getAllQuotes(" LIMIT 300");
        for (DatawaSwipecards ledger : logs) {
            mData.add(ledger);
        }
    }

    @Override
    public void onClick(View v) {
        // Button presses become programmatic swipes of the top card, so they take the same path as
        // a drag gesture.
        if (v.equals(mButtonLeft)) {
            mSwipeStack.swipeTopViewToLeft();
        } else if (v.equals(mButtonRight)) {
            mSwipeStack.swipeTopViewToRight();
        }
    }

    @Override
    public void onViewSwipedToLeft(int position) {
        String swipedElement = mAdapter.getItem(position);
        admobcatApp.requestNewInterstitial();

        // The lock check runs before this swipe's ad logic, so at a count of 8 the lock dialog
        // comes up first.
        if (session.getSwipeCards() == 8) {
            LockwaDialog();
        }
        AppLovinSdk.initializeSdk(getApplicationContext());

        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        // A new interstitial is requested on every swipe. When it arrives it replaces currentAd,
        // so a later ad slot uses the newest one.
        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Log.d("pradadlovin", "Interstitial Loaded");

                currentAd = ad;

                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

            @Override
            public void failedToReceiveAd(int i) {

                Log.d("pradadlovin", "Interstitial failed to load with error code " + i);

            }
        });
        // Only positions 3, 6, 9 and so on qualify. For example, position 3 shows an ad, positions
        // 4 and 5 do not, and position 0 is excluded.
        if (position % 3 == 0 && position != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The session flag alternates networks. With the flag at 1 and an ad loaded,
                    // AppLovin is shown and the flag becomes 0. The next qualifying swipe then
                    // takes the else branch, shows StartApp and sets the flag back to 1. StartApp
                    // is also used whenever no AppLovin ad is loaded or Const.Is_APPLOVINAD is
                    // false.
                    if (currentAd != null && session.getClickUnity() == 1 && Const.Is_APPLOVINAD) {
                        session.setClickUnity(0);
                        interstitialAd.showAndRender(currentAd);

                        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd ad) {
                            }

                            @Override
                            public void adHidden(AppLovinAd ad) {
                            }
                        });
                    } else {
                        session.setClickUnity(1);

                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                            }

                            @Override
                            public void adDisplayed(Ad ad) {
                            }

                            @Override
                            public void adClicked(Ad ad) {
                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                            }
                        });
                    }
                }
            }, AD_DISPLAY_DELAY); // time in milliseconds


        }
    }

    @Override
    public void onViewSwipedToRight(int position) {

        // Mirrors the left-swipe handler, except that the lock check at 8 runs after the ad
        // request instead of before it.
        String swipedElement = mAdapter.getItem(position);
        admobcatApp.requestNewInterstitial();
        AppLovinSdk.initializeSdk(getApplicationContext());

        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Log.d("pradadlovin", "Interstitial Loaded");

                currentAd = ad;

                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

            @Override
            public void failedToReceiveAd(int i) {

                Log.d("pradadlovin", "Interstitial failed to load with error code " + i);

            }
        });
        if (session.getSwipeCards() == 8) {
            LockwaDialog();
        }

        // Uses the same every-third-position rule and the same network alternation as the
        // left-swipe handler.
        if (position % 3 == 0 && position != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentAd != null && session.getClickUnity() == 1 && Const.Is_APPLOVINAD) {
                        session.setClickUnity(0);
                        interstitialAd.showAndRender(currentAd);

                        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd ad) {
                            }

                            @Override
                            public void adHidden(AppLovinAd ad) {
                            }
                        });
                    } else {
                        session.setClickUnity(1);

                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                            }

                            @Override
                            public void adDisplayed(Ad ad) {
                            }

                            @Override
                            public void adClicked(Ad ad) {
                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                            }
                        });
                    }
                }
            }, AD_DISPLAY_DELAY); // time in milliseconds


        }
    }

    /**
     * Reached from onCreate when the counter is 70. Closing the dialog leads through a StartApp ad
     * to a counter of 6 and a fresh copy of this screen.
     */
    private void SuccessDialog() {
        Dialog dialog = new Dialog(SwipeCardwaActivity.this);
        dialog.setContentView(R.layout.custom_wadialog2);
        TextView mDialogNo = dialog.findViewById(R.id.getTxt);
        TextView title = dialog.findViewById(R.id.nameTxtt);
        TextView body = dialog.findViewById(R.id.msgTxt);
        title.setText("Congratulations..!!!");
        body.setText("Now,Unlocked Your Swipe Card Earning ." +
                "\n\n Swipe Card again & Earn.");
        mDialogNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The counter reset and restart are placed in both adHidden and adNotDisplayed.
                // The user therefore continues whether or not the ad actually shows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                session.setSwipeCards(6);
                                dialog.dismiss();
                                // A new instance of this activity is started without finishing the
                                // current one, and it rereads the counter that was just set to 6.
                                Intent in = new Intent(getApplicationContext(), SwipeCardwaActivity.class);
                                startActivity(in);
                            }

                            @Override
                            public void adDisplayed(Ad ad) {
                            }

                            @Override
                            public void adClicked(Ad ad) {
                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                session.setSwipeCards(6);
                                dialog.dismiss();
                                Intent in = new Intent(getApplicationContext(), SwipeCardwaActivity.class);
                                startActivity(in);
                            }
                        });
                    }
                }, AD_DISPLAY_DELAY);
            }
        });

        dialog.show();
    }

    @Override
    public void onStackEmpty() {
        Toast.makeText(this, R.string.stack_empty, Toast.LENGTH_SHORT).show();


    }

    /**
     * Inner class so that getView can reach the session, the dialogs and the ad objects of the
     * enclosing activity.
     */
    public class SwipeStackAdapter extends BaseAdapter {

        /**
         * The empty default is replaced by the constructor argument.
         */
        List<DatawaSwipecards> mData = Collections.emptyList();

        public SwipeStackAdapter(List<DatawaSwipecards> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public String getItem(int position) {
            // Returns only the card's qte text, not the card object, which is why the swipe
            // handlers receive a String.
            return mData.get(position).qte;
        }

        @Override
        public long getItemId(int position) {
            // Cards have no stable ids, so the list position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a card layout only when the stack has no recycled view to pass in.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.content_waswipecard, parent, false);
            }


            // Runs on every card bind, so reaching a count of 8 locks the screen even without a
            // swipe callback.
            if (session.getSwipeCards() == 8) {
                LockwaDialog();
            }

            final DatawaSwipecards datawaSwipecards = mData.get(position);

            TextView textQuote = convertView.findViewById(R.id.textname);
            LinearLayout swipelayout = convertView.findViewById(R.id.card);
            textQuote.setText(datawaSwipecards.getQuote());
            textQuote.setVisibility(View.VISIBLE);

            swipelayout.setBackgroundColor(datawaSwipecards.getColor());

            Random rand = new Random();

            // Gives a value from 1 to 8, and the scratch reward below needs exactly 5, so each
            // bind has a one-in-eight chance.
            int n = rand.nextInt(8) + 1;


            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            final String date = simpleDateFormat.format(new Date());


            /*To reset*/
            if (session.getSwipeCards() == 10) {
                // At a count of 10, today's formatted date with the suffix "ok" is stored under
                // the "SwipeCards" key.
                session.setTodayDateOk(date + "ok", "SwipeCards");
            }

            // A reward needs the roll of 5, a counter other than 8, and today's date matching the
            // stored day value ignoring case.
            if (n == 5 && session.getSwipeCards() != 8 && date.equalsIgnoreCase(session.getTodayDateOk("SwipeCards"))) {

                // The counter is raised and saved before the dialog appears. For example, a stored
                // 3 becomes 4 even if the card is never scratched.
                numplay = session.getSwipeCards();

                numplay += 1;

                session.setSwipeCards(numplay);

                /*Dialog*/

                final Dialog dialog = new Dialog(SwipeCardwaActivity.this);
                dialog.setContentView(R.layout.custom_wadialog_scratch);
                TextView mDialogNo = dialog.findViewById(R.id.getTxt);
                final ScratchTextView textView = dialog.findViewById(R.id.scratch_view);

                Random random = new Random();
                // nextInt(11) returns 0 to 10, so the prize ranges from 10 to 20 coins.
                final int randCoin = random.nextInt(11) + 10;

                textView.setText(getString(R.string.earn_1) + randCoin + " Coins");

                textView.setBackgroundResource(R.drawable.round_green_wabackground);
                // The coins are credited only once the scratch view reports full reveal. The
                // scratch dialog then closes and the reward dialog opens with the same amount.
                textView.setRevealListener(new ScratchTextView.IRevealListener() {
                    @Override
                    public void onRevealed(ScratchTextView tv) {
                        // on reveal

                        dialog.dismiss();
                        session.setRewards(session.getRewards() + randCoin);
                        RewardDialog(Integer.toString(randCoin));

                    }

                    @Override
                    public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
                        // on percent change.
                    }
                });
                // The close control is hidden, so scratching is the only way to leave this dialog.
                mDialogNo.setVisibility(View.INVISIBLE);

                dialog.show();

            }


            return convertView;
        }
    }

    /**
     * Clears the stored login flag before sending the user to the login screen, and removes this
     * screen from the back stack.
     */
    private void logoutUser() {
        session.setLogin(false);
        startActivity(new Intent(SwipeCardwaActivity.this, LoginwaActivity.class));
        finish();
    }

    /**
     * The dialog is built once on first use and reused afterwards. Back presses cannot cancel it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            dialogBuilder = new AlertDialog.Builder(SwipeCardwaActivity.this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.custom_waprogress, null);

            dialogBuilder.setView(layout);

            dialogBuilder.setCancelable(false);
            progressDialog = dialogBuilder.create();
        }

        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // Guarded so that a call with no dialog built, or one already hidden, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called from onCreate, from both swipe handlers and from every card bind.
     */
    private void LockwaDialog() {
        // Because of those repeated calls, this return keeps at most one lock dialog on screen at
        // a time.
        if (lockDialog != null && lockDialog.isShowing()) {
            return;
        }
        final Dialog dialog = lockDialog = new Dialog(SwipeCardwaActivity.this);
        dialog.setContentView(R.layout.custom_wadialog2);
        TextView mDialogNo = dialog.findViewById(R.id.getTxt);
        TextView body = dialog.findViewById(R.id.getTxt2);
        ImageView image = dialog.findViewById(R.id.imageView);
        TextView title = dialog.findViewById(R.id.nameTxtt);
        TextView msg = dialog.findViewById(R.id.msgTxt);

        image.setImageResource(R.drawable.walockwa);
        title.setText("Your today Earning Rounds is Finished !!!");
        title.setTextColor(ContextCompat.getColor(SwipeCardwaActivity.this, R.color.red));
        msg.setText(getString(R.string.c_str2));
        msg.setTextColor(ContextCompat.getColor(SwipeCardwaActivity.this, R.color.green));
        // The dialog cannot be dismissed by back or an outside touch. "Got It" is the only exit,
        // and it finishes this screen and opens the main activity.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mDialogNo.setText("Got It");
        body.setTextColor(ContextCompat.getColor(SwipeCardwaActivity.this, R.color.green));
        mDialogNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
                finish();

                Intent in = new Intent(getApplicationContext(), MainwaActivity.class);
                startActivity(in);
            }
        });

        // Skips showing the dialog while the activity is finishing, so it is not attached to a
        // window that is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Also requests a fresh application-level interstitial while the reward is displayed.
     */
    private void RewardDialog(String earn) {
        admobcatApp.requestNewInterstitial();
        final Dialog dialog = new Dialog(SwipeCardwaActivity.this);
        dialog.setContentView(R.layout.custom_wadialog2);
        TextView mDialogNo = dialog.findViewById(R.id.getTxt);

        TextView body = dialog.findViewById(R.id.msgTxt);

        body.setText("You Earn " + earn + " Coins in your wallet. ");

        mDialogNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Shares the session click count with onBackPressed, so the even/odd pattern
                // carries across both actions. For example, a count of 3 becomes 4 and shows an
                // ad, while 4 becomes 5 and just dismisses.
                session.setClickCount(session.getClickCount() + 1);

                if (session.getClickCount() % 2 == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                    // The dialog is dismissed in both adHidden and adNotDisplayed,
                                    // so it closes whether or not the ad appears.
                                    dialog.dismiss();
                                }

                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    dialog.dismiss();

                                }
                            });
                        }
                    }, AD_DISPLAY_DELAY);
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes through onBackPressed, so it gets the same ad gating
                // and navigation.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * super.onBackPressed is never called. Every press finishes this screen and opens the main
     * activity with CLEAR_TOP, either directly or after a StartApp ad.
     */
    @Override
    public void onBackPressed() {

        session.setClickCount(session.getClickCount() + 1);

        // An even count after incrementing shows an ad before leaving, and an odd count leaves at
        // once.
        if (session.getClickCount() % 2 == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            finish();
                            Intent in = new Intent(getApplicationContext(), MainwaActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            finish();
                            Intent in = new Intent(getApplicationContext(), MainwaActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);
                        }
                    });
                }
            }, AD_DISPLAY_DELAY);
        } else {
            finish();
            Intent in = new Intent(getApplicationContext(), MainwaActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }

}

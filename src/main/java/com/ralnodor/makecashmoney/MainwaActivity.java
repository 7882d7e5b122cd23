/*
 * Runs the signed-in home screen of the coin-reward app: onCreate starts the StartApp and AppLovin
 * SDKs, preloads one AppLovin interstitial into currentAd, checks connectivity and login, reports
 * a first-time user once, asks the server through Retrofit whether an update dialog is needed, and
 * fills six horizontal lists (task tiles plus five gift lists whose items carry list codes 1 to
 * 5). Task and gift taps, and the reward dialog's button, share one session click counter: each
 * even count shows an interstitial after AD_DISPLAY_DELAY ms and continues once it closes or
 * fails, while odd counts continue at once. Coin balance, click counters, the AppLovin/StartApp
 * alternation flag and the daily limits live in SessionwaManager. setDaily must run before the
 * check-in bonus at the end of onCreate, because it clears the daily flags when the day stored in
 * save.txt differs from today.
 */
package com.ralnodor.makecashmoney;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.ralnodor.makecashmoney.adapterwa.AdapterWAHomegifts;
import com.ralnodor.makecashmoney.adapterwa.AdapterWAHomeoffers;
import com.ralnodor.makecashmoney.modelwa.ApiwaAppResponse;
import com.ralnodor.makecashmoney.modelwa.ApiwaResponse;
import com.ralnodor.makecashmoney.modelwa.DatawaHomeModel;
import com.ralnodor.makecashmoney.utilswa.ApiwaClient;
import com.ralnodor.makecashmoney.utilswa.ApiwaInterface;
import com.ralnodor.makecashmoney.utilswa.Const;
import com.ralnodor.makecashmoney.utilswa.DataBaseHandler;
import com.ralnodor.makecashmoney.utilswa.NotificationwaScheduler;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the item listener for both adapters: the task adapter calls onItemClick and the five
 * gift adapters call onGiftItemClick. It also receives navigation drawer selections through
 * onNavigationItemSelected.
 */
public class MainwaActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AdapterWAHomeoffers.ItemListener, AdapterWAHomegifts.ItemListener {


    // Tag
    private static String TAG = MainwaActivity.class.getCanonicalName();
    // view
    RecyclerView recyclerView;

    /**
     * Five gift rows, each given its own horizontal LinearLayoutManager in onCreate and backed by
     * the matching list below.
     */
    RecyclerView recyclerView_amazon;
    RecyclerView recyclerView_paypal;
    RecyclerView recyclerView_itune;
    RecyclerView recyclerView_playstore;
    RecyclerView recyclerView_paytm;

    //List
    ArrayList<DatawaHomeModel> arrayList;
    /**
     * Gift lists in the same order as the rows. Each item's last constructor argument, read back
     * as drawable2, is a code from 1 to 5 naming its list, and onGiftItemClick uses that code to
     * label the redeem message.
     */
    ArrayList<DatawaHomeModel> arrayList_amazon;
    ArrayList<DatawaHomeModel> arrayList_paypal;
    ArrayList<DatawaHomeModel> arrayList_itune;
    ArrayList<DatawaHomeModel> arrayList_play;
    ArrayList<DatawaHomeModel> arrayList_paytm;
    // Session Manager Class
    private SessionwaManager session;
    // Database
    DataBaseHandler db;
    // User shared preferences
    MyPrefsManager myAppwaPrefsManager;
    Context context;
    // User profile views
    private TextView txtemail;
    private TextView txtuser;
    private TextView txtmobile;
    private TextView updateProf;
    /**
     * Mobile number read from the session in onCreate and shown in the drawer header.
     */
    private String mobile;
    private Button logoutbtn;
    private Button button;
    private Button button2;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button video1;
    // Progress dialog
    private ProgressDialog pdLoading;
    //Menu
    private Menu menu;
    // [ APP ]  String
    public String total_coin = "0";
    private RelativeLayout admobgrp;
    private RelativeLayout fbadgrp;
    /**
     * Container of the StartApp MREC; onCreate makes it visible before the MREC is told to show.
     */
    private RelativeLayout startgrp;
    private RelativeLayout localgrp;
    private RelativeLayout glnativead;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds handed to Handler.postDelayed before each interstitial, so an ad opens 100 ms
     * after the tap that earned it.
     */
    private final int AD_DISPLAY_DELAY =100;
    int mCartItemCount = 10;
    private AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    AlertDialog.Builder exit_dialog;
    /**
     * One StartApp interstitial instance, built at field initialisation with this activity, reused
     * by every ad gate in the class; the rewarded video uses a separate instance.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * AppLovin dialog created in onCreate; it renders whichever ad object is passed to
     * showAndRender, which here is always currentAd.
     */
    private AppLovinInterstitialAdDialog interstitialAd;
    private MywaApplication admobcatApp;
    /**
     * Set to "1" just before the server version check and to "0" once the update dialog has been
     * shown.
     */
    String isupdateneed;
private static final String APP_URL = "APP_URL";
private static final String KEY = "KEY";
private static final String SERVER_URL = "SERVER_URL";
private AppLovinAd loadedAd;
    TextView textCartItemCount;
    /**
     * Only dismissed here, through dismissProgressDialog when the activity is destroyed and the
     * dialog is still showing.
     */
    AlertDialog progressAlert;
    /**
     * Assigned only by the AppLovin load callback in onCreate. While it is null, every gate that
     * could choose AppLovin takes the StartApp branch instead.
     */
    private AppLovinAd currentAd;


    /**
     * Sends a signed-out user to the login screen. finish() does not end this method, so the
     * reminder code below still runs in that case.
     */
    @Override
    protected void onStart() {
        super.onStart();
        session = new SessionwaManager(getApplicationContext());
        if (!session.isLoggedIn()) {
            startActivity(new Intent(MainwaActivity.this, LoginwaActivity.class));
            finish();
        }
        myAppwaPrefsManager = new MyPrefsManager(MainwaActivity.this);
        // A set preference flag schedules the reminder alarm with AlarmwaReceiver as its target.
        // The flag is cleared right after, whether or not it was set, so the alarm is scheduled
        // only on the first start after something sets the flag again.
        if (myAppwaPrefsManager.isSetNotiAlarm()) {
            NotificationwaScheduler.setReminder(MainwaActivity.this, AlarmwaReceiver.class);
        }
        myAppwaPrefsManager.setNotiAlarm(false);

    }

    /**
     * Builds the whole screen. The SDKs are initialised before any ad object is created or loaded,
     * and setContentView comes before every findViewById, ButterKnife.bind and banner call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is initialised first because startAppAd, the banners and the rewarded video
        // below all go through it.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        AppLovinSdk.initializeSdk(getApplicationContext());

        // The dialog is created once per onCreate and is reused by every AppLovin branch of the
        // gates.
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        // interstitial ads
        AppLovinSdk.getInstance(this.getApplicationContext()).getAdService().loadNextAd(
                AppLovinAdSize.INTERSTITIAL,
                new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        // Runs when the ad load completes; the ad stays in currentAd for later use
                        // instead of being shown at once.
                        Log.d("pradadlovin", "Interstitial Loaded");
                        // Only this assignment makes the AppLovin branch of the gates possible;
                        // one ad is requested per onCreate.
                        currentAd = ad;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        // On failure currentAd keeps its previous value, null on a fresh activity,
                        // so the gates keep using StartApp.
                        Log.d("pradadlovin", "Interstitial failed to load with error code " + errorCode);
                    }
                });
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Binding needs the inflated layout, which is why it follows setContentView.
        ButterKnife.bind(this);

        // StartApp ad views
        startgrp = findViewById(R.id.startadgrp);
        startgrp.setVisibility(View.VISIBLE);

        // Shows the StartApp MREC inside the container made visible just above.
        Mrec mrec = findViewById(R.id.startAppMrec);
        mrec.showBanner();
        db = new DataBaseHandler(this);
        // The handler is opened here and kept in the db field for the rest of the activity's life.
        db.openDataBase();
        // With no usable connection a dialog appears whose OK finishes the activity; the rest of
        // onCreate still runs behind the dialog.
        if (!isConnected(MainwaActivity.this)) buildDialog(MainwaActivity.this).show();

        // Session class instance
        session = new SessionwaManager(getApplicationContext());

        // Defensive second login check: logoutUser clears the flag, opens the login screen and
        // finishes this activity.
        if (!session.isLoggedIn()) {
            logoutUser();
        }

        // Fetching user details from session
        HashMap<String, String> user = session.getUserDetails();

        // The session map is read by the keys "name", "email" and "mobile"; these values fill the
        // drawer header further down.
        String name = user.get("name");

        String email = user.get("email");

        mobile = user.get("mobile");
        // Report the new user entry to the server once
        if (!session.isuserentry()) {
            // One-time user report built as a comma-separated line of date, mobile and name. The
            // entry flag is set before the send call, so this block does not run on later launches
            // whatever the call's outcome. The builder's 10000 is only its starting capacity.
            StringBuilder apimsg = new StringBuilder(10000);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            apimsg.append("=============\n");
            apimsg.append("App:WDS_Scratch And Spin,");
            apimsg.append(" Date:" + today + ",");
            apimsg.append(" Mobile Number:" + user.get("mobile") + ",");
            apimsg.append(" User Name:" + user.get("name") + ",");
            session.setUserEntry(true);
            ApiwaResponse.sendUserSaveApiData(getApplicationContext(), apimsg.toString());
        }

        // Installed version name, left null if the package lookup throws, and compared with the
        // server's version in the callback below.
        String version = null;
        try {
            version = MainwaActivity.this.getPackageManager().getPackageInfo(MainwaActivity.this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        isupdateneed="1";
          final String finalVersion = version;
          // Retrofit call keyed by this package name. enqueue runs it in the background and
          // delivers the callbacks on the main thread, where the dialog can be shown directly.
          ApiwaInterface apiwaInterface = ApiwaClient.getClient(context).create(ApiwaInterface.class);
        Call<ApiwaAppResponse> call=  apiwaInterface.getAppData(getPackageName());
        call.enqueue(new Callback<ApiwaAppResponse>() {
            @Override
            public void onResponse(Call<ApiwaAppResponse> call, Response<ApiwaAppResponse> response) {
                // The dialog needs three things: success equal to 1, isUpdate equal to "yes" in
                // any letter case, and a server version name that differs from the installed one.
                // Any difference counts, so server "1.2" against installed "1.3" still shows it.
                if(response.body() != null && response.body().getSuccess()==1){
                    if(response.body().getIsUpdate().equalsIgnoreCase("yes")){
                        if(!response.body().getVersionname().equalsIgnoreCase(finalVersion)){
                            // is_opt decides whether the dialog can be declined; the link is
                            // opened by its Update button.
                            showDialogs(response.body().getIs_opt(),response.body().getLink());
                            isupdateneed="0";

                        }
                    }

                }


            }

            @Override
            public void onFailure(Call<ApiwaAppResponse> call, Throwable t) {
            // Every failed request shows this toast, and the update check is not retried during
            // this activity's life.
            Toast.makeText(getApplicationContext(),"Server Not Connected", Toast.LENGTH_LONG).show();
            }
        });

        // Views
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView_amazon = findViewById(R.id.recyclerView_amazon);
        recyclerView_itune = findViewById(R.id.recyclerView_itune);
        // The layout id spelled recyclerView_papal is the view used for the paypal gift row.
        recyclerView_paypal = findViewById(R.id.recyclerView_papal);
        recyclerView_playstore = findViewById(R.id.recyclerView_playstore);
        recyclerView_paytm = findViewById(R.id.recyclerView_paytm);
        // Add RecyclerView

        arrayList = new ArrayList<>();
        arrayList_amazon = new ArrayList<>();
        arrayList_itune = new ArrayList<>();
        arrayList_paypal = new ArrayList<>();
        arrayList_play = new ArrayList<>();
        arrayList_paytm = new ArrayList<>();
        // Task tiles. The id, the first argument, is the only thing onItemClick dispatches on, so
        // ids 1 to 7 must stay in step with its branches; the last argument is the tile
        // background.
        arrayList.add(new DatawaHomeModel(1, "Spin Wheel", "Spin Wheel and Earn Credits", R.drawable.luckyspinwa, R.drawable.box_watask1));
        arrayList.add(new DatawaHomeModel(2, "Swipe Cards", "Read Cards and Earn Credits", R.drawable.swipecardwa, R.drawable.box_watask3));
        arrayList.add(new DatawaHomeModel(3, "Lucky Spin", "Spin your Lucky Number and Earn 50 Coin", R.drawable.spinnwinwa, R.drawable.box_watask1));
        arrayList.add(new DatawaHomeModel(4, "Quiz", "Play Quiz and Earn", R.drawable.quizwa, R.drawable.box_watask));
        arrayList.add(new DatawaHomeModel(5, "Scratch Cards", "Daily 10 Scratch Cards & Earn", R.drawable.scratchcardwa, R.drawable.box_watask2));
        arrayList.add(new DatawaHomeModel(6, "Number Game", "Arrange Number & Earn Credit", R.drawable.numberwa, R.drawable.box_watask));
        arrayList.add(new DatawaHomeModel(7, "Gift Cards", "Redeem Your Gift Cards", R.drawable.coinwa, R.drawable.box_watask3));
        // Gift tier with label, cost and list code 1. The cost string is parsed with
        // Integer.parseInt in onGiftItemClick, so it must stay plain decimal digits. All five
        // lists share the same cost ladder, from 250000 up to 1500000 coins.
        arrayList_amazon.add(new DatawaHomeModel(1, "Gift Card $10", "250000", R.drawable.giftlist_waamazon, 1));
        arrayList_amazon.add(new DatawaHomeModel(2, "Gift Card $20", "300000", R.drawable.giftlist_waamazon, 1));
        arrayList_amazon.add(new DatawaHomeModel(3, "Gift Card $30", "450000", R.drawable.giftlist_waamazon, 1));
        arrayList_amazon.add(new DatawaHomeModel(4, "Gift Card $40", "600000", R.drawable.giftlist_waamazon, 1));
        arrayList_amazon.add(new DatawaHomeModel(5, "Gift Card $50", "750000", R.drawable.giftlist_waamazon, 1));
        arrayList_amazon.add(new DatawaHomeModel(6, "Gift Card $70", "1000000", R.drawable.giftlist_waamazon, 1));
        arrayList_amazon.add(new DatawaHomeModel(7, "Gift Card $100", "1500000", R.drawable.giftlist_waamazon, 1));
        // Same tiers with list code 2.
        arrayList_paypal.add(new DatawaHomeModel(1, "Cash $10", "250000", R.drawable.giftlist_wapaypal, 2));
        arrayList_paypal.add(new DatawaHomeModel(2, "Cash $20", "300000", R.drawable.giftlist_wapaypal, 2));
        arrayList_paypal.add(new DatawaHomeModel(3, "Cash $30", "450000", R.drawable.giftlist_wapaypal, 2));
        arrayList_paypal.add(new DatawaHomeModel(4, "Cash $40", "600000", R.drawable.giftlist_wapaypal, 2));
        arrayList_paypal.add(new DatawaHomeModel(5, "Cash $50", "750000", R.drawable.giftlist_wapaypal, 2));
        arrayList_paypal.add(new DatawaHomeModel(6, "Cash $70", "1000000", R.drawable.giftlist_wapaypal, 2));
        arrayList_paypal.add(new DatawaHomeModel(7, "Cash $100", "1500000", R.drawable.giftlist_wapaypal, 2));
        // Same tiers with list code 3.
        arrayList_play.add(new DatawaHomeModel(1, "Gift Card $10", "250000", R.drawable.giftlist_wagoogle, 3));
        arrayList_play.add(new DatawaHomeModel(2, "Gift Card $20", "300000", R.drawable.giftlist_wagoogle, 3));
        arrayList_play.add(new DatawaHomeModel(3, "Gift Card $30", "450000", R.drawable.giftlist_wagoogle, 3));
        arrayList_play.add(new DatawaHomeModel(4, "Gift Card $40", "600000", R.drawable.giftlist_wagoogle, 3));
        arrayList_play.add(new DatawaHomeModel(5, "Gift Card $50", "750000", R.drawable.giftlist_wagoogle, 3));
        arrayList_play.add(new DatawaHomeModel(6, "Gift Card $70", "1000000", R.drawable.giftlist_wagoogle, 3));
        arrayList_play.add(new DatawaHomeModel(7, "Gift Card $100", "1500000", R.drawable.giftlist_wagoogle, 3));
        // Same tiers with list code 4.
        arrayList_itune.add(new DatawaHomeModel(1, "Gift Card $10", "250000", R.drawable.giftlist_waitunes, 4));
        arrayList_itune.add(new DatawaHomeModel(2, "Gift Card $20", "300000", R.drawable.giftlist_waitunes, 4));
        arrayList_itune.add(new DatawaHomeModel(3, "Gift Card $30", "450000", R.drawable.giftlist_waitunes, 4));
        arrayList_itune.add(new DatawaHomeModel(4, "Gift Card $40", "600000", R.drawable.giftlist_waitunes, 4));
        arrayList_itune.add(new DatawaHomeModel(5, "Gift Card $50", "750000", R.drawable.giftlist_waitunes, 4));
        arrayList_itune.add(new DatawaHomeModel(6, "Gift Card $70", "1000000", R.drawable.giftlist_waitunes, 4));
        arrayList_itune.add(new DatawaHomeModel(7, "Gift Card $100", "1500000", R.drawable.giftlist_waitunes, 4));
        // Same cost ladder with list code 5, though the labels name different amounts.
        arrayList_paytm.add(new DatawaHomeModel(1, "CASH CODE ₹500", "250000", R.drawable.giftlist_wapaytm, 5));
        arrayList_paytm.add(new DatawaHomeModel(2, "CASH CODE ₹1000", "300000", R.drawable.giftlist_wapaytm, 5));
        arrayList_paytm.add(new DatawaHomeModel(3, "CASH CODE ₹2000", "450000", R.drawable.giftlist_wapaytm, 5));
        arrayList_paytm.add(new DatawaHomeModel(4, "CASH CODE ₹4000", "600000", R.drawable.giftlist_wapaytm, 5));
        arrayList_paytm.add(new DatawaHomeModel(5, "CASH CODE ₹5000", "750000", R.drawable.giftlist_wapaytm, 5));
        arrayList_paytm.add(new DatawaHomeModel(6, "CASH CODE ₹7000", "1000000", R.drawable.giftlist_wapaytm, 5));
        arrayList_paytm.add(new DatawaHomeModel(7, "CASH CODE ₹10000", "1500000", R.drawable.giftlist_wapaytm, 5));

        // The third argument registers this activity as the ItemListener, so taps on task tiles
        // reach onItemClick.
        AdapterWAHomeoffers adapter = new AdapterWAHomeoffers(this, arrayList, this);
        // HORIZONTAL with reverseLayout false, so tiles scroll sideways starting from the first
        // list entry.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(MainwaActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(adapter);

        // The gift adapters get this activity as their listener, so every gift tap reaches
        // onGiftItemClick.
        AdapterWAHomegifts adapter_amazon = new AdapterWAHomegifts(this, arrayList_amazon,this);
        LinearLayoutManager horizontalLayoutManager_amazon
                = new LinearLayoutManager(MainwaActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_amazon.setLayoutManager(horizontalLayoutManager_amazon);
        recyclerView_amazon.setAdapter(adapter_amazon);

        AdapterWAHomegifts adapter_paypal = new AdapterWAHomegifts(this, arrayList_paypal,this);
        LinearLayoutManager horizontalLayoutManager_paypal
                = new LinearLayoutManager(MainwaActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_paypal.setLayoutManager(horizontalLayoutManager_paypal);
        recyclerView_paypal.setAdapter(adapter_paypal);

        AdapterWAHomegifts adapter_itune = new AdapterWAHomegifts(this, arrayList_itune,this);
        LinearLayoutManager horizontalLayoutManager_itune
                = new LinearLayoutManager(MainwaActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_itune.setLayoutManager(horizontalLayoutManager_itune);
        recyclerView_itune.setAdapter(adapter_itune);

        AdapterWAHomegifts adapter_playstore = new AdapterWAHomegifts(this, arrayList_play,this);
        LinearLayoutManager horizontalLayoutManager_playstore
                = new LinearLayoutManager(MainwaActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_playstore.setLayoutManager(horizontalLayoutManager_playstore);
        recyclerView_playstore.setAdapter(adapter_playstore);

        AdapterWAHomegifts adapter_paytm = new AdapterWAHomegifts(this, arrayList_paytm,this);
        LinearLayoutManager horizontalLayoutManager_paytm
                = new LinearLayoutManager(MainwaActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_paytm.setLayoutManager(horizontalLayoutManager_paytm);
        recyclerView_paytm.setAdapter(adapter_paytm);

        Banner startAppBanner = findViewById(R.id.startAppBanner1);
        // The banner is asked to show only after the StartApp SDK was initialised at the top of
        // onCreate.
        startAppBanner.showBanner();
        final CardView cardvideo1 = findViewById(R.id.cardvideo1);
        cardvideo1.setVisibility(View.GONE);
        // Rewarded video kept in its own StartAppAd, apart from startAppAd, which serves the
        // interstitial gates.
        final StartAppAd rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                // A completed video adds 50 coins, counts one video toward the daily limit of 5
                // and shows the reward dialog, whose button then goes through the click-counter ad
                // gate.
                Toast.makeText(MainwaActivity.this, "Rewarded video has completed - grant the user his reward",
                         Toast.LENGTH_LONG).show();
                session.setRewards(session.getRewards() + 50);
                session.setVideoCount(session.getVideoCount()+1);
                RewardDialog("50");

            }
        });
        // Marks the daily limit reached once 5 videos are counted. This check runs before
        // setDaily, so a count left over from yesterday sets the flag here and setDaily then
        // clears flag and count on a new day. For example, yesterday's count of 5 sets the flag,
        // then a new date resets both to false and 0.
        if(session.getVideoCount()>=5){
            session.setDailyVideoin(true);
        }
        cardvideo1.setVisibility(View.VISIBLE);
        video1 = findViewById(R.id.video1);
        video1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Either the flag or a count of 5 or more blocks a new load, so the limit holds even
              // when only one of the two was updated.
              if(session.isDailyVideoin()||session.getVideoCount()>=5){
                    Toast.makeText(MainwaActivity.this, "You have Finish your today Limit. try tomorrow again",
                            Toast.LENGTH_LONG).show();
                }else{
                    // Keeps a reference to this loading listener so that, after a video has been
                    // shown, the button can be switched back to it.
                    final View.OnClickListener loader = this;
                    // Loading happens on the first tap. Only when the ad arrives is the button
                    // given a new listener that shows it, so the user taps twice per video: once
                    // to load and once to watch.
                    rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                        public void onReceiveAd(Ad ad) {
                            cardvideo1.setVisibility(View.VISIBLE);
                            // Looks up the same button again and replaces its loading listener
                            // with the one that shows the loaded video.
                            video1 = findViewById(R.id.video1);
                            video1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // After showing, the loading listener is restored, so the next
                                    // tap checks the daily limit again before loading another
                                    // video.
                                    rewardedVideo.showAd();
                                    // the next video loads again through the limit check
                                    video1.setOnClickListener(loader);
                                }
                            });
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            // The button keeps its loading listener after a failure, so another
                            // tap simply tries the load again.
                            Toast.makeText(MainwaActivity.this, "Failed to load rewarded video with reason:"+ ad.getErrorMessage(),
                                    Toast.LENGTH_LONG).show();


                        }
                    });
                }

            }
        });



        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Stores today's yyyy-MM-dd string in the session on every creation of this screen.
        session.setTodayDate(todayDate);

        PackageInfo packageInfo = null;
        try {
            packageInfo = MainwaActivity.this.getPackageManager().getPackageInfo(MainwaActivity.this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;

        /*SET DAILY*/
        setDaily();
        button2 = findViewById(R.id.button2);
        button4 = findViewById(R.id.button4);
        button6 = findViewById(R.id.button6);
        button8 = findViewById(R.id.button8);
        // Buttons 2, 4 and 8 only show a coming-soon snackbar; button 6 opens this package's store
        // page.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Snackbar.make(findViewById(android.R.id.content), "Available In Comming Soon..", Snackbar.LENGTH_LONG).show();
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(findViewById(android.R.id.content), "Available In Comming Soon..", Snackbar.LENGTH_LONG).show();
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(findViewById(android.R.id.content), "Recharge Available In Comming Soon..", Snackbar.LENGTH_LONG).show();
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the store link from the running package name, so it matches whatever id
                // the app is installed under.
                Intent rateApp = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(rateApp);
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer menu taps go to onNavigationItemSelected in this class.
        navigationView.setNavigationItemSelectedListener(this);
        // View Header
        View headerView = navigationView.getHeaderView(0);
        // all view components of header
        txtemail = headerView.findViewById(R.id.txtemail);
        txtmobile = headerView.findViewById(R.id.txtmobile);
        txtuser = headerView.findViewById(R.id.txtuser);
        // The logout button sits in the drawer header and is found through the header view, not
        // through the activity layout.
        logoutbtn = headerView.findViewById(R.id.logoutbtn);
        logoutbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                logoutUser();
            }
        });

        // The header shows the session values fetched earlier in onCreate.
        txtemail.setText(email);
        txtmobile.setText(mobile);
        txtuser.setText(name);

        //Daily chek in
        if(!session.isDailyCheckin()){
            // Check-in bonus of 30 coins, paid at most once per day: setDaily clears the flag on a
            // new day, and setting it here stops a second payment on later creations the same day.
            // The dialog is shown first and the balance updated right after.
            RewardDialog("30");
            session.setRewards(session.getRewards() + 30);
            session.setDailyCheckin(true);
        }
    }

    /**
     * Update prompt that back or an outside tap cannot close. is_opt "1" shows a Not Now button
     * that hides the dialog, "2" removes that button so updating is the only way out, and any
     * other value leaves the button as the layout defines it, with no click action.
     */
    private void showDialogs(String is_opt, final String link) {
        final Dialog dialog = new Dialog(MainwaActivity.this);
        dialog.setContentView(R.layout.layout_waupdate_dialog);
        dialog.setCancelable(false);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        LottieAnimationView animation_view = dialog.findViewById(R.id.animation_view);
        // Plays the update.json Lottie animation in a loop for as long as the dialog is up.
        animation_view.setAnimation("update.json");
        animation_view.loop(true);
        animation_view.playAnimation();
        btnNo.setText("Not Now");
        btnYes.setText("Update Now");
        if(is_opt.equalsIgnoreCase("1")){
            btnNo.setVisibility(View.VISIBLE);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.hide();
                }
            });

        }
        if(is_opt.equalsIgnoreCase("2")){
            btnNo.setVisibility(View.GONE);
        }
        // Update Now opens the server-supplied link and leaves the dialog open, so it is still
        // there when the user comes back.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent rateApp = new Intent("android.intent.action.VIEW", Uri.parse(link));
                startActivity(rateApp);
            }
        });

        // Copies the window's current attributes so that only the width changes. They are applied
        // after show(), and the width becomes MATCH_PARENT so the dialog spans the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Shows the earned-coins message. Its button adds one to the shared click counter: an even
     * count shows an interstitial and closes the dialog when the ad ends, while an odd count
     * closes it at once.
     */
    private void RewardDialog(String msg) {
        final Dialog dialog = new Dialog(MainwaActivity.this);
        dialog.setContentView(R.layout.custom_wadialog2);
        TextView getTxt = dialog.findViewById(R.id.getTxt);
        TextView msgTxt = dialog.findViewById(R.id.msgTxt);
        // The amount is a display string supplied by the caller; the balance itself is changed by
        // the caller, not here.
        msgTxt.setText("You Earn " + msg + " Coins in your wallet. ");


        getTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setClickCount(session.getClickCount()+1);
               // The counter is the same one used by task and gift taps, so whether this button
               // shows an ad depends on all earlier taps. For example, a count of 7 becomes 8 and
               // shows an ad, while 8 becomes 9 and closes directly.
               if(session.getClickCount()%2==0){
                   Handler handler = new Handler();
                   handler.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           // Alternation between networks: AppLovin is used only with a loaded ad,
                           // the session flag at 1 and the Const switch on, and it sets the flag
                           // to 0. Every other case uses StartApp and sets the flag to 1. So with
                           // an ad available, successive gated taps go AppLovin, StartApp,
                           // AppLovin and so on.
                           if ((currentAd != null) && (session.getClickUnity() == 1) && Const.Is_APPLOVINAD) {
                               session.setClickUnity(0);
                               interstitialAd.showAndRender(currentAd);
                               interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                                   @Override
                                   public void adDisplayed(AppLovinAd ad) {
                                   }

                                   @Override
                                   public void adHidden(AppLovinAd ad) {
                                       // The dialog closes when the AppLovin ad is hidden.
                                       dialog.dismiss();
                                   }
                               });

                           } else {
                               session.setClickUnity(1);
                               // StartApp path: hiding the ad or failing to show it both close the
                               // dialog, so the dialog never stays open after an ad.
                               startAppAd.showAd(new AdDisplayListener() {
                                   @Override
                                   public void adHidden(Ad ad) {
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
                       }
                   },AD_DISPLAY_DELAY);
                }else {
                   dialog.dismiss();
               }
            }
        });
        dialog.show();
    }


    /**
     * Returns true only when there is an active network that is connected or connecting and the
     * Wi-Fi or mobile network in particular is connected or connecting. An active network of any
     * other type, such as ethernet, gives false.
     */
    public boolean isConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileInfo != null && mobileInfo.isConnectedOrConnecting()) || (wifiInfo != null && wifiInfo.isConnectedOrConnecting()))
                return true;
            else return false;
        } else
            return false;

    }

    /**
     * Returns the builder for the caller to show. OK finishes the activity; an AlertDialog can be
     * cancelled by default, so back dismisses it and the screen stays.
     */
    public AlertDialog.Builder buildDialog(Context c) {


        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi enable to access this. Press ok to Exit");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        return builder;
    }

    // Home offer item click
    @Override
    public void onItemClick(DatawaHomeModel item) {
        // Task dispatch by tile id. Ids 1 to 6 add one to the shared click counter: on an even
        // count the screen opens after an interstitial closes or fails, and on an odd count it
        // opens at once. For example, a count of 3 becomes 4 and shows an ad first, and the next
        // tap makes 5 and opens directly.
        if (item.id == 1) {
            session.setClickCount(session.getClickCount()+1);
            if(session.getClickCount()%2==0){
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ids 1 and 5 use the same AppLovin/StartApp alternation as the reward
                        // dialog, driven by the same session flag. So which network a tap gets
                        // also depends on earlier reward dialog taps.
                        if ((currentAd != null) && (session.getClickUnity() == 1) && Const.Is_APPLOVINAD) {
                            session.setClickUnity(0);
                            interstitialAd.showAndRender(currentAd);
                            interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                                @Override
                                public void adDisplayed(AppLovinAd ad) {
                                }

                                @Override
                                public void adHidden(AppLovinAd ad) {
                                    // In the AppLovin branch the wheel screen opens when the ad is
                                    // hidden.
                                    Intent i = new Intent(getApplicationContext(), SpeenWheelwaActivity.class);
                                    startActivity(i);
                                }
                            });

                        } else {
                            session.setClickUnity(1);
                            // In the StartApp branch both hidden and not-displayed open the
                            // screen, so a failed StartApp ad does not block the tap.
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                    Intent i = new Intent(getApplicationContext(), SpeenWheelwaActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    Intent i = new Intent(getApplicationContext(), SpeenWheelwaActivity.class);
                                    startActivity(i);
                                }
                            });
                        }
                    }
                },AD_DISPLAY_DELAY);
            }else {
                Intent i = new Intent(getApplicationContext(), SpeenWheelwaActivity.class);
                startActivity(i);
            }
        }
        // Id 2 always uses the StartApp interstitial on even counts; ids 3, 4 and 6 follow the
        // same form with their own target screens.
        if (item.id == 2) {
            session.setClickCount(session.getClickCount()+1);
            if(session.getClickCount()%2==0){
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                Intent i = new Intent(getApplicationContext(), SwipeCardwaActivity.class);
                                startActivity(i);
                            }

                            @Override
                            public void adDisplayed(Ad ad) {

                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                Intent i = new Intent(getApplicationContext(), SwipeCardwaActivity.class);
                                startActivity(i);
                            }
                        });
                    }
                },AD_DISPLAY_DELAY);
            }else {
                Intent i = new Intent(getApplicationContext(), SwipeCardwaActivity.class);
                startActivity(i);
            }
        }
        // Id 3 opens the lucky wheel screen, gated on StartApp only.
        if (item.id == 3) {
            session.setClickCount(session.getClickCount()+1);
            if(session.getClickCount()%2==0){
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                Intent i = new Intent(getApplicationContext(), LuckySpeenWaWheelActivity.class);
                                startActivity(i);
                            }

                            @Override
                            public void adDisplayed(Ad ad) {

                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                Intent i = new Intent(getApplicationContext(), LuckySpeenWaWheelActivity.class);
                                startActivity(i);
                            }
                        });
                    }
                },AD_DISPLAY_DELAY);

            }else {
                Intent i = new Intent(getApplicationContext(), LuckySpeenWaWheelActivity.class);
                startActivity(i);
            }
        }
        // Id 4 opens the quiz screen, gated on StartApp only.
        if (item.id == 4) {
            session.setClickCount(session.getClickCount()+1);
            if(session.getClickCount()%2==0){
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                Intent i = new Intent(getApplicationContext(), QuizWaActivity.class);
                                startActivity(i);
                            }

                            @Override
                            public void adDisplayed(Ad ad) {

                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                Intent i = new Intent(getApplicationContext(), QuizWaActivity.class);
                                startActivity(i);
                            }
                        });
                    }
                },AD_DISPLAY_DELAY);
            }else {
                Intent i = new Intent(getApplicationContext(), QuizWaActivity.class);
                startActivity(i);
            }

        }
        // Id 5 opens the scratch card screen and, like id 1, alternates between AppLovin and
        // StartApp.
        if (item.id == 5) {
            session.setClickCount(session.getClickCount()+1);
            if(session.getClickCount()%2==0){
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((currentAd != null) && (session.getClickUnity() == 1) && Const.Is_APPLOVINAD) {
                            session.setClickUnity(0);
                            interstitialAd.showAndRender(currentAd);
                            interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                                @Override
                                public void adDisplayed(AppLovinAd ad) {
                                }

                                @Override
                                public void adHidden(AppLovinAd ad) {
                                    Intent i = new Intent(getApplicationContext(), ScratchcardswaActivity.class);
                                    startActivity(i);
                                }
                            });

                        } else {
                            session.setClickUnity(1);
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                    Intent i = new Intent(getApplicationContext(), ScratchcardswaActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    Intent i = new Intent(getApplicationContext(), ScratchcardswaActivity.class);
                                    startActivity(i);
                                }
                            });
                        }
                    }
                },AD_DISPLAY_DELAY);

            }else {
                Intent i = new Intent(getApplicationContext(), ScratchcardswaActivity.class);
                startActivity(i);
            }

        }
        // Id 6 opens the number game screen, gated on StartApp only.
        if (item.id == 6) {
            session.setClickCount(session.getClickCount()+1);
            if(session.getClickCount()%2==0){
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                Intent i = new Intent(getApplicationContext(), NumberWaActivity.class);
                                startActivity(i);
                            }

                            @Override
                            public void adDisplayed(Ad ad) {

                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                Intent i = new Intent(getApplicationContext(), NumberWaActivity.class);
                                startActivity(i);
                            }
                        });
                    }
                },AD_DISPLAY_DELAY);
            }else {
                Intent i = new Intent(getApplicationContext(), NumberWaActivity.class);
                startActivity(i);
            }

        }
        // Id 7 only shows a toast and does not touch the click counter.
        if (item.id == 7) {
            Toast.makeText(getApplicationContext(), "Gift Card Available in Comming Soon....", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Redeem request. The tier cost comes from text2. The message carries date, mobile, name and a
     * label chosen by the list code, and the counter is incremented on every tap. On an even count
     * the redeem runs after the StartApp ad closes or fails, otherwise at once. If the balance is
     * short, a toast gives the shortfall. If not, the cost is appended, the message sent, and the
     * cost deducted: 260000 coins against a 250000 tier leaves 10000.
     */
    @Override
    public void onGiftItemClick(final DatawaHomeModel item) {
        // parseInt throws NumberFormatException on anything but an integer string, so every gift
        // item's text2 must be plain digits.
        final int finalGcoin = Integer.parseInt(item.text2);
        final StringBuilder apimsg = new StringBuilder(10000);
        HashMap<String, String> user = session.getUserDetails();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        session.setClickCount(session.getClickCount() + 1);
        apimsg.append("=============\n");
        apimsg.append("App:WDS_Scratch And Spin");
        apimsg.append(" Date:" + today);
        apimsg.append(" Mobile Number:" + user.get("mobile"));
        apimsg.append(" User Name:" + user.get("name"));
        // The list code picks the label; a code outside 1 to 5 sends the message with no label.
        if (item.drawable2 ==1) {
            apimsg.append(" Amazon:" + item.text);
        }
        if (item.drawable2 ==2) {
            apimsg.append(" Paypal:" + item.text);
        }
        if (item.drawable2 ==3) {
            apimsg.append(" GooglePlay:" + item.text);
        }
        if (item.drawable2 ==4) {
            apimsg.append(" iTune:" + item.text);
        }
        if (item.drawable2 ==5) {
            apimsg.append(" Paytm:" + item.text);
        }
        if(session.getClickCount()%2==0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            // The balance is read when the ad ends, not at tap time, so coins
                            // earned or spent in between are counted. With 100000 coins and a
                            // 250000 tier the toast reads "You Need More 150000Coins for Redeem".
                            if (session.getRewards() < finalGcoin) {
                                Toast.makeText(getApplicationContext(), "You Need More " + (finalGcoin - session.getRewards()) + "Coins for Redeem", Toast.LENGTH_LONG).show();
                            } else {
                                apimsg.append(" Coin Redeem:" + finalGcoin);
                                ApiwaResponse.sendSaveApiData(getApplicationContext(), apimsg.toString());
                                Toast.makeText(getApplicationContext(), "Your Request Submitted.We will Contact You.", Toast.LENGTH_LONG).show();
                                // The deduction does not depend on any result from the send call,
                                // which returns nothing that is checked here.
                                session.setRewards(session.getRewards() - finalGcoin);
                            }
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            if (session.getRewards() < finalGcoin) {
                                Toast.makeText(getApplicationContext(), "You Need More " + (finalGcoin - session.getRewards()) + "Coins for Redeem", Toast.LENGTH_LONG).show();
                            } else {
                                apimsg.append(" Coin Redeem:" + finalGcoin);
                                ApiwaResponse.sendSaveApiData(getApplicationContext(), apimsg.toString());
                                Toast.makeText(getApplicationContext(), "Your Request Submitted.We will Contact You.", Toast.LENGTH_LONG).show();
                                session.setRewards(session.getRewards() - finalGcoin);
                            }
                        }
                    });
                }
            },AD_DISPLAY_DELAY);
        }else{
            if (session.getRewards() < finalGcoin) {
                Toast.makeText(getApplicationContext(), "You Need More " + (finalGcoin - session.getRewards()) + "Coins for Redeem", Toast.LENGTH_LONG).show();
            } else {
                apimsg.append(" Coin Redeem:" + finalGcoin);
                ApiwaResponse.sendSaveApiData(getApplicationContext(), apimsg.toString());
                Toast.makeText(getApplicationContext(), "Your Request Submitted.We will Contact You.", Toast.LENGTH_LONG).show();
                session.setRewards(session.getRewards() - finalGcoin);
            }
        }

    }

    /**
     * Logging out the user. Sets the isLoggedIn flag to false in the session
     * and opens the login screen.
     */
    private void logoutUser() {
        session.setLogin(false);

        // Launching the login activity
        Intent intent = new Intent(MainwaActivity.this, LoginwaActivity.class);
        // CLEAR_TOP removes any activities above an existing login screen in the task, and
        // finish() removes this screen, so back from login does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    /*SAVE SETDAILY DATA*/
    private void setDaily() {
        // save.txt holds the last day seen. An empty read, from a first run or any read error,
        // writes today and clears only the check-in flag. Today or today plus "ok" changes
        // nothing. Any other content means a new day: write today, then clear check-in, the video
        // flag and the video count.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String saved = ReadSaveFile();

        if(saved.equals("")){
            WriteSaveFile(today);
            session.setDailyCheckin(false);
        }else if(saved.equals(today+"ok")||saved.equals(today)){

        }else{
            WriteSaveFile(today);
            session.setDailyCheckin(false);
            session.setDailyVideoin(false);
            session.setVideoCount(0);

        }

        // Per-tab day markers for six tabs. A tab with the literal string "null" stored, in any
        // letter case, or a day that is neither today nor today plus "ok", gets today written and
        // all game counters reset.
        String[] tabNames = {"Quiz", "SpinWin", "LuckySpinWin", "ScratchCard", "NumberGame", "SwipeCards"};
        for (int i = 0; i < tabNames.length; i++) {
            String todaydateok = session.getTodayDateOk(tabNames[i]);
            String todayok = today + "ok";
            if ("null".equalsIgnoreCase(todaydateok)) {
                // The counters reset here are shared, not per tab, so one stale tab resets every
                // game. For example, if only Quiz holds yesterday's day, the spin, lucky spin,
                // number, scratch and dialog counters all go to 0 and swipe cards to 1.
                session.setTodayDateOk(today, tabNames[i]);
                session.setQuiz(0);
                session.setSpin(0);
                session.setSaddialog(0);
                session.setSaddialog2(0);
                session.setLuckySpin(0);
                session.setSpinLimit(0);
                session.setNumberGame(0);
                session.setScratchCard(0);
                session.setSwipeCards(1);
            } else if ((!todayok.equalsIgnoreCase(todaydateok)) && (!today.equalsIgnoreCase(todaydateok))) {
                session.setTodayDateOk(today, tabNames[i]);
                session.setQuiz(0);
                session.setSpin(0);
                session.setLuckySpin(0);
                session.setSaddialog(0);
                session.setSaddialog2(0);
                session.setNumberGame(0);
                session.setSpinLimit(0);
                session.setSwipeCards(1);
                session.setScratchCard(0);
            }
        }
    }
    /* Save the string to the internal file save.txt */
    public  void WriteSaveFile(String data) {
        try {
            // MODE_PRIVATE replaces the whole file on each write, so save.txt only ever holds the
            // latest string. Any exception is printed and the file may be left unchanged.
            FileOutputStream fileout = openFileOutput("save.txt", MODE_PRIVATE);
            OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
            outputWriter.write(data);
            // Closing the writer flushes the buffered characters to the file; without it the day
            // might not be saved.
            outputWriter.close();

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** Reads the whole content of the internal file save.txt. */

    static final int READ_BLOCK_SIZE = 100;
    /**
     * Reads save.txt in 100-character blocks and joins them. A missing file throws
     * FileNotFoundException, which is caught, so the method returns "" and setDaily treats the day
     * as a first run. A stored day plus "ok" is 12 characters and arrives in one block.
     */
    public String ReadSaveFile() {
        String s = "";
        try {
            FileInputStream fileIn = openFileInput("save.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;

            // read returns -1 at end of file, which ends the loop. It cannot return 0 here because
            // the buffer is not empty.
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                //char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }



    /**
     * Closes the progress dialog only when it exists and is showing, so the call is harmless when
     * it was never created.
     */
    private void dismissProgressDialog() {
        if (progressAlert != null && progressAlert.isShowing()) {
            progressAlert.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy; Android reports a leaked window when a
        // dialog is still attached as its activity goes away.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Replaces the coin menu item with a custom action view that shows the balance read when the
     * menu is built, so the number changes only when the menu is created again. An action view
     * takes over the item's clicks, so its listener passes taps on to onOptionsItemSelected by
     * hand.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        final MenuItem item = menu.findItem(R.id.coin_count);
        MenuItemCompat.setActionView(item, R.layout.menu_layout);
        LinearLayout notifCount = (LinearLayout) MenuItemCompat.getActionView(item);
        TextView tv = notifCount.findViewById(R.id.totalreward);
        tv.setText(String.valueOf(session.getRewards()));
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();
        // The coin counter opens the wallet screen and consumes the event; other items go to the
        // superclass.
        if (i == R.id.coin_count) {
            Intent inv = new Intent(getApplicationContext(), RewardWaActivity.class);
            startActivity(inv);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home starts this activity again, wallet opens the reward screen, rate opens the store
        // page, more opens the link from a string resource, and share sends plain text through a
        // chooser.
        if (id == R.id.nav_home) {
            startActivity(new Intent(getApplicationContext(), MainwaActivity.class));

        } else if (id == R.id.nav_mywallet) {
            Intent earn = new Intent(getApplicationContext(), RewardWaActivity.class);
            startActivity(earn);

        } else if (id == R.id.nav_rate) {

            Intent rateApp = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateApp);

        } else if (id == R.id.nav_more) {
            Intent moreapp = new Intent("android.intent.action.VIEW", Uri.parse(this.getString(R.string.play_wamore_apps)));
            startActivity(moreapp);

        } else if (id == R.id.nav_share) {
            // The shared text carries the store link for the running package name.
            String shareBody = "Download free app From :  http://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
            // share
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));


        }

        // The drawer is closed for every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back never reaches the superclass; it builds and shows a new exit dialog each time, so the
     * screen can only be left through the dialog's buttons.
     */
    @Override
    public void onBackPressed() {
        exit_dialog = new AlertDialog.Builder(MainwaActivity.this);
        exit_dialog.setTitle("Thank You");
        exit_dialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestion and Feedback");
        exit_dialog.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                // Rate Us finishes this screen and then opens the store page.
                finish();
                Intent rateApp = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(rateApp);

            }
        });
        exit_dialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                // Exit brings up the home screen with a HOME-category main intent, then finishes
                // this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        exit_dialog.show();

    }
}

/*
 * Shows a fullscreen splash with the navigation bar hidden, reads the app's version name, and
 * after one second opens either the login screen or the main screen depending on the session's
 * login state. One handler and one runnable carry that delayed step. onStop cancels the pending
 * step and onRestart schedules it again.
 */
package com.ralnodor.makecashmoney;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class WaSplashActivity extends Activity {
    private LottieAnimationView animation_view;
    private TextView wittxtSplashProgress;
    private SessionwaManager session;
    public String appVersion;
    /**
     * A single handler and runnable pair is kept in fields so that onStop can remove exactly the
     * callback that navigateToMain posted.
     */
    private final Handler handler = new Handler();
    private final Runnable navigateTask = new NavigateToMainTask();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_wasplash);


        int currentapiVersion = Build.VERSION.SDK_INT;

        PackageInfo pInfo;
        try {
            // The package name comes from this app itself, and its version name is stored in
            // appVersion.
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pInfo = null;
        }
        appVersion = pInfo.versionName;

        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            View decorView = getWindow().getDecorView();
            // hide the navigation bar again whenever the system UI leaves fullscreen
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // The bit test is zero when the system has left fullscreen mode, and that is
                    // when the navigation bar is hidden again.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                }
            });
        }

        animation_view = findViewById(R.id.animation_view);
        wittxtSplashProgress = findViewById(R.id.wittxt_splash_progress);

        /*Going to the login or main activity*/
        navigateToMain();

    }

    private void navigateToMain() {
        setMessageToTextview("Starting application..");
        // Posts the navigation step one second from now, on the thread that owns the handler.
        handler.postDelayed(navigateTask, 1000);

    }

    private void setMessageToTextview(String text) {
        wittxtSplashProgress.setText(text);

    }

    class NavigateToMainTask implements Runnable {

        @Override
        public void run() {

            // The session is read when the delay ends, so the login state used is the one current
            // at that moment.
            session = new SessionwaManager(getApplicationContext());

            if (!session.isLoggedIn()) {
                // user not logged in yet
                startActivity(new Intent(getApplicationContext(), LoginwaActivity.class));
                // Either branch finishes the splash, so pressing back from the next screen does
                // not return here.
                finish();

            } else {
                startActivity(new Intent(getApplicationContext(), MainwaActivity.class));
                finish();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reschedules the navigation that onStop cancelled, so coming back to the splash waits
        // another second and then moves on.
        navigateToMain();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash holds the navigation until the splash shows again.
        handler.removeCallbacks(navigateTask);
    }
}

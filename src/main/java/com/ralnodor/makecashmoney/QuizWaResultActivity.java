/*
 * Shows the result of a finished quiz round, counts the round in the session, pays coins for the
 * score, and sends the user onward with interstitial ads mixed in. onCreate reads the "score"
 * extra, bumps the session quiz counter, marks the day done at 12 rounds, credits 5 + 5 × score
 * coins for scores 1 to 5, and opens a reward or sad dialog. Every exit path (play again, exit,
 * dialog button, back, home) increments a session click count and shows an ad only on even counts;
 * on odd counts it proceeds at once. The button handlers switch between the AppLovin ad loaded in
 * onCreate and a StartApp ad through the session's click-unity flag.
 */
package com.ralnodor.makecashmoney;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.ralnodor.makecashmoney.utilswa.Const;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QuizWaResultActivity extends AppCompatActivity {
	Button playagain, exit;
	AlertDialog.Builder dialogBuilder;
	AlertDialog progressDialog;
	private SessionwaManager session;
	private MywaApplication admobcatApp;
	/**
	 * Milliseconds each ad-showing runnable waits after a click before asking an ad library to
	 * show.
	 */
	private final int AD_DISPLAY_DELAY = 100;
	/**
	 * The session quiz count plus one, i.e. the number this round gets; it is computed on every
	 * create but stored only on the first.
	 */
	int numplay = 0;
	/**
	 * StartApp interstitial bound to this activity; used by every non-AppLovin ad branch and by
	 * onBackPressed.
	 */
	private StartAppAd startAppAd = new StartAppAd( this );

	// applovin
	private AppLovinInterstitialAdDialog interstitialAd;
	private AppLovinAd loadedAd;
	/**
	 * Set by the AppLovin load callback; it stays null until an ad arrives or if loading fails,
	 * and while null every handler falls through to the StartApp branch.
	 */
	private AppLovinAd currentAd;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_quizresultwa );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );

		admobcatApp = (MywaApplication) getApplication();
		admobcatApp.createWallAd();
		admobcatApp.requestNewInterstitial();

		// applovin
		AppLovinSdk.initializeSdk( getApplicationContext() );
		AppLovinSdk sdk = AppLovinSdk.getInstance( this );
		interstitialAd = AppLovinInterstitialAd.create( sdk, this );

		final AppLovinSdk gsdk = AppLovinSdk.getInstance( getApplicationContext() );
		// Loads one interstitial asynchronously; the result reaches currentAd through the
		// listener, so a click before loading completes uses StartApp instead.
		gsdk.getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL,
				new AppLovinAdLoadListener() {
					@Override public void adReceived(AppLovinAd ad) {
						Log.d( "pradadlovin", "Interstitial Loaded" );
						currentAd = ad;
						runOnUiThread( new Runnable() {
							@Override public void run() {
							}
						} );
					}

					@Override public void failedToReceiveAd(int errorCode) {
						Log.d( "pradadlovin", "Interstitial failed to load with error code " + errorCode );
					}
				} );

		session = new SessionwaManager( getApplicationContext() );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		if ( !session.isLoggedIn() ) {
			logoutUser();
		}
		// A recreated screen (rotation) has counted the round and paid its coins already.
		final boolean firstShow = savedInstanceState == null;
		// Example: a stored count of 11 becomes 12 here, is saved on the first show, and passes
		// the daily check below.
		numplay = session.getQuiz();
		numplay = numplay + 1;
		if ( firstShow ) {
			session.setQuiz( numplay );
		}
		// Reads the stored count back, so a recreated screen still sees the value saved by the
		// first show. Reaching 12 rounds stores today's date, formatted yyyy-MM-dd in the device
		// locale, with an "ok" suffix under the "Quiz" key.
		if ( session.getQuiz() >= 12 ) {
			String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
					.format(new Date());
			session.setTodayDateOk( currentDate + "ok", "Quiz" );
		}
		TextView score = findViewById( R.id.score );
		RatingBar ratingBar = findViewById( R.id.ratingBar1 );
		ImageView imageView = findViewById( R.id.img1 );
		playagain = findViewById( R.id.button1 );
		exit = findViewById( R.id.button2 );
		playagain.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick(View arg0) {
				// The click count lives in the session, so other screens and handlers that bump it
				// share it. Example: a count of 3 becomes 4, which is even, so an ad is tried; a
				// count of 4 becomes 5 and the quiz reopens immediately.
				session.setClickCount( session.getClickCount() + 1 );
				if ( session.getClickCount() % 2 == 0 ) {
					new Handler().postDelayed( new Runnable() {
						@Override public void run() {
							// AppLovin is used only when its ad has loaded, the Const switch
							// allows it, and the previous ad turn left click-unity at 1. This
							// branch sets it to 0 so the next ad turn goes to StartApp, which sets
							// it back to 1.
							if ( currentAd != null && session.getClickUnity() == 1 && Const.Is_APPLOVINAD ) {
								session.setClickUnity( 0 );
								interstitialAd.showAndRender( currentAd );
								interstitialAd
										.setAdDisplayListener( new AppLovinAdDisplayListener() {
											@Override public void adDisplayed(AppLovinAd appLovinAd) {
											}

											// Only hiding the AppLovin ad moves on to a new quiz;
											// this listener has no failure callback.
											@Override public void adHidden(AppLovinAd appLovinAd) {
												finish();
												Intent i = new Intent( QuizWaResultActivity.this,
														QuizWaActivity.class );
												startActivity( i );
											}
										} );
							} else {
								session.setClickUnity( 1 );
								startAppAd.showAd( new AdDisplayListener() {
									@Override public void adDisplayed(Ad ad) {
									}

									@Override public void adHidden(Ad ad) {
										finish();
										Intent i = new Intent( QuizWaResultActivity.this, QuizWaActivity.class );
										startActivity( i );
									}

									// Navigates even when StartApp has nothing to show, so a
									// missing ad does not leave the user on this screen.
									@Override public void adNotDisplayed(Ad ad) {
										finish();
										Intent i = new Intent( QuizWaResultActivity.this, QuizWaActivity.class );
										startActivity( i );
									}

									@Override public void adClicked(Ad ad) {
									}
								} );
							}
						}
					}, AD_DISPLAY_DELAY );
				} else {
					// Odd count: leave without an ad. finish and startActivity both take effect,
					// so back does not return to this result screen.
					finish();
					Intent i = new Intent( QuizWaResultActivity.this, QuizWaActivity.class );
					startActivity( i );
				}
			}
		} );
		exit.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick(View arg0) {
				// Same alternation as play again, but every path ends at the main screen instead
				// of a new quiz.
				session.setClickCount( session.getClickCount() + 1 );
				if ( session.getClickCount() % 2 == 0 ) {
					new Handler().postDelayed( new Runnable() {
						@Override public void run() {
							if ( currentAd != null && session.getClickUnity() == 1 && Const.Is_APPLOVINAD ) {
								session.setClickUnity( 0 );
								interstitialAd.showAndRender( currentAd );
								interstitialAd
										.setAdDisplayListener( new AppLovinAdDisplayListener() {
											@Override public void adDisplayed(AppLovinAd appLovinAd) {
											}

											@Override public void adHidden(AppLovinAd appLovinAd) {
												finish();
												Intent i = new Intent( QuizWaResultActivity.this,
														MainwaActivity.class );
												startActivity( i );
											}
										} );
							} else {
								session.setClickUnity( 1 );
								startAppAd.showAd( new AdDisplayListener() {
									@Override public void adDisplayed(Ad ad) {
									}

									@Override public void adHidden(Ad ad) {
										finish();
										Intent i = new Intent( QuizWaResultActivity.this, MainwaActivity.class );
										startActivity( i );
									}

									@Override public void adNotDisplayed(Ad ad) {
										finish();
										Intent i = new Intent( QuizWaResultActivity.this, MainwaActivity.class );
										startActivity( i );
									}

									@Override public void adClicked(Ad ad) {
									}
								} );
							}
						}
					}, AD_DISPLAY_DELAY );
				} else {
					finish();
					Intent i = new Intent( QuizWaResultActivity.this, MainwaActivity.class );
					startActivity( i );
				}
			}
		} );
		// The launching intent must carry extras; a missing "score" key reads as 0 and shows the
		// sad dialog. Scores outside 0 to 5 set no image, pay nothing and show no dialog.
		int total_score = getIntent().getExtras().getInt( "score" );
		ratingBar.setRating( total_score );
		score.setText( String.valueOf( total_score ) );
		String win_score = Integer.toString( total_score );
		// Payout is 5 coins plus 5 per correct answer: a score of 3 pays 20 and a score of 5 pays
		// 30.
		if ( total_score == 0 ) {
			imageView.setImageResource( R.drawable.score_wa0 );
			SadDialog();
		} else if ( total_score == 1 ) {
			imageView.setImageResource( R.drawable.score_wa1 );
			// Coins are added only on the first show, but the dialog still appears after
			// recreation.
			if ( firstShow ) {
				session.setRewards( session.getRewards() + 10 );
			}
			RewardDialog( "10", win_score );
		} else if ( total_score == 2 ) {
			imageView.setImageResource( R.drawable.score_wa2 );
			if ( firstShow ) {
				session.setRewards( session.getRewards() + 15 );
			}
			RewardDialog( "15", win_score );
		} else if ( total_score == 3 ) {
			imageView.setImageResource( R.drawable.score_wa3 );
			if ( firstShow ) {
				session.setRewards( session.getRewards() + 20 );
			}
			RewardDialog( "20", win_score );
		} else if ( total_score == 4 ) {
			imageView.setImageResource( R.drawable.score_wa4 );
			if ( firstShow ) {
				session.setRewards( session.getRewards() + 25 );
			}
			RewardDialog( "25", win_score );
		} else if ( total_score == 5 ) {
			imageView.setImageResource( R.drawable.score_wa5 );
			if ( firstShow ) {
				session.setRewards( session.getRewards() + 30 );
			}
			RewardDialog( "30", win_score );
		}
	}

	/**
	 * Builds the non-cancelable progress dialog from custom_waprogress once and reuses it on later
	 * calls.
	 */
	private void showProgressDialog() {
		if ( progressDialog == null ) {
			dialogBuilder = new AlertDialog.Builder( this );
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View dialogView = inflater.inflate( R.layout.custom_waprogress, null );
			dialogBuilder.setView( dialogView );
			dialogBuilder.setCancelable( false );
			progressDialog = dialogBuilder.create();
		}
		progressDialog.show();
	}

	/**
	 * Does nothing when the dialog was never built or is already hidden.
	 */
	private void dismissProgressDialog() {
		if ( progressDialog != null && progressDialog.isShowing() ) {
			progressDialog.dismiss();
		}
	}

	/**
	 * amt is the coin text shown to the user and score is the decimal score. A score of "5" gets
	 * the win title and any other score gets the score title. The button follows the same
	 * even-click ad rule but only dismisses the dialog, leaving the result screen open.
	 */
	private void RewardDialog(String amt, String score) {
		final Dialog dialog = new Dialog( this );
		dialog.setContentView( R.layout.custom_wadialog2 );
		TextView getTxt = dialog.findViewById( R.id.getTxt );
		TextView title_text = dialog.findViewById( R.id.nameTxtt );
		TextView msgTxt = dialog.findViewById( R.id.msgTxt );
		if ( score.equals( "5" ) ) {
			title_text.setText( "Congratulations..!!! You Won Game" );
		} else {
			title_text.setText( "WOW,Your Score is:" + score );
		}
		msgTxt.setText( "You Earn " + amt + " Coins in your wallet." +
				"\n\n try more to Earn More " );
		getTxt.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick(View v) {
				session.setClickCount( session.getClickCount() + 1 );
				if ( session.getClickCount() % 2 == 0 ) {
					new Handler().postDelayed( new Runnable() {
						@Override public void run() {
							if ( currentAd != null && session.getClickUnity() == 1 && Const.Is_APPLOVINAD ) {
								session.setClickUnity( 0 );
								interstitialAd.showAndRender( currentAd );
								interstitialAd
										.setAdDisplayListener( new AppLovinAdDisplayListener() {
											@Override public void adDisplayed(AppLovinAd appLovinAd) {
											}

											@Override public void adHidden(AppLovinAd appLovinAd) {
												dialog.dismiss();
											}
										} );
							} else {
								session.setClickUnity( 1 );
								startAppAd.showAd( new AdDisplayListener() {
									@Override public void adDisplayed(Ad ad) {
									}

									@Override public void adHidden(Ad ad) {
										dialog.dismiss();
									}

									@Override public void adNotDisplayed(Ad ad) {
										dialog.dismiss();
									}

									@Override public void adClicked(Ad ad) {
									}
								} );
							}
						}
					}, AD_DISPLAY_DELAY );
				} else {
					dialog.dismiss();
				}
			}
		} );
		dialog.show();
	}

	/**
	 * Uses the reward dialog's layout with a sad image and a red title. Its button reopens the
	 * quiz through the even-click ad rule without finishing this result screen.
	 */
	private void SadDialog() {
		final Dialog dialog = new Dialog( this );
		dialog.setContentView( R.layout.custom_wadialog2 );
		TextView getTxt = dialog.findViewById( R.id.getTxt );
		ImageView img = dialog.findViewById( R.id.imageView );
		TextView title_text = dialog.findViewById( R.id.nameTxtt );
		TextView msgTxt = dialog.findViewById( R.id.msgTxt );
		img.setImageResource( R.drawable.sad_waface );
		title_text.setText( "OOPS,Your all Answer's is Wrong" );
		title_text.setTextColor( ContextCompat.getColor( this, R.color.red ) );
		msgTxt.setText( "Please Play again and Earn." );
		getTxt.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick(View v) {
				session.setClickCount( session.getClickCount() + 1 );
				if ( session.getClickCount() % 2 == 0 ) {
					new Handler().postDelayed( new Runnable() {
						@Override public void run() {
							if ( currentAd != null && session.getClickUnity() == 1 && Const.Is_APPLOVINAD ) {
								session.setClickUnity( 0 );
								interstitialAd.showAndRender( currentAd );
								interstitialAd
										.setAdDisplayListener( new AppLovinAdDisplayListener() {
											@Override public void adDisplayed(AppLovinAd appLovinAd) {
											}

											@Override public void adHidden(AppLovinAd appLovinAd) {
												dialog.dismiss();
												Intent as = new Intent( getApplicationContext(),
														QuizWaActivity.class );
												startActivity( as );
											}
										} );
							} else {
								session.setClickUnity( 1 );
								startAppAd.showAd( new AdDisplayListener() {
									@Override public void adDisplayed(Ad ad) {
									}

									@Override public void adHidden(Ad ad) {
										dialog.dismiss();
										Intent as = new Intent( getApplicationContext(),
												QuizWaActivity.class );
										startActivity( as );
									}

									@Override public void adNotDisplayed(Ad ad) {
										dialog.dismiss();
										Intent as = new Intent( getApplicationContext(),
												QuizWaActivity.class );
										startActivity( as );
									}

									@Override public void adClicked(Ad ad) {
									}
								} );
							}
						}
					}, AD_DISPLAY_DELAY );
				} else {
					dialog.dismiss();
					Intent as = new Intent( getApplicationContext(), QuizWaActivity.class );
					startActivity( as );
				}
			}
		} );
		dialog.show();
	}

	/**
	 * Clears the session login flag before opening the login screen and closing this one.
	 */
	private void logoutUser() {
		session.setLogin( false );
		startActivity( new Intent( this, LoginwaActivity.class ) );
		finish();
	}

	/**
	 * A back press bumps the shared click count like the buttons do, but it only ever tries
	 * StartApp and always returns to the quiz rather than the main screen.
	 */
	@Override public void onBackPressed() {
		session.setClickCount( session.getClickCount() + 1 );
		if ( session.getClickCount() % 2 == 0 ) {
			new Handler().postDelayed( new Runnable() {
				@Override public void run() {
					startAppAd.showAd( new AdDisplayListener() {
						@Override public void adDisplayed(Ad ad) {
						}

						@Override public void adHidden(Ad ad) {
							finish();
							Intent i = new Intent( QuizWaResultActivity.this, QuizWaActivity.class );
							startActivity( i );
						}

						@Override public void adNotDisplayed(Ad ad) {
							finish();
							Intent i = new Intent( QuizWaResultActivity.this, QuizWaActivity.class );
							startActivity( i );
						}

						@Override public void adClicked(Ad ad) {
						}
					} );
				}
			}, AD_DISPLAY_DELAY );
		} else {
			finish();
			Intent i = new Intent( QuizWaResultActivity.this, QuizWaActivity.class );
			startActivity( i );
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch ( item.getItemId() ) {
			// The action-bar up arrow enabled in onCreate takes the same path as a back press, ad
			// rule included.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected( item );
	}
}

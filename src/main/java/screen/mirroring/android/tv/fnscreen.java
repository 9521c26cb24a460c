/*
 * Main setup screen. It shows three written steps, counts launches in the default preferences to
 * offer a rate prompt on every fifth stored count, and turns Wi-Fi on before opening wireless
 * display settings through a chain of fallbacks. The guide button opens Guidancescreen. Back waits
 * 250 ms and then asks for exit confirmation. After each of these actions an interstitial is shown
 * if one has loaded, and the ad is requested again after each close.
 */
package screen.mirroring.android.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class fnscreen extends Activity {

	TextView stepsTitle, firstStepText, secondStepText, thirdStepText;
	WifiManager wifiManager;
	int exitFlag=1;
	SharedPreferences prefs ;
	Button widiButton,guideButton;
	private InterstitialAd interstitialAd;

	/**
	 * Both branches open the settings. setWifiEnabled is called only when Wi-Fi is off, and its
	 * return value is not checked before the settings open.
	 */
	public void enableWifi() {
		if (wifiManager.isWifiEnabled()) {
			openWifiDisplaySettings();
		} else {
			wifiManager.setWifiEnabled(true);
			openWifiDisplaySettings();
		}
	}

	/**
	 * Each fallback runs only when the previous startActivity throws. The outer catch handles only
	 * ActivityNotFoundException, while the inner ones catch any Exception, and a toast appears if
	 * all three intents fail.
	 */
	public void openWifiDisplaySettings() {

		// Try the wireless display settings, then the Samsung picker, then cast settings
		try {
			startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();

			try {
				// Vendor-specific action for a display picker, tried when the standard wireless
				// display settings cannot be resolved.
				startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
			} catch (Exception e1) {

				try {
					startActivity(new Intent("android.settings.CAST_SETTINGS"));
				} catch (Exception e2) {

					Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
				}

			}
		}
	}

	/**
	 * Only a YES button is set, so cancelling the dialog leaves this screen open.
	 */
	public void showExitDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Setting Dialog Title
		alertDialog.setTitle("Screen Mirroring");

		// Setting Dialog Message
		alertDialog.setMessage("Do you want to Exit?");
		// On pressing YES button
		alertDialog.setButton("YES", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// The activity is asked to finish before the ad is shown.
				finish();

				if(interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();			
				}

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Reads "counter" with a default of 0, shows the prompt when the value is a nonzero multiple
	 * of 5, and then stores the value plus one either way. Example: the first launch reads 0,
	 * shows nothing and stores 1, while the sixth launch reads 5, shows the prompt and stores 6.
	 * Any exception skips the rest of the method silently.
	 */
	public void showRatePromptIfDue() {
		try {
			int counter = prefs.getInt("counter", 0);

			if (counter != 0 && (counter % 5) == 0) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle("Please rate");
				alertDialog
						.setMessage("Thanks for using this app. Please take a moment to rate it.");
				alertDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				// Opens the store app's market URI for this package, falling back to the store's
				// web page when no activity handles the market scheme.
				alertDialog.setNegativeButton("Rate it", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						Context context = getApplicationContext();
						String packageName = context.getPackageName();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + packageName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ packageName)));
						}
					}
				});
				alertDialog.show();

			}
			SharedPreferences.Editor editor = prefs.edit();
			counter = counter + 1;
			editor.putInt("counter", counter);
			editor.commit();
		} catch (Exception e) {

		}

	}

	@Override
	public void onBackPressed() {
		exitFlag=0;
		Handler handler = new Handler();

		Runnable r = new Runnable() {
			public void run() {

				showExitDialog();
			}
		};

		// super.onBackPressed() is not called, so back does not close the screen. The dialog,
		// shown 250 ms later on the main thread, decides whether to close.
		handler.postDelayed(r, 250);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		// prefs must be set before showRatePromptIfDue runs. Otherwise the null dereference would
		// be swallowed by its catch, and the counter would never advance.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		showRatePromptIfDue();

		stepsTitle = (TextView) findViewById(R.id.modelName);
		firstStepText = (TextView) findViewById(R.id.productName);
		secondStepText = (TextView) findViewById(R.id.osVersionName);
		thirdStepText = (TextView) findViewById(R.id.versionSDKVersion);
		widiButton = (Button) findViewById(R.id.widiBtn);
		guideButton = (Button) findViewById(R.id.guideBtn);
		stepsTitle.setText("Steps :");
		firstStepText.setText("1. TV and Mobile should be on same wifi network");
		secondStepText.setText("2. MiracastDisplay should be enabled on the TV");

		thirdStepText.setText("3. Click 'start' and make sure wireless display option is enabled");

		// wifiManager has to be assigned here because enableWifi uses it when the button is
		// clicked.
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);


		widiButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				enableWifi();
				if(interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();			
				}

			}
		});

		guideButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent I = new Intent(fnscreen.this, Guidancescreen.class);
				startActivity(I);
				if(interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();				
				}

			}
		});


		MobileAds.initialize(this.getApplicationContext(),getResources().getString(R.string.main));


		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.unit));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
				// Requesting a new ad after each close lets later button taps show one again.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLoaded() { }	
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

}

/*
 * QuickSDK splash screen that, once the splash ends, starts an Intent limited to this app's
 * package and finishes itself, on a white background.
 */
package com.tellerel.gamesdk.channel.QK;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

	@Override
	public void onSplashStop() {
		Intent mainIntent = new Intent("");
		mainIntent.setPackage(getPackageName());
		startActivity(mainIntent);
		finish();
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}


}

/*
 * Robolectric tests of how the app starts from the splash screen. In the default environment the
 * splash moves on to the login screen once AppDriver settles. With both WiFi and mobile marked
 * disconnected, it stays on the splash screen and shows a MaterialDialog whose title is the
 * connection_title string.
 */
package com.talvavel.dirghdiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talvavel.dirghdiamond.activity.LoginActivity;
import com.talvavel.dirghdiamond.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

	@Test
	public void freshInstallReachesLogin() {
		AppDriver app = new AppDriver(SplashActivity.class);
		assertTrue(app.settle(1500) instanceof LoginActivity);
	}

	@Test
	public void withoutNetworkTheSplashShowsTheNoInternetDialog() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both connection types are marked disconnected, so neither a WiFi nor a mobile network
		// can count as being online.
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			// ShadowNetworkInfo.newInstance takes the detailed state, type, subtype 0,
			// availability true and the coarse state, so each network is present but not
			// connected.
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		AppDriver app = new AppDriver(SplashActivity.class);
		assertTrue(app.settle(1500) instanceof SplashActivity);
		// The cast fails if the newest dialog is not a MaterialDialog, so the assertions also
		// check which dialog kind appeared.
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.current.getString(R.string.connection_title), dialog.getTitleView().getText().toString());
	}
}

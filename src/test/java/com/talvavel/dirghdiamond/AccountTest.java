/*
 * Robolectric tests of the account flows against a stub server started before each test. They
 * cover signing up then logging in, password recovery, setting a PIN and entering it at the next
 * start, and the PIN screen after sign-out. Each test drives the screens through AppDriver, which
 * launches every activity the app starts and waits out progress dialogs. The checks read the
 * current activity, the latest toast and the latest dialog.
 */
package com.talvavel.dirghdiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talvavel.dirghdiamond.activity.ForgetPasswordActivity;
import com.talvavel.dirghdiamond.activity.HomeGeneralActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.LoginActivity;
import com.talvavel.dirghdiamond.activity.SignupActivity;
import com.talvavel.dirghdiamond.activity.SplashActivity;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void server() {
		// Each test gets a fresh server store, so a member signed up in one test does not exist in
		// the next.
		AppDriver.startServer();
	}

	/** Picks the first entry of the list that a tap on the field opens; taps again while it is empty (not loaded yet). */
	private static void pickFirst(AppDriver app, int field) {
		app.waitFor(() -> {
			app.current.findViewById(field).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			ListView list = (ListView) dialog.findViewById(R.id.lvSpinner);
			if (list.getAdapter().getCount() == 0) {
				// Dismissing the empty dialog makes the next tap open a new one, which
				// getLatestDialog then finds.
				dialog.dismiss();
				return false;
			}
			// performItemClick returns whether a click listener ran, and that result ends the
			// wait.
			return list.performItemClick(null, 0, 0);
		});
	}

	/**
	 * The message of the refusal dialog. Once it shows, AppDriver.busy no longer sees the progress
	 * dialog, so the next click may return before its reply: the tests wait for the next screen.
	 */
	private static String dialogText() {
		return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
	}

	@Test
	public void newMemberSignsUpThenLogsIn() {
		AppDriver app = new AppDriver(SplashActivity.class);
		// Idles 1500 ms on the main looper so the splash has moved on before its next screen is
		// used.
		app.settle(1500);
		app.click(R.id.tvCreateAccount);
		// Submitting the empty form first checks that validation starts with the first name.
		app.click(R.id.btnSignup);
		assertEquals(app.current.getString(R.string.err_first_name), ShadowToast.getTextOfLatestToast());
		app.type(R.id.editRegFirstName, "Ravi");
		app.type(R.id.editRegLastName, "Iyer");
		app.type(R.id.editRegCompanyName, "Delta Gems");
		app.type(R.id.editRegSallerName, "Asha Mehta");
		pickFirst(app, R.id.editRegBusiType);
		pickFirst(app, R.id.editRegCountry);
		app.type(R.id.editRegEmail, "ravi@delta.example");
		app.type(R.id.editRegContactNo, "9876543210");
		app.type(R.id.editPassword, "delta123");
		app.type(R.id.editPin, "5555");
		app.click(R.id.btnSignup);
		assertTrue(app.current instanceof LoginActivity);
		app.type(R.id.editLoginEmail, "ravi@delta.example");
		app.type(R.id.editLoginPass, "delta123");
		app.click(R.id.btnLogin);
		// A new member lands on the general home, not the buyer or seller one, and the first
		// country picked shows as India.
		assertTrue(app.current instanceof HomeGeneralActivity);
		assertEquals("India", ((TextView) app.current.findViewById(R.id.tvMenuLocation)).getText().toString());
	}

	@Test
	public void forgottenPasswordIsSentToAKnownEmailOnly() {
		AppDriver app = new AppDriver(SplashActivity.class);
		app.settle(1500);
		app.click(R.id.tvForgotPass);
		app.type(R.id.editForgotEmail, "nobody@nowhere.example");
		app.click(R.id.btnForgotSend);
		// An unknown email keeps the member on the same screen and shows a refusal dialog.
		assertTrue(app.current instanceof ForgetPasswordActivity);
		assertEquals("This email is not registered.", dialogText());
		app.type(R.id.editForgotEmail, "buyer@beta.example");
		app.click(R.id.btnForgotSend);
		app.waitFor(() -> app.current instanceof LoginActivity);
		assertEquals("Your password has been sent to buyer@beta.example.", ShadowToast.getTextOfLatestToast());
	}

	/** The PIN the member sets (type 2) is the one that opens the app at the next start (type 1). */
	@Test
	public void sellerSetsAPinAndTheNextStartOpensTheHomeWithIt() {
		AppDriver app = AppDriver.login("seller@acme.example", "seller123");
		// Right after the seller's first login the app opens the PIN screen in set mode (type 2).
		assertEquals(2, app.current.getIntent().getIntExtra("type", 0));
		// In onPinEntered, the first entry is kept as firstPin and the title asks for
		// confirmation. The matching second entry saves the PIN and finishes the screen, so the
		// home below resumes.
		app.type(R.id.editPin, "5827");
		app.click(R.id.btnPinDone);
		app.type(R.id.editPin, "5827");
		app.click(R.id.btnPinDone);
		assertTrue(app.current instanceof HomeSellerActivity);

		AppDriver next = new AppDriver(SplashActivity.class);
		next.settle(1500);
		// The new start finds the saved PIN and opens the screen in enter mode (type 1).
		assertEquals(1, next.current.getIntent().getIntExtra("type", 0));
		next.type(R.id.editPin, "1111");
		next.click(R.id.btnPinDone);
		// A wrong PIN keeps the screen open with the Invalid PIN dialog, and onPinEntered clears
		// the field.
		assertTrue(next.current instanceof PinMainActivity);
		assertEquals("Invalid PIN.", dialogText());
		next.type(R.id.editPin, "5827");
		next.click(R.id.btnPinDone);
		// openApp sends a logged-in member whose stored role is 1 to HomeSellerActivity. The wait
		// covers the click returning before the screen changes.
		next.waitFor(() -> next.current instanceof HomeSellerActivity);
	}

	/** Signing out keeps the PIN, so the next start asks for it: the right one leads to the login screen. */
	@Test
	public void afterSignOutThePinScreenLeadsToTheLogin() {
		// AppDriver.seller sets the PIN to 1111, which the second half then enters.
		AppDriver app = AppDriver.seller();
		app.drawer(R.string.menu_sign_out);
		app.yes();
		app.settle(100);
		assertTrue(app.current instanceof LoginActivity);

		AppDriver next = new AppDriver(SplashActivity.class);
		next.settle(1500);
		assertTrue(next.current instanceof PinMainActivity);
		next.type(R.id.editPin, "1111");
		next.click(R.id.btnPinDone);
		// The member is no longer logged in, so openApp takes the right PIN to LoginActivity
		// rather than a home.
		assertTrue(next.current instanceof LoginActivity);
	}
}

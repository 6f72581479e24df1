/*
 * Registers the user through a Facebook login. It restores any saved session, then hooks its auth
 * and logout listeners into SessionEvents and lets LoginButton drive the login. When authorization
 * succeeds it requests the "me" profile, saves name, location and id through dataService, and
 * closes the activity. The listeners are removed in onDestroy.
 */
package com.bravetor.haberciTrabzonspor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravetor.haberciTrabzonspor.R;
import com.bravetor.haberciTrabzonspor.component.LoginButton;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.Facebook;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends BaseActivity {

	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Static flag set to true once authorization succeeds; nothing in this class clears it.
	 */
	public static boolean autoComment = false;

	private LoginButton mLoginButton;
	private TextView mText;
	private Button mRequestButton;

	private Facebook mFacebook;
	private AsyncFacebookRunner mAsyncRunner;
	/**
	 * The listeners are kept in fields so onDestroy can remove exactly the instances that onCreate
	 * added.
	 */
	private SampleAuthListener mAuthListener = new SampleAuthListener();
	private SampleLogoutListener mLogoutListener = new SampleLogoutListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		mLoginButton = (LoginButton) findViewById(R.id.login);
		mFacebook = new Facebook(APP_ID);
		mText = (TextView) findViewById(R.id.txt);
		mRequestButton = (Button) findViewById(R.id.requestButton);
		mAsyncRunner = new AsyncFacebookRunner(mFacebook);

		// restore session if one exists
		SessionStore.restore(mFacebook, this);
		// SessionEvents keeps these listeners in a registry outside the activity, so they must be
		// removed in onDestroy.
		SessionEvents.addAuthListener(mAuthListener);
		SessionEvents.addLogoutListener(mLogoutListener);
		mLoginButton.init(this, mFacebook);

	}

	@Override
	protected void onDestroy() {
		SessionEvents.removeAuthListener(mAuthListener);
		SessionEvents.removeLogoutListener(mLogoutListener);
		super.onDestroy();
	}

	public class SampleAuthListener implements SessionEvents.AuthListener {

		public void onAuthSucceed() {
			mText.setText("Lütfen bekleyiniz, hesabınız kaydediliyor ");
			mLoginButton.setVisibility(View.INVISIBLE);
			autoComment = true;
			// The profile request runs asynchronously, and its result reaches
			// MeRequestListener.onComplete.
			mAsyncRunner.request("me", new MeRequestListener());
		}

		public void onAuthFail(String error) {
			mText.setText("Problem oluştu, tekrar deneyiniz: " + error);
		}
	}

	public class SampleLogoutListener implements SessionEvents.LogoutListener {

		public void onLogoutBegin() {
			mText.setText("Bağlanıyor...");
		}

		public void onLogoutFinish() {
			mText.setText("Lütfen tekrar deneyin.. ");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with request code 77 closes this screen; every other result goes to
		// authorizeCallback so the SDK can finish the login.
		if (requestCode == 77) {
			finish();
		} else {
			mFacebook.authorizeCallback(requestCode, resultCode, data);
		}
	}

	// GetUsers for Facebook
	public class MeRequestListener extends BaseRequestListener {

		public void onComplete(final String response) {
			try {
				// process the response here: (executed in background thread)
				Log.d("Facebook-Example", "Response: " + response.toString());
				JSONObject json = new JSONObject(response);
				final String name = json.getString("name");
				final String fid = json.getString("id");
				// location is optional in the profile; when it is missing a single space is saved
				// instead.
				final String location = (json.has("location")) ? json.getJSONObject("location").getString("name") : " ";
				// The response arrives on a background thread: the user is saved here, and the UI
				// update is posted to the UI thread.
				dataService.saveUser(name, location, fid);
				Register.this.runOnUiThread(new Runnable() {
					public void run() {
						mText.setText(name + " " + fid + " " + location);
						finish();
					}
				});
			} catch (JSONException e) {
				Log.w("Facebook-Example", "JSON Error in response");
				finish();
			} catch (Exception e) {
				Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
				finish();
			}
		}
	}
}

/*
 * Adds a sign-in toggle to a button. A tap logs out when the session is valid and starts
 * authorization otherwise, and each step is reported to the SessionEvents listeners. Nothing
 * happens on click until init has been called with the activity and the session object.
 */
package com.bravetor.haberciTrabzonspor.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.android.Facebook;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

public class LoginButton extends Button {

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(final Activity activity, final Facebook facebook) {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (facebook.isSessionValid()) {
					SessionEvents.onLogoutBegin();
					facebook.setAccessToken(null);
					SessionStore.clear(activity);
					SessionEvents.onLogoutFinish();
				} else {
					facebook.authorize(activity, new Facebook.DialogListener() {
						@Override
						public void onComplete() {
							SessionStore.save(facebook, activity);
							SessionEvents.onLoginSuccess();
						}

						@Override
						public void onError(String message) {
							SessionEvents.onLoginError(message);
						}
					});
				}
			}
		});
	}
}

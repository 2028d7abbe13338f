/*
 * Landing screen whose two click handlers open RegisteActivity or LoginActivity, then finish this
 * screen so the back key does not return to it.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braberel.njk.R;

public class WelcomeTwoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_two);
	}

	public void onRegist(View view) {
		startActivity(new Intent(this, RegisteActivity.class));
		finish();
	}

	public void onLogin(View view) {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
}

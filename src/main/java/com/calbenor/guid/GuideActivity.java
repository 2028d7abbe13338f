package com.calbenor.guid;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The guide of the first start after an install or update: its last page (GuideFourFragment),
 * whose start button logs in with the saved user or opens the login.
 */
public class GuideActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GuideFourFragment()).commit();
		}
	}
}

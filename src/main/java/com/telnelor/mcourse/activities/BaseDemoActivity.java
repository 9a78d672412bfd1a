/*
 * Bare Activity base class whose onCreate calls the super method and then creates an anonymous
 * Application subclass whose onCreate only calls its own super.
 */
package com.telnelor.mcourse.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class BaseDemoActivity extends Activity  {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Application() {
			@Override
			public void onCreate() {
				super.onCreate();
			}
		};
	}
}

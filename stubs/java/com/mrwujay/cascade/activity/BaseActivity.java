// A small replacement of the cascade (province/city/district wheel) demo's BaseActivity: its callers use only the Activity it is.
package com.mrwujay.cascade.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}

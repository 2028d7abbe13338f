/*
 * Declares an empty Activity subclass with no members or overridden behavior.
 */
package com.braberel.njk.activity;

import android.app.Activity;

public class LoginActivityceshi extends Activity {
}

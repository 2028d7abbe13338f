// A plain stand-in for the ParallaxBackLayout library's base activity (not served): an AppCompatActivity with
// the swipe-back switch; there is no swipe-back gesture, so the switch has nothing to turn on or off.
package com.braberel.njk.view.layoutback;

import androidx.appcompat.app.AppCompatActivity;

public class ParallaxActivityBase extends AppCompatActivity {

    public void setBackEnable(boolean enable) {
    }
}

/*
 * Fills the whole content area with one dankeView, which AppRun finds as the content view's first
 * child.
 */
package com.jalrelia.syakai_s_3;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new dankeView(this));
    }
}

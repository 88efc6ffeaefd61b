package com.jalrelia.syakai_s_3;

import android.app.Activity;

public class BuyActivity extends Activity {
}

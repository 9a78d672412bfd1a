/*
 * Activity whose onCreate only logs its launching intent and that intent's data URI; it sets no
 * content view and does not finish itself.
 */
package com.telnelor.pixelart;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ReturnActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ReturnActivity", "=========getIntent================" + getIntent());
        Log.i("ReturnActivity", "=========getData================" + getIntent().getData());
    }

}

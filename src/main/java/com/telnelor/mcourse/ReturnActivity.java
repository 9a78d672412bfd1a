/*
 * Activity that only logs the Intent it was started with and that Intent's data, with no layout or
 * further handling.
 */
package com.telnelor.mcourse;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ReturnActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ReturnActivity","=========getIntent================" + getIntent());
        Log.i("ReturnActivity","=========getData================" + getIntent().getData());
    }
}

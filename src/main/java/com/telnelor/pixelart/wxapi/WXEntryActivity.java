/*
 * Declares no members, so all of its behaviour comes from MWXEntryActivity.
 */
package com.telnelor.pixelart.wxapi;

import com.telnelor.mmain.MWXEntryActivity;

public class WXEntryActivity extends MWXEntryActivity {
}

/*
 * Declares no members and inherits everything from com.telnelor.mcourse.wxapi.WXEntryActivity.
 */
package com.telnelor.pixelart.wxapi;

public class WXPayEntryActivity extends com.telnelor.mcourse.wxapi.WXEntryActivity {
}

/*
 * Payment callback activity that behaves the same as WXEntryActivity.
 */
package com.telnelor.mcourse.wxapi;

public class WXPayEntryActivity extends WXEntryActivity {

}

/*
 * Payment callback variant with the same behaviour as MWXEntryActivity.
 */
package com.telnelor.mmain;

public class MWXPayEntryActivity extends MWXEntryActivity
{

}

package com.telnelor.mcourse.wxapi;

import com.telnelor.mmain.MWXEntryActivity;

/**
 * wechat callback on here.
 */
public class WXEntryActivity extends MWXEntryActivity
{

}

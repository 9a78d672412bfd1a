/*
 * Account record mapped from server JSON. It holds third-party login data, nickname, login token,
 * VIP period and reward points.
 */
package com.gallaza.service.jsondata;

import android.text.TextUtils;

public class AccountUserInfo {
	public Integer _id;
	public int _user_id;
	
	public int _sdk_gender;
	public String _sdk_openid;
	public String _sdk_logourl;
	public String _sdk_token;
	public String _sdk_nickname;
	public String _sdk_year;
	public String _sdk_provice;

	public int _app_id;

	public String _nick_name;
	public int _type; //用户类型；
	public String _logo_name;
	public int _logo_type;
	
	public long _time;
	public int _status;
	
	public String _token; //登录令牌；
	
	//vip相关；
	public boolean is_vip_user = false;
	public long _vip_start_time;
	public long _vip_end_time;
	
	//积分；
	public int _reward_points;
	
	public long _create_time;
	
	/**
	 * A user counts as valid only when the record exists and both the open id and the login token
	 * are non-empty. MModifyInfoActivity checks this before saving a response.
	 */
	public static boolean isValidUser(AccountUserInfo userInfo) {
		if (userInfo == null) return false;
		if (TextUtils.isEmpty(userInfo._sdk_openid)) return false;
		if (TextUtils.isEmpty(userInfo._token)) return false;
		return true;
	}
}

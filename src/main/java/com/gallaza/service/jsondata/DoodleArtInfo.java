/*
 * Serializable record of one drawing with its size, likes, coins and author. Its helpers
 * substitute defaults for blank text.
 */
package com.gallaza.service.jsondata;

import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;

import java.io.Serializable;

public class DoodleArtInfo implements Serializable {
	public Integer _id;
	
	public int _uid;
	public int _type = 0;
	public int _classify = 0;
	
	public String _title;
	public String _desc;
	public int _image_type = 0; // 图片类型；
	public int _pixel_id = 0; // 像素绘画id；
	public int _width = 0;
	public int _height = 0;
	
	public int _zans = 0;
	public int _coins = 0;
	public int _bg_color = 0; // 图片背景颜色；
	
	public int _app_id;
	public long _time;
	public int _status;
	
	public String _date;
	public String _md5;
	
	public String _user_name;
	public String _user_logo_url;
	
	public String mSavePath;
	
	/**
	 * True only when both the name and the logo url are blank. Either one present is enough for a
	 * non-empty user.
	 */
	public boolean isEmptyUser() {
		return DateTimeUtils.isBlank(_user_name) && DateTimeUtils.isBlank(_user_logo_url);
	}
	
	/**
	 * Never returns null, because a blank title becomes an empty string.
	 */
	public String title() {
		if (DateTimeUtils.isBlank(_title)) {
			return "";
		} else {
			return _title;
		}
	}
	
	/**
	 * A blank name falls back to the no-nickname string resource.
	 */
	public String userName() {
		if (DateTimeUtils.isBlank(_user_name)) {
			return ViewUtils.getStringRes(R.string.c_no_nick_name);
		} else {
			return _user_name;
		}
	}
}

/*
 * Plain holder for a tab's type id, display name and rank, with rank starting at zero.
 */
package com.gallaza.service.jsondata;

public class DoodleTabType {
	public int mTabType;
	public String mTabName;
	public int mRank = 0;
	
}

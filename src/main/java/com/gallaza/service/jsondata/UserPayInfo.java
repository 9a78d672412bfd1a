/*
 * One payment order from the orders list. MPayOrdersActivity turns each one into a list row using
 * its trade number, type, status and creation time.
 */
package com.gallaza.service.jsondata;

public class UserPayInfo {
	public Integer _id;
	public int _user_id;
	
	public String _trade_no; //订单号；
	public String _trade_prepay_id;
	public int _trade_type; //交易类型；
	public int _trade_fee;
	public int _trade_status; //支付结果；
	public int _pay_type; //支付类型；
	
	public long _trade_create_time; //订单创建时间；
	public long _trade_finish_time; //订单完成时间；
	public String _trade_date;
	
	
	public int _app_id;
	public int _status = 0;
}

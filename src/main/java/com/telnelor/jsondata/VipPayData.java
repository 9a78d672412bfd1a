/*
 * Public-field holder for one payment order and its signing text, with no logic. The Chinese
 * comments name the order number, trade and purchase types, creation time, description and prepay
 * ID.
 */
package com.telnelor.jsondata;

public class VipPayData {
    public String sign_text;
    /** 商户订单号 */
    public String _trade_no;
    public int _trade_fee;
    /** 交易类型 */
    public int _trade_type;
    /** 购买类型 */
    public int _pay_type;
    /** 交易创建时间 */
    public long _trade_create_time;
    /** 订单描述 */
    public String body;
    /** 预缴申请ID */
    public String prepay_id;
    public String client_ip;
    public String signed_text;
}

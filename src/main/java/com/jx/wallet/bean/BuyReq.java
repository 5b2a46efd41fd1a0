/*
 * Request that adds a fee_id and its diamond amount to the BaseReq fields.
 */
package com.jx.wallet.bean;

public class BuyReq extends BaseReq {
	public int	diamond;
	public int	fee_id;

	public BuyReq(String watch_userid, String company,String token, int diamond, int fee_id) {
		super(watch_userid, company, token);
		this.diamond = diamond;
		this.fee_id = fee_id;
	}

}

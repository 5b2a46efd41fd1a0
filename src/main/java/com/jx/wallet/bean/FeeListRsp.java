/*
 * Response carrying a list of Fee plans beside BaseRsp's result and err_msg.
 */
package com.jx.wallet.bean;

import java.util.ArrayList;

public class FeeListRsp extends BaseRsp {
	public ArrayList<Fee> fee_list;

	public ArrayList<Fee> getFee_list() {
		return fee_list;
	}

	public void setFee_list(ArrayList<Fee> fee_list) {
		this.fee_list = fee_list;
	}
}

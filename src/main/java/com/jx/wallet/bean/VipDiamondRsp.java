/*
 * Response that adds a diamond count to BaseRsp's result and err_msg.
 */
package com.jx.wallet.bean;

public class VipDiamondRsp extends BaseRsp {

	public int	diamond;


	public int getDiamond() {
		return diamond;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}
}

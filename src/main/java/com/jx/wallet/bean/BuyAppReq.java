/*
 * Request that adds a diamond amount, app name, item and package name to the shared device and
 * user fields of BaseReq.
 */
package com.jx.wallet.bean;

public class BuyAppReq extends BaseReq {
	public int		diamond;
	public String	appname;
	public String	buyitem;
	public String	package_name;

	public BuyAppReq(String watch_userid, String company,String token, int diamond, String appname, String buyitem,String package_name) {
		super(watch_userid, company, token);
		this.diamond = diamond;
		this.appname = appname;
		this.buyitem = buyitem;
		this.package_name = package_name;
	}

}

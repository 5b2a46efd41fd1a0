/*
 * One plan in a fee list. It holds an id, title, description, month count, expire_time, diamond
 * price, is_recommend and isbuy int flags, and a list of FeePoint rights. Getters and setters
 * store values unchanged. rights has a getter but no setter, so it is filled only by direct field
 * access or by the deserializer.
 */
package com.jx.wallet.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Fee implements Serializable {

	public int				fee_id;
	public String			fee_title;
	public String			fee_desc;
	public int				month;
	public int				expire_time;
	public int				diamond;
	public int				is_recommend;
	public int				isbuy;
	public ArrayList<FeePoint> rights;		//权益列表

	public int getDiamond() {
		return diamond;
	}

	public int getExpire_time() {
		return expire_time;
	}

	public String getFee_desc() {
		return fee_desc;
	}

	public int getFee_id() {
		return fee_id;
	}

	public String getFee_title() {
		return fee_title;
	}

	public int getIs_recommend() {
		return is_recommend;
	}

	public int getIsbuy() {
		return isbuy;
	}

	public int getMonth() {
		return month;
	}
	/**
	 * Returns the list itself, not a copy, so changes made by a caller change this Fee; it is null
	 * until something assigns it.
	 */
	public ArrayList<FeePoint> getRights(){
		return rights;
	}
	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public void setExpire_time(int expire_time) {
		this.expire_time = expire_time;
	}

	public void setFee_desc(String fee_desc) {
		this.fee_desc = fee_desc;
	}

	public void setFee_id(int fee_id) {
		this.fee_id = fee_id;
	}

	public void setFee_title(String fee_title) {
		this.fee_title = fee_title;
	}

	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
	}

	public void setIsbuy(int isbuy) {
		this.isbuy = isbuy;
	}

	public void setMonth(int month) {
		this.month = month;
	}
}

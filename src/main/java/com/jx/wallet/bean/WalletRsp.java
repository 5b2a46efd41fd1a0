/*
 * Account response that extends BaseRsp with the same seven int fields as BuyRsp, plus four
 * strings: head_url, nick_name, rate_url and pay_url. Every getter and setter stores or returns
 * the value unchanged, with no range or format checks. An int field that is never set reads as 0,
 * and a string field reads as null.
 */
package com.jx.wallet.bean;

public class WalletRsp extends BaseRsp {

	public String head_url;
	public String nick_name;
	public int vip;
	public int vip_time;
	public int vip_grade;
	/**
	 * Kept as plain text; nothing here checks that it is a valid URL.
	 */
	public String rate_url;
	public int reward_growth;
	public int next_growth;
	public String pay_url;
	public int diamond;
	public int reward_point;

	public int getDiamond() {
		return diamond;
	}

	public String getHead_url() {
		return head_url;
	}

	public int getNext_growth() {
		return next_growth;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getPay_url() {
		return pay_url;
	}

	public String getRate_url() {
		return rate_url;
	}

	public int getReward_growth() {
		return reward_growth;
	}

	public int getReward_point() {
		return reward_point;
	}

	public int getVip() {
		return vip;
	}

	public int getVip_grade() {
		return vip_grade;
	}

	public int getVip_time() {
		return vip_time;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	public void setNext_growth(int next_growth) {
		this.next_growth = next_growth;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

	public void setRate_url(String rate_url) {
		this.rate_url = rate_url;
	}

	public void setReward_growth(int reward_growth) {
		this.reward_growth = reward_growth;
	}

	public void setReward_point(int reward_point) {
		this.reward_point = reward_point;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setVip_grade(int vip_grade) {
		this.vip_grade = vip_grade;
	}

	public void setVip_time(int vip_time) {
		this.vip_time = vip_time;
	}
}

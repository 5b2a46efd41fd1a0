/*
 * Response that adds seven int fields to BaseRsp's result and err_msg: vip, vip_time, vip_grade,
 * reward_growth, next_growth, diamond and reward_point. Each has a plain getter and setter with no
 * checks, so values stay exactly as set. An int that is never set reads as 0. WalletRsp carries
 * the same seven fields.
 */
package com.jx.wallet.bean;

public class BuyRsp extends BaseRsp {

	public int vip;
	public int vip_time;
	public int vip_grade;
	public int reward_growth;
	public int next_growth;
	public int diamond;
	public int reward_point;

	public int getDiamond() {
		return diamond;
	}

	public int getNext_growth() {
		return next_growth;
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

	public void setNext_growth(int next_growth) {
		this.next_growth = next_growth;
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

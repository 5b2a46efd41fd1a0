/*
 * Common response fields, a result code and err_msg, which each response bean extends.
 */
package com.jx.wallet.bean;

import java.io.Serializable;

public class BaseRsp implements Serializable {

	public int	result;
	public String	err_msg;

	public String getErr_msg() {
		return err_msg;
	}

	public int getResult() {
		return result;
	}

	public void setErr_msg(String err_msg) {
		this.err_msg = err_msg;
	}

	public void setResult(int result) {
		this.result = result;
	}
}

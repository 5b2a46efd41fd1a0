/*
 * One right listed in a Fee: an id and a name.
 */
package com.jx.wallet.bean;

import java.io.Serializable;

public class FeePoint implements Serializable {

	public String id;
	public String name;

	public String getName() {
		return name;
	}
}

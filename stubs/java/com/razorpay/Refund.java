// Stand-in for Razorpay's Refund entity: its text is the refund's JSON.
package com.razorpay;

import org.json.JSONObject;

public class Refund {

	private final JSONObject json;

	public Refund(JSONObject json) {
		this.json = json;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}

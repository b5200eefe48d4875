// Stand-in for Razorpay's client exception.
package com.razorpay;

public class RazorpayException extends Exception {

	public RazorpayException(String message) {
		super(message);
	}
}

// Stand-in for the Razorpay Java client (com.razorpay:razorpay-java), which can only reach
// Razorpay's own host. Built with the Maven profile "stubs"; holds only the members this
// program calls.
package com.razorpay;

public class RazorpayClient {

	public PaymentClient payments;

	public RazorpayClient(String key, String secret) throws RazorpayException {
		if (key == null || key.isEmpty() || secret == null || secret.isEmpty()) {
			throw new RazorpayException("Authentication failed: key id and key secret are required");
		}
		payments = new PaymentClient();
	}
}

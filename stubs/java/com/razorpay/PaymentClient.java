// Stand-in for the Razorpay payments client: refunds are granted at once, with no server.
package com.razorpay;

import java.util.UUID;

import org.json.JSONObject;

public class PaymentClient {

	public Refund refund(String paymentId, JSONObject request) throws RazorpayException {
		if (paymentId == null || paymentId.isEmpty()) {
			throw new RazorpayException("The payment id provided does not exist");
		}
		JSONObject refund = new JSONObject();
		refund.put("id", "rfnd_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
		refund.put("entity", "refund");
		refund.put("payment_id", paymentId);
		refund.put("amount", request.opt("amount"));
		refund.put("receipt", request.opt("receipt"));
		// The status is always processed here, whereas Razorpay can report a refund as pending and
		// settle it later.
		refund.put("status", "processed");
		refund.put("created_at", System.currentTimeMillis() / 1000);
		return new Refund(refund);
	}
}

package marketplace.admin.api.marketplace_Admin.enititys;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * An order placed in the storefront, keyed by its order id.
 */
@Entity
public class OrderDetails {
	@Id
	private String orderId;
	private String paymentStatus;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
}

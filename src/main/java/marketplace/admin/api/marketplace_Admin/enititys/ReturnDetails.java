/*
 * JPA entity for a refund record: the payment id, the amount, the refund response and a status.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A returned order to refund; refundRZstatus keeps the refund's JSON.
 */
@Entity
public class ReturnDetails {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	private String paymentId;
	/**
	 * An int, so only whole amounts fit; any fraction must be dropped or converted before the
	 * value is set.
	 */
	private int amt;
	/**
	 * LONGTEXT gives room for a full response body, which a default string column may not hold.
	 */
	@Column(columnDefinition = "LONGTEXT")
	private String refundRZstatus;
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public int getAmt() {
		return amt;
	}

	public void setAmt(int amt) {
		this.amt = amt;
	}

	public String getRefundRZstatus() {
		return refundRZstatus;
	}

	public void setRefundRZstatus(String refundRZstatus) {
		this.refundRZstatus = refundRZstatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

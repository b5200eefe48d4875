/*
 * JPA entity for one settlement payment: seller email, order id, amount and time, listed as rows
 * by ExcelService.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A payment settled to a seller for an order.
 */
@Entity
public class Settlement {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	/**
	 * Not filled automatically; if left unset it stays null, and ExcelService writes the text
	 * "null" in its Date cell.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdDtTime;
	private String sellerEmail;
	private String orderId;
	/**
	 * A double, so amounts can carry fractions but are binary approximations; for example, 0.1 is
	 * not exact.
	 */
	private double amount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Date getCreatedDtTime() {
		return createdDtTime;
	}

	public void setCreatedDtTime(Date createdDtTime) {
		this.createdDtTime = createdDtTime;
	}

	public String getSellerEmail() {
		return sellerEmail;
	}

	public void setSellerEmail(String sellerEmail) {
		this.sellerEmail = sellerEmail;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}

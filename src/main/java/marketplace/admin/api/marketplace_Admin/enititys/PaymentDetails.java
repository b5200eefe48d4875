/*
 * JPA entity storing three rz identifier strings (payment, order, signature) and a date, linked
 * one-to-one to the order details it belongs to. The id comes from the database identity column.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

@Entity
public class PaymentDetails {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	int paymentDetailsId;
	String rzPaymentId;
	String rzOrderId;
	String rzSignature;
	Date date;
	/**
	 * Transient, so orderID is never written or read by JPA. It only carries a number in memory
	 * and is 0 on any loaded instance.
	 */
	@Transient
	int orderID;

	/**
	 * This side owns the order_details_id foreign key. Cascade ALL means saving or deleting a
	 * payment also saves or deletes the linked order details. The back reference keeps Jackson
	 * from serializing the order, so JSON output omits it.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "order_details_id")
	@JsonBackReference
	private OrderDetails orderDetails;

	public int getPaymentDetailsId() {
		return paymentDetailsId;
	}

	public void setPaymentDetailsId(int paymentDetailsId) {
		this.paymentDetailsId = paymentDetailsId;
	}

	public String getRzPaymentId() {
		return rzPaymentId;
	}

	public void setRzPaymentId(String rzPaymentId) {
		this.rzPaymentId = rzPaymentId;
	}

	public String getRzOrderId() {
		return rzOrderId;
	}

	public void setRzOrderId(String rzOrderId) {
		this.rzOrderId = rzOrderId;
	}

	public String getRzSignature() {
		return rzSignature;
	}

	public void setRzSignature(String rzSignature) {
		this.rzSignature = rzSignature;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public OrderDetails getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(OrderDetails orderDetails) {
		this.orderDetails = orderDetails;
	}

	public int getOrderID() {
		return orderID;
	}

	public void setOrderID(int orderID) {
		this.orderID = orderID;
	}
}

/*
 * JPA entity for one product line of an order, linked many-to-one to its Invoice.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One ordered product line of an invoice.
 */
@Entity
public class OrderProducts {
	/**
	 * No generated value, so the caller must set the id before saving; an id already in the table
	 * makes save overwrite that row.
	 */
	@Id
	private String id;
	private String status;
	@Temporal(TemporalType.TIMESTAMP)
	private Date orderDate;
	/**
	 * Jackson skips this field when writing JSON, so a serialized line carries no invoice.
	 */
	@ManyToOne
	@JsonBackReference
	private Invoice invoiceDetails;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Invoice getInvoiceDetails() {
		return invoiceDetails;
	}

	public void setInvoiceDetails(Invoice invoiceDetails) {
		this.invoiceDetails = invoiceDetails;
	}
}

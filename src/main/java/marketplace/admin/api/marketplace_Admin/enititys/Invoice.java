/*
 * JPA entity for an invoice that owns a list of order product lines and points back to its order
 * details, alongside a string order id and a tax type. Jackson's managed and back references
 * serialize the items but skip the pointer back to the order, which keeps the JSON from looping.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity
public class Invoice {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	int invoiceId;

	private String orderId;

	/**
	 * This is the inverse side: the invoiceDetails field on each OrderProducts holds the link, so
	 * adding to this list alone does not attach a row. Cascade ALL saves and removes items with
	 * the invoice, and EAGER loads them with it.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "invoiceDetails")
	@JsonManagedReference
	List<OrderProducts> items = new ArrayList<OrderProducts>();
	
	@ManyToOne
	@JsonBackReference
	private OrderDetails invoiceOrderId;
	
	String taxType;

	public int getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(int invoiceId) {
		this.invoiceId = invoiceId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public List<OrderProducts> getItems() {
		return items;
	}

	public void setItems(List<OrderProducts> items) {
		this.items = items;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public OrderDetails getInvoiceOrderId() {
		return invoiceOrderId;
	}

	public void setInvoiceOrderId(OrderDetails invoiceOrderId) {
		this.invoiceOrderId = invoiceOrderId;
	}

	/**
	 * Builds a JSON-like string by hand. Items are rendered by their own toString, and a null
	 * orderId or taxType prints as "null" inside quotes.
	 */
	@Override
	public String toString() {
		return "{\"invoiceId\":"+invoiceId+","
				+ " \"orderId\":\"" + orderId + "\", "
				+ "\"taxType\":\"" + taxType + "\" ,"
				+ "\"items\":" + items + "}";
	}
}

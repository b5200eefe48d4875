/*
 * Jackson-bound holder for one product from the manageEcom product API, with an id, a name and a
 * price. Unknown JSON properties are skipped, so extra fields in a response do not fail
 * deserialization.
 */
package marketplace.admin.api.marketplace_Admin.util;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A product of a seller, as the manageEcom product API lists it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Products {
	private String productId;
	private String name;
	private double price;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}

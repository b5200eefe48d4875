/*
 * JPA entity for a seller: contact and company details, location, gstNo, status, an API endpoint,
 * the marketplace it belongs to and a minimum order value. Hibernate sets the creation time on
 * insert, and productTotalCount lives only in memory.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.CreationTimestamp;

/**
 * A seller that joined this marketplace; productTotalCount is filled from the product API, not stored.
 */
@Entity
public class Seller {
	/**
	 * Assigned by the database on insert; 0 for a seller not yet saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	private String firstName;
	private String lastName;
	/**
	 * A plain string with no unique constraint, so two sellers may share an email.
	 */
	private String emailAddr;
	private String phoneNumber;
	private String nameOfCompany;
	private String componyUrl;
	private String bussinessAddr;
	/**
	 * categories is one string column; any list inside it uses whatever format the caller writes.
	 */
	private String categories;
	private String pincode;
	private String country;
	private String gstNo;
	private String state;
	/**
	 * Free text; no set of allowed statuses is enforced here.
	 */
	private String status;
	private String apiEndpoint;
	/**
	 * Held as a string, not as a link to another entity.
	 */
	private String marketplaceId;
	/**
	 * Whole amounts only, since this is an int.
	 */
	private int minimumOrderValue;
	@Temporal(TemporalType.TIMESTAMP)
	@CreationTimestamp
	private Date createdDtTime;
	@Transient
	private int productTotalCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmailAddr() {
		return emailAddr;
	}

	public void setEmailAddr(String emailAddr) {
		this.emailAddr = emailAddr;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getNameOfCompany() {
		return nameOfCompany;
	}

	public void setNameOfCompany(String nameOfCompany) {
		this.nameOfCompany = nameOfCompany;
	}

	public String getComponyUrl() {
		return componyUrl;
	}

	public void setComponyUrl(String componyUrl) {
		this.componyUrl = componyUrl;
	}

	public String getBussinessAddr() {
		return bussinessAddr;
	}

	public void setBussinessAddr(String bussinessAddr) {
		this.bussinessAddr = bussinessAddr;
	}

	public String getCategories() {
		return categories;
	}

	public void setCategories(String categories) {
		this.categories = categories;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getGstNo() {
		return gstNo;
	}

	public void setGstNo(String gstNo) {
		this.gstNo = gstNo;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApiEndpoint() {
		return apiEndpoint;
	}

	public void setApiEndpoint(String apiEndpoint) {
		this.apiEndpoint = apiEndpoint;
	}

	public String getMarketplaceId() {
		return marketplaceId;
	}

	public void setMarketplaceId(String marketplaceId) {
		this.marketplaceId = marketplaceId;
	}

	public int getMinimumOrderValue() {
		return minimumOrderValue;
	}

	public void setMinimumOrderValue(int minimumOrderValue) {
		this.minimumOrderValue = minimumOrderValue;
	}

	public Date getCreatedDtTime() {
		return createdDtTime;
	}

	public void setCreatedDtTime(Date createdDtTime) {
		this.createdDtTime = createdDtTime;
	}

	public int getProductTotalCount() {
		return productTotalCount;
	}

	public void setProductTotalCount(int productTotalCount) {
		this.productTotalCount = productTotalCount;
	}
}

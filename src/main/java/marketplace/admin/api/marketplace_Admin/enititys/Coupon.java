/*
 * JPA entity for a discount coupon: code, minimum purchase, discount amount and type, status, a
 * validity window and conditions, stored as one table row.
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
 * A discount coupon; isDefault holds "yes" for the one default coupon, else "no" or null.
 */
@Entity
public class Coupon {
	/**
	 * The database assigns the id on insert; a new Coupon holds 0 until it is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int couponId;
	private String couponCode;
	/**
	 * Amount fields are ints, so only whole amounts are stored; a value like 99.5 cannot be kept.
	 */
	private int minimumPurchasetAmt;
	private int firstLimitedUser;
	private int discountAmount;
	/**
	 * Free text; nothing here restricts which values discountType or status take.
	 */
	private String discountType;
	private String description;
	private String status;
	/**
	 * TIMESTAMP keeps the time of day as well as the date, so a window can start and end mid-day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date startDate;
	@Temporal(TemporalType.TIMESTAMP)
	private Date endDate;
	private String condions;
	/**
	 * A String rather than a boolean, so comparisons must use the exact text stored.
	 */
	private String isDefault;

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public int getMinimumPurchasetAmt() {
		return minimumPurchasetAmt;
	}

	public void setMinimumPurchasetAmt(int minimumPurchasetAmt) {
		this.minimumPurchasetAmt = minimumPurchasetAmt;
	}

	public int getFirstLimitedUser() {
		return firstLimitedUser;
	}

	public void setFirstLimitedUser(int firstLimitedUser) {
		this.firstLimitedUser = firstLimitedUser;
	}

	public int getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(int discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getDiscountType() {
		return discountType;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getCondions() {
		return condions;
	}

	public void setCondions(String condions) {
		this.condions = condions;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}

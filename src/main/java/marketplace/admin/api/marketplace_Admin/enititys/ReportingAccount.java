/*
 * JPA entity for a reporting account holding a name, phone, email and address, each mapped to an
 * explicit snake_case column. The id comes from the database identity column, and Hibernate stamps
 * the creation and update times itself, so callers normally set only the contact fields.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
public class ReportingAccount {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "reporting_account_id")
	private int reportingAccountId;
	@Column(name = "reporting_account_name")
	private String reportingAccountName;
	/**
	 * Phone is stored as text of at most 20 characters, so leading zeros and symbols such as + are
	 * kept.
	 */
	@Column(name = "phone_no", length = 20)
	private String phone;
	@Column(name = "email")
	private String email;
	@Column(name = "address")
	private String address;
	/**
	 * Hibernate fills this from the current time on insert, replacing any value given through the
	 * setter.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@CreationTimestamp
	@Column(name = "created_dt_time")
	Date createdDtTime;
	/**
	 * Hibernate refreshes this on every insert and update, so it differs from createdDtTime once
	 * the row has been changed.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@UpdateTimestamp
	@Column(name = "updated_dt_time")
	Date updatedDtTime;

	public int getReportingAccountId() {
		return reportingAccountId;
	}

	public void setReportingAccountId(int reportingAccountId) {
		this.reportingAccountId = reportingAccountId;
	}

	public String getReportingAccountName() {
		return reportingAccountName;
	}

	public void setReportingAccountName(String reportingAccountName) {
		this.reportingAccountName = reportingAccountName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Date getCreatedDtTime() {
		return createdDtTime;
	}

	public void setCreatedDtTime(Date createdDtTime) {
		this.createdDtTime = createdDtTime;
	}

	public Date getUpdatedDtTime() {
		return updatedDtTime;
	}

	public void setUpdatedDtTime(Date updatedDtTime) {
		this.updatedDtTime = updatedDtTime;
	}

	/**
	 * Prints every field, including email, phone and address, so anything that logs this output
	 * also records contact data.
	 */
	@Override
	public String toString() {
		return "ReportingAccount [reportingAccountId=" + reportingAccountId + ", reportingAccountName="
				+ reportingAccountName + ", phone=" + phone + ", email=" + email + ", address=" + address
				+ ", createdDtTime=" + createdDtTime + ", updatedDtTime=" + updatedDtTime + "]";
	}

}

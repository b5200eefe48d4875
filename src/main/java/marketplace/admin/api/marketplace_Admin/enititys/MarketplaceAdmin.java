/*
 * JPA entity for the marketplace admin account: login data, a support mailbox for outgoing mail,
 * storefront branding, order settings and the phonpe_ and rz_ settings. UserCustomConfig exposes
 * email and password to Spring Security, and EmailPropsImpl.sendEmail uses companyName,
 * supportEmailId and supportEmailPassword to send mail as this admin.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The signed-in marketplace admin: the email is the login, the password is BCrypt-encoded.
 */
@Entity
public class MarketplaceAdmin {
	/**
	 * Assigned by the database on insert; 0 until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	private String name;
	/**
	 * The unique constraint makes a second admin with the same email fail on insert;
	 * UserCustomConfig returns this value as the username.
	 */
	@Column(unique = true)
	private String email;
	/**
	 * Login passes this value straight to the password check, so storing raw text here makes every
	 * login fail.
	 */
	private String password;
	private String resetPasswordCode;
	/**
	 * The SMTP login and From address for sendEmail; supportEmailPassword below is its SMTP
	 * password, passed unchanged.
	 */
	private String supportEmailId;
	private String supportEmailPassword;
	/**
	 * Shown as the From display name on mail sent for this admin.
	 */
	private String companyName;
	private String webTitle;
	private String logo;
	private String contact;
	/**
	 * codStatus and businessType are free text; no allowed values are enforced here.
	 */
	private String codStatus;
	private String businessType;
	/**
	 * Whole amounts only, since this is an int.
	 */
	private int minimumPurchaseAmt;
	/**
	 * Kept as plain strings; this entity neither validates nor uses them.
	 */
	private String phonpe_merchantId;
	private String phonpe_saltKey;
	private String phonpe_index;
	private String phonpe_url;
	private String rz_Key;
	private String rz_Secret;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getResetPasswordCode() {
		return resetPasswordCode;
	}

	public void setResetPasswordCode(String resetPasswordCode) {
		this.resetPasswordCode = resetPasswordCode;
	}

	public String getSupportEmailId() {
		return supportEmailId;
	}

	public void setSupportEmailId(String supportEmailId) {
		this.supportEmailId = supportEmailId;
	}

	public String getSupportEmailPassword() {
		return supportEmailPassword;
	}

	public void setSupportEmailPassword(String supportEmailPassword) {
		this.supportEmailPassword = supportEmailPassword;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getWebTitle() {
		return webTitle;
	}

	public void setWebTitle(String webTitle) {
		this.webTitle = webTitle;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCodStatus() {
		return codStatus;
	}

	public void setCodStatus(String codStatus) {
		this.codStatus = codStatus;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public int getMinimumPurchaseAmt() {
		return minimumPurchaseAmt;
	}

	public void setMinimumPurchaseAmt(int minimumPurchaseAmt) {
		this.minimumPurchaseAmt = minimumPurchaseAmt;
	}

	public String getPhonpe_merchantId() {
		return phonpe_merchantId;
	}

	public void setPhonpe_merchantId(String phonpe_merchantId) {
		this.phonpe_merchantId = phonpe_merchantId;
	}

	public String getPhonpe_saltKey() {
		return phonpe_saltKey;
	}

	public void setPhonpe_saltKey(String phonpe_saltKey) {
		this.phonpe_saltKey = phonpe_saltKey;
	}

	public String getPhonpe_index() {
		return phonpe_index;
	}

	public void setPhonpe_index(String phonpe_index) {
		this.phonpe_index = phonpe_index;
	}

	public String getPhonpe_url() {
		return phonpe_url;
	}

	public void setPhonpe_url(String phonpe_url) {
		this.phonpe_url = phonpe_url;
	}

	public String getRz_Key() {
		return rz_Key;
	}

	public void setRz_Key(String rz_Key) {
		this.rz_Key = rz_Key;
	}

	public String getRz_Secret() {
		return rz_Secret;
	}

	public void setRz_Secret(String rz_Secret) {
		this.rz_Secret = rz_Secret;
	}
}

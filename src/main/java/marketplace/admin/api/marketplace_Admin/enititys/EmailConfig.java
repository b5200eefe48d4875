/*
 * JPA entity holding the SMTP login and display name of one sender type;
 * EmailPropsImpl.sendCustomEmail reads it by type.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The sender account of one sender type (GENERAL, SUPPORT, ...).
 */
@Entity
public class EmailConfig {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	/**
	 * The lookup key for findByType; a type with no row makes sendCustomEmail return an error text
	 * instead of sending.
	 */
	private String type;
	private String senderName;
	private String senderEmail;
	/**
	 * Passed unchanged to the mail sender as the SMTP password.
	 */
	private String password;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderEmail() {
		return senderEmail;
	}

	public void setSenderEmail(String senderEmail) {
		this.senderEmail = senderEmail;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

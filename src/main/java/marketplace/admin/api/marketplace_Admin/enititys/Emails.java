/*
 * JPA entity recording one email: subject, body, recipient list, type, recipient count, sender
 * type and creation time. Every column is carried by a plain getter and setter, and nothing here
 * computes, defaults or validates a value, so callers fill each field before saving.
 */
package marketplace.admin.api.marketplace_Admin.enititys;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class Emails {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int emailId;

	@Column(name = "subject")
	private String subject;

	/**
	 * The body is stored as a large object and its column is declared not null, so emailMsg must
	 * be set before the row is saved.
	 */
	@Lob
	@Column(name = "emailMsg", nullable = false)
	private String emailMsg;

	@Lob
	@Column(name = "receiverEmails")
	private String receiverEmails;

	@Column(name = "emailType")
	private String emailType;

	/**
	 * DEFAULT 1 lives only in the column definition. An unset Java int is still 0, and JPA writes
	 * that 0 in the insert, so callers set the count themselves.
	 */
	@Column(name = "totalRecipient", columnDefinition = "INT DEFAULT 1")
	private int totalRecipient;

	/**
	 * The field and its accessors are spelled sendeEmailType while the column is senderEmailType.
	 * Property-based queries must use the field spelling.
	 */
	@Column(name = "senderEmailType")
	private String sendeEmailType;

	@Column(name = "createDateAndTime")
	private Date createdDateAndTime;

	public int getEmailId() {
		return emailId;
	}

	public void setEmailId(int emailId) {
		this.emailId = emailId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getEmailMsg() {
		return emailMsg;
	}

	public void setEmailMsg(String emailMsg) {
		this.emailMsg = emailMsg;
	}

	public String getReceiverEmails() {
		return receiverEmails;
	}

	public void setReceiverEmails(String receiverEmails) {
		this.receiverEmails = receiverEmails;
	}

	public String getEmailType() {
		return emailType;
	}

	public void setEmailType(String emailType) {
		this.emailType = emailType;
	}

	public String getSendeEmailType() {
		return sendeEmailType;
	}

	public void setSendeEmailType(String sendeEmailType) {
		this.sendeEmailType = sendeEmailType;
	}

	public Date getCreatedDateAndTime() {
		return createdDateAndTime;
	}

	public void setCreatedDateAndTime(Date createdDateAndTime) {
		this.createdDateAndTime = createdDateAndTime;
	}

	public int getTotalRecipient() {
		return totalRecipient;
	}

	public void setTotalRecipient(int totalRecipient) {
		this.totalRecipient = totalRecipient;
	}

}

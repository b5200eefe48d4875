/*
 * Sends one UTF-8 HTML message per call over SMTP, logging in either with an admin's support
 * account or with the account stored for a sender type. Both public methods go through send, which
 * builds a fresh JavaMailSenderImpl from the configured host and port plus the chosen credentials,
 * so no sender is shared between messages. Failures never leave the class: sendEmail reports them
 * as false, and sendCustomEmail as the error text.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import marketplace.admin.api.marketplace_Admin.enititys.EmailConfig;
import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.repository.EmailConfigRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * Sends HTML mails through the SMTP server of spring.mail.host and spring.mail.port, signed in as
 * the sending account.
 */
public class EmailPropsImpl {

	@Value("${spring.mail.host}")
	String mailHost;

	@Value("${spring.mail.port}")
	int mailPort;

	@Autowired
	EmailConfigRepository emailConfigRepository;

	private Logger propsLogger = LoggerFactory.getLogger(EmailPropsImpl.class);

	/**
	 * Sends from the admin's support email account; true when sent.
	 */
	public boolean sendEmail(String to, String subject, String body, MarketplaceAdmin admin) {
		try {
			// The company name is the From display name, and the support address is both the From
			// address and the SMTP login.
			send(admin.getCompanyName(), admin.getSupportEmailId(), admin.getSupportEmailPassword(), to, subject, body);
			return true;
		} catch (Exception e) {
			propsLogger.error("email not send to " + to + " : " + e.getMessage());
			return false;
		}
	}

	/**
	 * Sends to the comma-separated receivers from the account configured for the sender type;
	 * null when sent, else the error's message.
	 */
	public String sendCustomEmail(String receivers, String subject, String body, String senderType) {
		try {
			EmailConfig config = emailConfigRepository.findByType(senderType);
			// A missing configuration is reported as text, just like a send failure, so callers
			// cannot tell the two apart by type.
			if (config == null) {
				return "no email configuration of type " + senderType;
			}
			send(config.getSenderName(), config.getSenderEmail(), config.getPassword(), receivers, subject, body);
			return null;
		} catch (Exception e) {
			propsLogger.error("email not send to " + receivers + " : " + e.getMessage());
			return e.getMessage();
		}
	}

	private void send(String senderName, String senderEmail, String password, String receivers, String subject,
			String body) throws Exception {
		JavaMailSenderImpl sender = new JavaMailSenderImpl();
		sender.setHost(mailHost);
		sender.setPort(mailPort);
		sender.setUsername(senderEmail);
		sender.setPassword(password);
		MimeMessage message = sender.createMimeMessage();
		MimeMessageHelper helper = new MimeMessageHelper(message, "UTF-8");
		helper.setFrom(senderEmail, senderName);
		helper.setTo(InternetAddress.parse(receivers));
		helper.setSubject(subject);
		helper.setText(body, true);
		sender.send(message);
	}
}

/*
 * Drives the admin mail flows through MockMvc and checks what an in-process GreenMail SMTP server
 * receives. Two tests follow the forgot-password and reset-password path, where the code stored on
 * the admin row must match the one in the mailed link. The third sends saved mail rows through
 * /marketplace/sendEmailOnClick and checks how receivers are split into messages and which sender
 * appears. The helpers template and recipients build a saved mail row and read back the received
 * batches, and all tests use the mvc, admins, admin and as members inherited from AdminTestBase.
 */
package marketplace.admin.api.marketplace_Admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Set;
import java.util.TreeSet;

import javax.mail.internet.MimeMessage;

import marketplace.admin.api.marketplace_Admin.enititys.EmailConfig;
import marketplace.admin.api.marketplace_Admin.enititys.Emails;
import marketplace.admin.api.marketplace_Admin.enititys.User;
import marketplace.admin.api.marketplace_Admin.repository.EmailConfigRepository;
import marketplace.admin.api.marketplace_Admin.repository.EmailRepository;
import marketplace.admin.api.marketplace_Admin.repository.UserRepository;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;

/** The jobs that send mail, through an SMTP server on the port of spring.mail.port. */
class MailTest extends AdminTestBase {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(3925, "127.0.0.1", "smtp"))
			.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

	@Autowired EmailRepository emails;
	@Autowired EmailConfigRepository emailConfigs;
	@Autowired UserRepository users;

	@Test
	void forgotPasswordMailsTheResetLinkAndStoresTheCode() throws Exception {
		admin("forgot@mp.example");
		mvc.perform(post("/do_forgotePassword_1").with(csrf()).param("email", "forgot@mp.example"))
				.andExpect(model().attribute("success", "mail send successfully."));
		// The code is read back from the stored admin rather than parsed from the mail, then
		// matched against the link in the body.
		String code = admins.findByEmail("forgot@mp.example").getResetPasswordCode();
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertThat(mails).hasSize(1);
		assertThat(mails[0].getAllRecipients()[0].toString()).isEqualTo("forgot@mp.example");
		// The email in the link is URL-encoded, so @ appears as %40, and the code must be the same
		// one saved on the admin.
		assertThat(GreenMailUtil.getBody(mails[0])).contains("/forgotePassword?verifivationId=" + code + "&email=forgot%40mp.example");

		// An address with no admin account gets the error attribute instead of success.
		mvc.perform(post("/do_forgotePassword_1").with(csrf()).param("email", "unknown@mp.example"))
				.andExpect(model().attribute("error", "invalid email address !!"));
	}

	@Test
	void resetPasswordNeedsTheMailedCode() throws Exception {
		admin("reset@mp.example");
		// Requesting the reset first is what stores a code on the admin; without it there is no
		// code to compare against.
		mvc.perform(post("/do_forgotePassword_1").with(csrf()).param("email", "reset@mp.example"));
		String code = admins.findByEmail("reset@mp.example").getResetPasswordCode();
		// A wrong code is refused, and the password stays as it was, which the login further down
		// relies on.
		mvc.perform(post("/do_resetPassword_1").with(csrf()).param("token_email", "reset@mp.example").param("code", "guess")
				.param("newPassword", "hacked")).andExpect(model().attribute("error", "invalid request!!"));
		mvc.perform(post("/do_resetPassword_1").with(csrf()).param("token_email", "reset@mp.example").param("code", code)
				.param("newPassword", "fresh-pass")).andExpect(model().attributeExists("success"));
		// Logging in with the new password proves the reset changed the stored password.
		mvc.perform(formLogin("/dologin").user("reset@mp.example").password("fresh-pass"))
				.andExpect(redirectedUrl("/marketplace/dashboard"));
		// The stored code is cleared once it has been used.
		assertThat(admins.findByEmail("reset@mp.example").getResetPasswordCode()).isNull();
	}

	/**
	 * Saves a mail row whose sendeEmailType CUSTOM_ONE names the EmailConfig to send from and
	 * whose emailType decides the receivers; with totalRecipient 2, the three addresses of the
	 * first send arrive as two messages, a and b together, then c alone.
	 */
	Emails template(String type, String receivers) {
		Emails email = new Emails();
		email.setSubject("News " + type);
		email.setEmailMsg("<p>news</p>");
		email.setSendeEmailType("CUSTOM_ONE");
		email.setEmailType(type);
		email.setReceiverEmails(receivers);
		email.setTotalRecipient(2);
		return emails.save(email);
	}

	/** The receivers of each mail sent, one batch a mail. */
	String recipients() throws Exception {
		// A TreeSet sorts the batches so the expected string does not depend on delivery order;
		// identical batches collapse into one entry.
		Set<String> batches = new TreeSet<>();
		for (MimeMessage mail : greenMail.getReceivedMessages()) {
			batches.add(GreenMailUtil.getAddressList(mail.getAllRecipients()));
		}
		return String.join(" | ", batches);
	}

	@Test
	void templatesAreSentInBatchesFromTheirSenderConfig() throws Exception {
		EmailConfig config = new EmailConfig();
		config.setType("CUSTOM_ONE");
		config.setSenderName("News desk");
		config.setSenderEmail("news@mp.example");
		config.setPassword("pw");
		// Its type matches the sendeEmailType that template sets, which is how the send finds this
		// sender.
		emailConfigs.save(config);

		int custom = template("CUSTOM", "a@x.example,b@x.example,c@x.example").getEmailId();
		mvc.perform(get("/marketplace/sendEmailOnClick?emailId=" + custom).with(as("mail@mp.example"))).andExpect(content().string("done"));
		assertThat(recipients()).isEqualTo("a@x.example, b@x.example | c@x.example");
		// The From header combines the config's senderName and senderEmail.
		assertThat(greenMail.getReceivedMessages()[0].getFrom()[0].toString()).isEqualTo("News desk <news@mp.example>");

		User user = new User();
		user.setEmail("member@users.example");
		users.save(user);
		// ALL_USERS takes its receivers from the user table, so the receiver list can be null.
		int all = template("ALL_USERS", null).getEmailId();
		// The inbox still holds the messages of the first send, so the loop below checks only that
		// each user address appears somewhere.
		mvc.perform(get("/marketplace/sendEmailOnClick?emailId=" + all).with(as("mail@mp.example")));
		for (User u : users.findAll()) {
			assertThat(recipients()).contains(u.getEmail());
		}
		// Saved as CUSTOM_ONE, then switched to a type with no config and saved again before
		// sending.
		Emails unconfigured = template("CUSTOM", "d@x.example");
		unconfigured.setSendeEmailType("CUSTOM_TWO");
		mvc.perform(get("/marketplace/sendEmailOnClick?emailId=" + emails.save(unconfigured).getEmailId()).with(as("mail@mp.example")))
				.andExpect(content().string("no email configuration of type CUSTOM_TWO"));
		// An id with no saved mail row gives the invalid-mail answer.
		mvc.perform(get("/marketplace/sendEmailOnClick?emailId=99999").with(as("mail@mp.example")))
				.andExpect(content().string("invalid email !!"));
	}
}

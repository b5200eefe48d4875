/*
 * Builds and sends account emails through the sendEmail and sendCustomEmail methods inherited from
 * EmailPropsImpl. The reset mail carries a link back to the website holding the verification code
 * and the encoded email address. The custom mail forwards a stored Emails record to the given
 * receivers and passes back any error text from the send.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import java.net.URLEncoder;

import marketplace.admin.api.marketplace_Admin.enititys.Emails;
import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.repository.EmailRepository;
import marketplace.admin.api.marketplace_Admin.repository.UserRepository;
import marketplace.admin.api.marketplace_Admin.service.EmailActions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class EmailActionsImpl extends EmailPropsImpl implements EmailActions {

    @Autowired
    EmailRepository emailRepository;

    @Autowired
    UserRepository userRepository;

    @Value("${website.url}")
    String websiteUrl;

    Logger logger = LoggerFactory.getLogger(EmailActionsImpl.class);

    @Override
    public boolean sendResetPasswordEmailMessage(MarketplaceAdmin u, String verificationCode) {
        boolean sent = false;
        try {

            // An empty website URL throws before any mail is built; the catch below then leaves
            // the result false.
            if (websiteUrl.length() == 0) {
                throw new Exception("website url is null !!");
            }

            String subject = "Reset password";

            StringBuilder builder = new StringBuilder();
            builder.append("<p>Dear " + u.getName() + ", </p>");
            builder.append("<p> please click the link below to reset your account password </p>");
            // The email is URL-encoded so that characters such as @ or + survive in the query
            // string; the verification code is appended unchanged.
            String verifyUrl = websiteUrl + "/forgotePassword?verifivationId=" + verificationCode + "&email="
                    + URLEncoder.encode(String.valueOf(u.getEmail()), "UTF-8");
            builder.append("<h3> <a href=\"" + verifyUrl + "\">Reset Password</a></h3>");
            builder.append("<p> Thank you<br>Brightmart sellers</p>");

            // The result comes from sendEmail; any exception thrown earlier keeps it false.
            sent = sendEmail(u.getEmail(), subject, builder.toString(), u);
        } catch (Exception e) {
            System.out.println("(when reset the password) ERROR HAPPEN..................");
            e.printStackTrace();
        }
        return sent;
    }
   
    @Override
    public String sendCustomEmailToUsers(String emailRecivers, Emails email) {
        try {
            if (email != null) {
                String error = sendCustomEmail(emailRecivers, email.getSubject(), email.getEmailMsg(), email.getSendeEmailType());
                if (error == null) {
                    logger.info("email send to : " + emailRecivers);
                } else {
                    logger.warn("email not send to : " + emailRecivers);
                    return error;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }
}

/*
 * Declares two email operations: a reset-password message reporting success as a boolean, and a
 * custom email returning a String.
 */
package marketplace.admin.api.marketplace_Admin.service;

import marketplace.admin.api.marketplace_Admin.enititys.Emails;
import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

public interface EmailActions {

	public boolean sendResetPasswordEmailMessage(MarketplaceAdmin admin, String verificationCode);

	public String sendCustomEmailToUsers(String emailRecivers, Emails email);

}

/*
 * Declares paged listing, saving and form lookup for ReportingAccount entities, each returning a
 * String.
 */
package marketplace.admin.api.marketplace_Admin.service;

import marketplace.admin.api.marketplace_Admin.enititys.ReportingAccount;

import org.springframework.ui.Model;

public interface ReportingAccountService {
	
	public String getReportingAccountDetails(int pageNo, Model model);
	public String saveReportingAccountDetails(ReportingAccount reportingAccount, Model model);
	/**
	 * The form is looked up by an int account id.
	 */
	public String getReportingAccountForm(int reportingAccntId, Model model) ;
}

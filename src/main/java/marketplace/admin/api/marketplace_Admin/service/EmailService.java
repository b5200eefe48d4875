/*
 * Declares listing, configuration, saving, sending, updating and removal of emails, each taking
 * the Spring Model and returning a String.
 */
package marketplace.admin.api.marketplace_Admin.service;

import java.util.Map;

import org.springframework.ui.Model;

public interface EmailService {
	
	public String getEmailDetails(int pageNo,int pageSize,int msgCode,Model model);
	/**
	 * Both save methods take the form fields as a String-to-String map, not as an entity.
	 */
	public String saveEmailConfigDetails(Map<String, String> map, Model model) ;
	public String saveEmailDetails(Map<String, String> map, Model model) ;
	public String sendEmail(int emailId, Model model) ;
	public String showEmailConfigurationForm(int msgCode,Model model);
	public String updateEmail(int emailId, Model model);
	public String removeEmail(int emailId, Model model);
}

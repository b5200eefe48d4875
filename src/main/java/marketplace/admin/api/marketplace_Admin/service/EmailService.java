package marketplace.admin.api.marketplace_Admin.service;

import java.util.Map;

import org.springframework.ui.Model;

/**
 * Stored email records and email configuration; form values arrive as string maps.
 */
public interface EmailService {
	
	public String getEmailDetails(int pageNo,int pageSize,int status,Model model);
	public String saveEmailConfigDetails(Map<String, String> periodVal, Model model) ;
	public String saveEmailDetails(Map<String, String> periodVal, Model model) ;
	public String sendEmail(int id, Model model) ;
	public String showEmailConfigurationForm(int pageNo,Model model);
	public String updateEmail(int id, Model model);
	public String removeEmail(int id, Model model);
}

package marketplace.admin.api.marketplace_Admin.service;

import java.security.Principal;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

import org.springframework.ui.Model;
import org.springframework.web.multipart.MultipartFile;

/**
 * Admin-side operations for the signed-in marketplace admin; each String result is handed back to
 * the web layer, and the Model carries page data.
 */
public interface AdminService {
	
	public String updateTheUserDetails(MarketplaceAdmin admin, Model model, Principal principal);
	/**
	 * Saves the settings of one form (action phonePe, razorPay or web); the web form also takes the
	 * logo and the favicon uploads.
	 */
	public String saveAdminSetting(String action, MarketplaceAdmin admin, Model model, 
			MultipartFile logo, MultipartFile favicon, Principal principal);
	public String viewMarketplaceStatus(Principal principal, Model model);
	public String setApiEndPointInPolicyMaker(Principal principal, Model model);
	public String changeCodStatus(String status, Model model, Principal principal);
	public String changeBusinessType(String type, Model model, Principal principal);
	public String updateMinimumPurchaseAmt(int amt, Principal principal);
}

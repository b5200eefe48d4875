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
	
	public String updateTheUserDetails(MarketplaceAdmin marketplaceadmin, Model model, Principal principal);
	/**
	 * Takes two uploads, a general file and a separate logo file, alongside the status string and
	 * admin settings.
	 */
	public String saveAdminSetting(String status, MarketplaceAdmin marketplaceAdmin, Model model, 
			MultipartFile file, MultipartFile logofile, Principal principal);
	public String viewMarketplaceStatus(Principal principal, Model model);
	public String setApiEndPointInPolicyMaker(Principal principal, Model model);
	public String changeCodStatus(String id, Model model, Principal principal);
	public String changeBusinessType(String id, Model model, Principal principal);
	public String updateMinimumPurchaseAmt(int amount, Principal principal);
}

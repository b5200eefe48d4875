/*
 * Declares seller listing and search, activation and deactivation, per-seller product paging, and
 * an int update keyed by seller email.
 */
package marketplace.admin.api.marketplace_Admin.service;

import java.security.Principal;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

import org.springframework.ui.Model;

public interface SellerService {
	
	public String getAllSellers(int pageNo, String searchKey, String searchValue, Model model);
	public String getActiveSeller(Model model, String status, int pageNo, int limit);
	/**
	 * Activation takes both the Principal and a MarketplaceAdmin, while deactivation takes only
	 * the Principal.
	 */
	public String activeTheSeller(String id, Model model, Principal principal, MarketplaceAdmin admin);
	public String deactivateTheSeller(String id, Principal principal, Model model) ;
	public String getSellerProducts(String sellerId,int totalProducts, int pageNo, int limit , Model model);
	public String editSellerMOV(String sellerEmail, int mov);
}

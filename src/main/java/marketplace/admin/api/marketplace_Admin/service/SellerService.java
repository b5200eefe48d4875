package marketplace.admin.api.marketplace_Admin.service;

import java.security.Principal;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

import org.springframework.ui.Model;

/**
 * Seller listing, activation and product browsing; activation takes both the Principal and an
 * admin entity.
 */
public interface SellerService {
	
	public String getAllSellers(int pageNo, String title, String sort, Model model);
	public String getActiveSeller(Model model, String filter, int offset, int limit);
	public String activeTheSeller(String id, Model model, Principal principal, MarketplaceAdmin admin);
	public String deactivateTheSeller(String id, Principal principal, Model model) ;
	public String getSellerProducts(String id,int pageNo, int limit, int limitStatus , Model model);
	/**
	 * Sets a seller's minimum order value as a whole number.
	 */
	public String editSellerMOV(String sellerId, int moVal);
}

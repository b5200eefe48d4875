package marketplace.admin.api.marketplace_Admin.service;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

import org.springframework.ui.Model;

/**
 * Paged order listings filtered by action, plus refunds carried out on behalf of an admin.
 */
public interface OrderService {

	public String getAllOrderDetails(int pageNo, String action, Model model) ;

	public String getAllrefundOrderDetails(int pageNo, String action, Model model);

	public String refundOrder(int id, Model model, MarketplaceAdmin marketplaceAdmin) ;

}

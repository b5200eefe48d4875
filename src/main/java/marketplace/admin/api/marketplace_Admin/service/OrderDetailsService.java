package marketplace.admin.api.marketplace_Admin.service;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

/**
 * Refunds the return of that id through the admin's Razorpay account.
 */
public interface OrderDetailsService {
	
	public String refundThePlacedOrder(int returnDetailsId, MarketplaceAdmin admin) ;
}

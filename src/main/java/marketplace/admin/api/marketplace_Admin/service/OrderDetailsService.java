package marketplace.admin.api.marketplace_Admin.service;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

/**
 * Refunds act on a single order detail line, identified by its id, on behalf of an admin.
 */
public interface OrderDetailsService {
	
	public String refundThePlacedOrder(int orderDetailId, MarketplaceAdmin admin) ;
}

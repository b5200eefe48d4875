package marketplace.admin.api.marketplace_Admin.service;

import java.util.Map;

import org.springframework.ui.Model;

/**
 * Coupon listing, saving and status changes; listing is paged by number and size and filtered by
 * status.
 */
public interface CouponService {
	
	public String getCouponDetails(int pageNo,int pageSize,int status, Model model);
	public String saveCouponDetails(Map<String, Object> couponValue, Model model);
	/**
	 * A status change is scoped by both coupon id and seller id.
	 */
	public String changeCouponStatus(int id, int status, String sellerId, Model model);
	public String manageDefaultCoupon(String category, String template);
}

package marketplace.admin.api.marketplace_Admin.service;

import java.util.Map;

import org.springframework.ui.Model;

/**
 * Coupon listing, saving and status changes; listing is paged by number and size, and msgCode 0
 * shows the success alert.
 */
public interface CouponService {
	
	public String getCouponDetails(int pageNo,int pageSize,int msgCode, Model model);
	public String saveCouponDetails(Map<String, Object> map, Model model);
	/**
	 * Sets the coupon's status, then shows the coupon table at the given page again.
	 */
	public String changeCouponStatus(int couponId, int page, String status, Model model);
	public String manageDefaultCoupon(String operation, String couponCode);
}

/*
 * Spring Data repository for Coupon with derived single-result lookups by id, code and isDefault
 * string. Each lookup returns null when no row matches.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.Coupon;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CouponRepository extends JpaRepository<Coupon, Integer> {
	public Coupon findByCouponId(int couponId);

	public Coupon findByCouponCode(String couponCode);

	public Coupon findByIsDefault(String value);
}

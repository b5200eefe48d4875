/*
 * Spring Data repository for MarketplaceAdmin accounts. The second lookup matches only when both
 * the email and the stored reset-password code equal the arguments, and otherwise returns null.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MarketplaceAdminRepository extends JpaRepository<MarketplaceAdmin, Integer> {
	public MarketplaceAdmin findByEmail(String email);

	public MarketplaceAdmin findByEmailAndResetPasswordCode(String emailAddr, String resetCode);
}

/*
 * Spring Data repository for EmailConfig. findByType fetches the single config whose type equals
 * the argument, or null when none exists.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.EmailConfig;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EmailConfigRepository extends JpaRepository<EmailConfig, Integer> {
	public EmailConfig findByType(String type);

}

/*
 * Spring Data repository for stored Emails. findByEmailId returns one row by its generated id, or
 * null.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.Emails;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EmailRepository extends JpaRepository<Emails, Integer> {

	Emails findByEmailId(int id);

}

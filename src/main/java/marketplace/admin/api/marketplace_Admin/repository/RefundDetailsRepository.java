/*
 * Spring Data repository holding ReturnDetails entities keyed by Integer, with only the inherited
 * CRUD and paging methods.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.ReturnDetails;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RefundDetailsRepository extends JpaRepository<ReturnDetails, Integer> {

}

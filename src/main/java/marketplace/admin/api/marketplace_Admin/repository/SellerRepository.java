/*
 * Spring Data repository for Seller accounts keyed by Integer. It offers single lookups by email,
 * one of which also requires an exact status, a paged listing by status, and a count of sellers
 * per status that loads no rows.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.Seller;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface SellerRepository extends JpaRepository<Seller, Integer> {

	public Seller findByEmailAddr(String emailAddr);

	public Seller findByEmailAddrAndStatus(String emailAddr, String status);
	
	public Page<Seller> findByStatus(String status, Pageable page);
	
	int countByStatus(String status);
}

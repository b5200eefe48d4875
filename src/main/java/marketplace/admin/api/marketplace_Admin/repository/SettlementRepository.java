/*
 * Spring Data repository for Settlement with two overloads of one creation-time range query: one
 * returns a page, the other every match. Between includes both the from and the to bounds.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import java.util.Date;
import java.util.List;

import marketplace.admin.api.marketplace_Admin.enititys.Settlement;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface SettlementRepository  extends JpaRepository<Settlement, Integer>  {

	Page<Settlement> findByCreatedDtTimeBetween(Date from,Date to, Pageable pageable);
	List<Settlement> findByCreatedDtTimeBetween(Date from,Date to);
}

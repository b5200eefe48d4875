/*
 * Spring Data repository for OrderProducts keyed by a string id. findByStatus returns one page of
 * lines with an exact status match, sized and sorted by the Pageable.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.OrderProducts;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface OrderProductRepository extends JpaRepository<OrderProducts, String> {
	Page<OrderProducts> findByStatus(String status,Pageable page);

}

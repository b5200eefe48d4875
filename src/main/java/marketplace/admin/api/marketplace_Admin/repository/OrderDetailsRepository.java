/*
 * Spring Data repository for OrderDetails keyed by a string id. findByPaymentStatus returns one
 * page of orders whose payment status equals the argument, sized and sorted by the Pageable.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.OrderDetails;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface OrderDetailsRepository  extends JpaRepository<OrderDetails, String>{
	Page<OrderDetails> findByPaymentStatus(String paymentStatus, Pageable pageable);
}

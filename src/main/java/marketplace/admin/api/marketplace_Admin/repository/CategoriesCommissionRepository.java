/*
 * Spring Data repository for Categories_commission rows keyed by the string ccid, with only the
 * inherited CRUD methods.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.Categories_commission;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CategoriesCommissionRepository  extends JpaRepository<Categories_commission,String>{
	

}

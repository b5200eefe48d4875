/*
 * Spring Data repository for Policys. findByPolicyType returns the single policy of the given
 * type, or null.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.Policys;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PolicyRepository extends JpaRepository<Policys, Integer> {
	public Policys findByPolicyType(String policyType);
}

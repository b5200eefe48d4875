/*
 * Spring Data repository for ReportingAccount. findByReportingAccountId returns the account
 * itself, or null, instead of the Optional that findById gives.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.ReportingAccount;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ReportingAccountRepo extends JpaRepository<ReportingAccount, Integer> {
	public ReportingAccount findByReportingAccountId(int id);
}

package marketplace.admin.api.marketplace_Admin.Implementation;

import marketplace.admin.api.marketplace_Admin.enititys.ReportingAccount;
import marketplace.admin.api.marketplace_Admin.repository.ReportingAccountRepo;
import marketplace.admin.api.marketplace_Admin.service.ReportingAccountService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

/*
 * It Manage the reporting account
 */
@Service
public class ReportingAccountImpl implements ReportingAccountService {

	@Autowired
	ReportingAccountRepo reportingAccountRepo;

	/**
	 * Get the reporting account details and set into model attribute
	 *
	 * @param page , Page number
	 * @param model
	 * @return Its Manage the model and return to it
	 */
	public Model getData(int page, Model model) {
		// Shows 10 accounts per page, most recently updated first.
		Pageable pageable = PageRequest.of(page, 10, Sort.by("updatedDtTime").descending());
		Page<ReportingAccount> reportingAccounts = reportingAccountRepo.findAll(pageable);

		model.addAttribute("totalPage", reportingAccounts.getTotalPages());
		model.addAttribute("currentPage", page);
		model.addAttribute("reportingAcnts", reportingAccounts);
		return model;
	}

	/**
	 * It return the reporting account table view
	 *
	 * @param page,  Page number
	 * @param model
	 * @return string
	 */
	@Override
	public String getReportingAccountDetails(int page, Model model) {
		// This has no try/catch, so a repository failure propagates to the caller instead of
		// producing the error view.
		getData(page, model);
		return "UserPages/reportingAccountTable";
	}

	/**
	 * Save the reporting account
	 *
	 * @param reportingAccount , it has reporting account details
	 * @param model
	 * @return it return to the reporting account table
	 */
	@Override
	public String saveReportingAccountDetails(ReportingAccount reportingAccount, Model model) {
		try {
			reportingAccountRepo.save(reportingAccount);
			// After a save, the table is reloaded at page 0 so the newest change shows first,
			// because the list is sorted by update time.
			getData(0, model);
			model.addAttribute("message", "record save success fully");
			return "UserPages/reportingAccountTable";
		} catch (Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode", HttpStatus.INTERNAL_SERVER_ERROR);
			model.addAttribute("errMsg", e.getMessage());
			return "UserPages/error";
		}
	}

	/**
	 * Get the reporting account form by id
	 *
	 * @param reportingAccntId , Primary key of resource
	 * @param model
	 * @return the reporting account form view
	 */
	@Override
	public String getReportingAccountForm(int reportingAccntId, Model model) {
		ReportingAccount ra = null;
		// get the data by id
		if (reportingAccntId != 0) {
			ra = reportingAccountRepo.findByReportingAccountId(reportingAccntId);
			model.addAttribute("tagName", "Update");
		}
		// if null then add a new obj
		if (reportingAccntId == 0 || ra == null) {
			ra = new ReportingAccount();
			model.addAttribute("tagName", "Add");
		}
		model.addAttribute("reportAcnt", ra);
		return "UserPages/reportingAccountForm";
	}

}

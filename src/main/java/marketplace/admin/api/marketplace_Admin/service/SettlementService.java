/*
 * Declares a paged settlement view between two String dates, plus a file download.
 */
package marketplace.admin.api.marketplace_Admin.service;

import javax.servlet.http.HttpServletResponse;

import org.springframework.ui.Model;

public interface SettlementService {
	
	public String getSettlementDetails(int pageNo, String fromDate, String toDate, Model model);
	/**
	 * Writes straight to the HttpServletResponse and returns nothing.
	 */
	public void downloadExcelFile(String startDate, String endDate, HttpServletResponse response);
}

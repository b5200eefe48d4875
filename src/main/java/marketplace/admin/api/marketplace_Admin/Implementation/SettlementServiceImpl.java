/*
 * Serves settlement records to the admin as a paged table and as a downloadable Excel workbook,
 * each optionally limited to a date range. Both methods apply the same rule: an empty start or end
 * date means no filter, otherwise the range runs from the start day's midnight to the last
 * millisecond of the end day. The table reads through SettlementRepository one page at a time,
 * while the download loads every matching row and hands it to ExcelService to build the workbook.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import marketplace.admin.api.marketplace_Admin.enititys.Settlement;
import marketplace.admin.api.marketplace_Admin.repository.SettlementRepository;
import marketplace.admin.api.marketplace_Admin.service.SettlementService;
import marketplace.admin.api.marketplace_Admin.util.ExcelService;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

@Service
public class SettlementServiceImpl implements SettlementService {

	@Autowired
	SettlementRepository settlementRepository;

	@Autowired
	ExcelService excelService;

	Logger logger = LoggerFactory.getLogger(SettlementServiceImpl.class);

	/**
	 * Shows ten settlements per page, newest first; a date not in yyyy-MM-dd form makes parse
	 * throw and returns the error view with code 400.
	 */
	@Override
	public String getSettlementDetails(int page, String startDate, String endDate, Model model) {

		try {
			Pageable pageable = PageRequest.of(page, 10, Sort.by("createdDtTime").descending());

			// Either date being empty drops the filter, and both dates are then blanked in the
			// model so the form shows no range.
			if (startDate.equals("") || endDate.equals("") || startDate.length() == 0) {

				Page<Settlement> pages = settlementRepository.findAll(pageable);

				model.addAttribute("totalPage", pages.getTotalPages());
				model.addAttribute("currentPage", page);
				model.addAttribute("settlements", pages);
				model.addAttribute("startDate", "");
				model.addAttribute("endDate", "");

				return "UserPages/settlementTable";
			}

			// The start date parses to midnight, the end date to its last millisecond, so both
			// days are included whole.
			Date fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
			Date toDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(endDate + " 23:59:59.999");

			// The page count and the rows both cover only the chosen range.
			Page<Settlement> pages = settlementRepository.findByCreatedDtTimeBetween(fromDate,
					toDate, pageable);

			model.addAttribute("totalPage", pages.getTotalPages());
			model.addAttribute("currentPage", page);
			model.addAttribute("settlements", pages);
			model.addAttribute("startDate", startDate);
			model.addAttribute("endDate", endDate);
			return "UserPages/settlementTable";
		}
		catch (Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode",400);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}

	/**
	 * Writes the workbook straight into the servlet response, so nothing is returned; on failure
	 * it logs the error and sets status 500.
	 */
	@Override
	public void downloadExcelFile(String startDate, String endDate, HttpServletResponse response) {

		Workbook workbook = null;

		try {
			List<Settlement> settlementData = null;
			String filename = "Settlement_report_";

			if (startDate.equals("") || endDate.equals("") || startDate.length() == 0) {
				settlementData = settlementRepository.findAll();

				// Unfiltered reports are named with the current date and time, filtered ones with
				// both input dates, e.g. Settlement_report_sd-<start>_ed-<end>.xlsx.
				filename += new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".xlsx";
			} else {

				Date fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
				// Same bounds as in getSettlementDetails, so the table and the download cover the
				// same days.
				Date toDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(endDate + " 23:59:59.999");

				settlementData = settlementRepository.findByCreatedDtTimeBetween(fromDate,
						toDate);
				filename += "sd-" + startDate + "_ed-" + endDate + ".xlsx";
			}

			workbook = excelService.generateSettlementExcelFile(settlementData);

			response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			// The filename is set without quotes and tells the browser to save the body as a file.
			response.setHeader("Content-Disposition", "attachment; filename=" + filename);

			// The workbook is closed here after writing, and the finally block closes it again
			// whenever it was created, including when writing fails.
			workbook.write(response.getOutputStream());
			workbook.close();

		} catch (Exception e) {
			logger.error("ERROR : " + e.getMessage());
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		finally {
			if(workbook!=null) {
				try {
					workbook.close();
				} catch (IOException e) {
					logger.error("ERROR INSIDE FINALLY : " + e.getMessage());
					e.printStackTrace();
				}			
			}				
		}
	}
}

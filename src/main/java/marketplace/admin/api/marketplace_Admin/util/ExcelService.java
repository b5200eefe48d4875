/*
 * Turns a list of settlements into an in-memory XLSX workbook with one Settlements sheet; the
 * caller writes and closes it.
 */
package marketplace.admin.api.marketplace_Admin.util;

import java.util.List;

import marketplace.admin.api.marketplace_Admin.enititys.Settlement;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.stereotype.Component;

/**
 * Builds the settlement report: a header row, then one row a settlement.
 */
@Component
public class ExcelService {

	public XSSFWorkbook generateSettlementExcelFile(List<Settlement> settlements) {
		XSSFWorkbook workbook = new XSSFWorkbook();
		Sheet sheet = workbook.createSheet("Settlements");
		String[] headers = { "Id", "Date", "Seller email", "Order id", "Amount" };
		Row header = sheet.createRow(0);
		for (int i = 0; i < headers.length; i++) {
			header.createCell(i).setCellValue(headers[i]);
		}
		// Data starts at row 1 below the header; two settlements fill rows 1 and 2, and an empty
		// list leaves only the header.
		int rowNum = 1;
		for (Settlement s : settlements) {
			Row row = sheet.createRow(rowNum++);
			row.createCell(0).setCellValue(s.getId());
			// The date goes in as Date.toString text, not as a spreadsheet date, so it cannot be
			// sorted as a date.
			row.createCell(1).setCellValue(String.valueOf(s.getCreatedDtTime()));
			row.createCell(2).setCellValue(s.getSellerEmail());
			row.createCell(3).setCellValue(s.getOrderId());
			row.createCell(4).setCellValue(s.getAmount());
		}
		return workbook;
	}
}

/*
 * Tests the admin listing pages against rows saved directly through the repositories, then read
 * back through the listing endpoints. The checks cover status and date filters, newest-first
 * order, paging totals, inline-edit replies and the Excel export. Dates are built by day from a
 * yyyy-MM-dd HH:mm pattern in the JVM's default time zone. Seller product counts come from the
 * manageEcom server configured in AdminTestBase.
 */
package marketplace.admin.api.marketplace_Admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import marketplace.admin.api.marketplace_Admin.enititys.Categories_commission;
import marketplace.admin.api.marketplace_Admin.enititys.OrderProducts;
import marketplace.admin.api.marketplace_Admin.enititys.ReportingAccount;
import marketplace.admin.api.marketplace_Admin.enititys.ReturnDetails;
import marketplace.admin.api.marketplace_Admin.enititys.Seller;
import marketplace.admin.api.marketplace_Admin.enititys.Settlement;
import marketplace.admin.api.marketplace_Admin.enititys.User;
import marketplace.admin.api.marketplace_Admin.repository.CategoriesCommissionRepository;
import marketplace.admin.api.marketplace_Admin.repository.OrderProductRepository;
import marketplace.admin.api.marketplace_Admin.repository.RefundDetailsRepository;
import marketplace.admin.api.marketplace_Admin.repository.ReportingAccountRepo;
import marketplace.admin.api.marketplace_Admin.repository.SellerRepository;
import marketplace.admin.api.marketplace_Admin.repository.SettlementRepository;
import marketplace.admin.api.marketplace_Admin.repository.UserRepository;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;

/** The tables of rows written by the storefront or by the admin: sellers, orders, settlements, ... */
class ListingPagesTest extends AdminTestBase {

	@Autowired SellerRepository sellers;
	@Autowired OrderProductRepository orders;
	@Autowired CategoriesCommissionRepository commissions;
	@Autowired SettlementRepository settlements;
	@Autowired ReportingAccountRepo reportingAccounts;
	@Autowired UserRepository users;
	@Autowired RefundDetailsRepository returns;

	/**
	 * Parses in the default time zone with minute precision, which is enough for the ordering and
	 * range checks here.
	 */
	static Date day(String date) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
	}

	/**
	 * Saves a seller with only an email and a status; its other fields keep their defaults.
	 */
	Seller seller(String email, String status) {
		Seller s = new Seller();
		s.setEmailAddr(email);
		s.setStatus(status);
		return sellers.save(s);
	}

	@Test
	void localSellersAreListedByStatusWithProductCounts() throws Exception {
		seller("asha@sellers.example", "active");
		seller("nobody@sellers.example", "pending");
		// Every listed seller must have the requested status. The active seller must carry a
		// product count of 3, taken from the manageEcom data.
		mvc.perform(get("/marketplace/getSeller").param("status", "active").param("page", "0").with(as("list@mp.example")))
				.andExpect(view().name("UserPages/sellerTable"))
				.andExpect(model().attribute("sellers", everyItem(hasProperty("status", is("active")))))
				.andExpect(model().attribute("sellers",
						hasItem(allOf(hasProperty("emailAddr", is("asha@sellers.example")), hasProperty("productTotalCount", is(3))))));
	}

	@Test
	void sellerMinimumOrderValueIsStored() throws Exception {
		seller("mov@sellers.example", "pending");
		// The inline edit replies 0 on success and 1 when no seller has that email.
		mvc.perform(get("/marketplace/editSellerMOV").param("sellerEmail", "mov@sellers.example").param("mov", "250")
				.with(as("list@mp.example"))).andExpect(content().string("0"));
		assertThat(sellers.findByEmailAddr("mov@sellers.example").getMinimumOrderValue()).isEqualTo(250);
		mvc.perform(get("/marketplace/editSellerMOV").param("sellerEmail", "none@sellers.example").param("mov", "1")
				.with(as("list@mp.example"))).andExpect(content().string("1"));
	}

	@Test
	void ordersAreListedNewestFirstAndFilteredByPending() throws Exception {
		// Two orders, with the pending one older. Listing all must put the newer order first, and
		// the pending filter must return only the older one.
		String[][] rows = { { "o-old", "pending", "2026-01-01 10:00" }, { "o-new", "delivered", "2026-02-01 10:00" } };
		for (String[] row : rows) {
			OrderProducts o = new OrderProducts();
			o.setId(row[0]);
			o.setStatus(row[1]);
			o.setOrderDate(day(row[2]));
			orders.save(o);
		}
		Page<?> all = (Page<?>) mvc.perform(get("/marketplace/orderDetails?page=0&action=all").with(as("list@mp.example")))
				.andReturn().getModelAndView().getModel().get("orderProducts");
		assertThat(all.getContent()).extracting("id").containsExactly("o-new", "o-old");
		mvc.perform(get("/marketplace/orderDetails?page=0&action=pending").with(as("list@mp.example")))
				.andExpect(model().attribute("orderProducts", contains(hasProperty("id", is("o-old")))));
	}

	@Test
	void categoryCommissionIsEditedUpTo25() throws Exception {
		// A commission row with id books and no commission set yet.
		Categories_commission cc = new Categories_commission();
		cc.setCcid("books");
		cc.setCategoriesName("Books");
		commissions.save(cc);
		mvc.perform(get("/marketplace/categories_commission").with(as("list@mp.example")))
				.andExpect(model().attribute("categories_commission", contains(hasProperty("categoriesName", is("Books")))));
		// 12 is accepted with reply 0. 26 is refused with reply 1, and the stored value stays 12.
		mvc.perform(get("/marketplace/editCategoriesCommission?commission=12&catId=books").with(as("list@mp.example")))
				.andExpect(content().string("0"));
		mvc.perform(get("/marketplace/editCategoriesCommission?commission=26&catId=books").with(as("list@mp.example")))
				.andExpect(content().string("1"));
		assertThat(commissions.findById("books").get().getCategoriesCommission()).isEqualTo(12);
	}

	@Test
	void settlementsAreFilteredByDateAndExportedToExcel() throws Exception {
		// Settlements on three different days. Each order id is built from its timestamp, so the
		// export row can be identified.
		String[] dates = { "2025-03-01 12:00", "2025-03-10 12:00", "2025-05-01 12:00" };
		for (String date : dates) {
			Settlement s = new Settlement();
			s.setCreatedDtTime(day(date));
			s.setSellerEmail("asha@sellers.example");
			s.setOrderId("order " + date);
			s.setAmount(100);
			settlements.save(s);
		}
		mvc.perform(get("/marketplace/settlement?page=0").with(as("list@mp.example")))
				.andExpect(model().attribute("settlements", hasProperty("totalElements", is(3L))));
		// The range keeps the first two settlements. The second one falls at noon on the end date
		// and is still counted, so the end bound reaches past the start of that day.
		mvc.perform(get("/marketplace/settlement?page=0&startDate=2025-02-28&endDate=2025-03-10").with(as("list@mp.example")))
				.andExpect(model().attribute("settlements", hasProperty("totalElements", is(2L))));

		// Exports a range that holds only the third settlement. Row 0 holds headers, so a last row
		// number of 1 means one data row, and its fourth cell (index 3) holds the order id.
		byte[] xlsx = mvc.perform(get("/marketplace/download/excel?startDate=2025-04-01&endDate=2025-05-01")
				.with(as("list@mp.example"))).andReturn().getResponse().getContentAsByteArray();
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
			XSSFSheet sheet = workbook.getSheetAt(0);
			assertThat(sheet.getLastRowNum()).isEqualTo(1);
			assertThat(sheet.getRow(1).getCell(3).getStringCellValue()).isEqualTo("order 2025-05-01 12:00");
		}
	}

	@Test
	void returnsAreListed() throws Exception {
		// A return with only a payment id set; the listing page must render that id.
		ReturnDetails r = new ReturnDetails();
		r.setPaymentId("pay_listed");
		returns.save(r);
		mvc.perform(get("/marketplace/returnOrderDetails?page=0&action=all").with(as("list@mp.example")))
				.andExpect(content().string(containsString("pay_listed")));
	}

	@Test
	void reportingAccountsAreAddedUpdatedAndListed() throws Exception {
		// reportingAccountId 0 creates a new account. The form for that account's id is labelled
		// Update, and posting that id again overwrites the name, so the list holds one account.
		mvc.perform(post("/marketplace/saveReportingAccountDetails").with(as("list@mp.example")).with(csrf())
				.param("reportingAccountId", "0").param("reportingAccountName", "North").param("phone", "123"))
				.andExpect(view().name("UserPages/reportingAccountTable"));
		ReportingAccount saved = reportingAccounts.findAll().get(0);
		mvc.perform(get("/marketplace/reportingAccountDetailsForm?reporting_accnt_id=" + saved.getReportingAccountId())
				.with(as("list@mp.example"))).andExpect(model().attribute("tagName", "Update"));
		mvc.perform(post("/marketplace/saveReportingAccountDetails").with(as("list@mp.example")).with(csrf())
				.param("reportingAccountId", "" + saved.getReportingAccountId()).param("reportingAccountName", "South"));
		mvc.perform(get("/marketplace/reportingAccountDetails?page=0").with(as("list@mp.example")))
				.andExpect(model().attribute("reportingAcnts", contains(hasProperty("reportingAccountName", is("South")))));
	}

	@Test
	void usersAreListedNewestFirst() throws Exception {
		// Two users created months apart. startsWith checks only the first two entries, so any
		// other user rows after them do not fail the test.
		for (String name : List.of("first", "second")) {
			User u = new User();
			u.setName(name);
			u.setEmail(name + "@users.example");
			u.setCreatedDtTime(day(name.equals("first") ? "2025-01-01 00:00" : "2025-06-01 00:00"));
			users.save(u);
		}
		Page<?> page = (Page<?>) mvc.perform(get("/marketplace/getUsers?page=0").with(as("list@mp.example"))).andReturn()
				.getModelAndView().getModel().get("users");
		assertThat(page.getContent()).extracting("name").startsWith("second", "first");
	}
}

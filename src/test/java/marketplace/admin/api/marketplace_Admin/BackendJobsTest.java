/*
 * Tests the admin endpoints that call out to the manageEcom server started in AdminTestBase and to
 * Razorpay's refund call. Each test checks the model the controllers hand to views and the rows
 * they leave in the local repositories. The expected counts, such as four backend sellers on one
 * page and a product count of three, come from the data file given to ManageEcomStub. Seller rows
 * persist across tests in the same context. The activation test deletes the six active sellers it
 * adds, so other tests do not see them.
 */
package marketplace.admin.api.marketplace_Admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasEntry;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.ArrayList;
import java.util.List;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.enititys.ReturnDetails;
import marketplace.admin.api.marketplace_Admin.enititys.Seller;
import marketplace.admin.api.marketplace_Admin.repository.RefundDetailsRepository;
import marketplace.admin.api.marketplace_Admin.repository.SellerRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/** The jobs that reach the manageEcom backend (its stand-in) and Razorpay (its stand-in). */
class BackendJobsTest extends AdminTestBase {

	@Autowired SellerRepository sellers;
	@Autowired RefundDetailsRepository returns;

	/**
	 * Injected so the last test can compare against the configured endpoint URL rather than a
	 * literal.
	 */
	@Value("${marketplace.api.url}")
	String marketplaceApiUrl;

	@Test
	void backendSellersAreListedWithCategoriesAndProductCounts() throws Exception {
		// Unfiltered list: four sellers, fitting on a single page.
		mvc.perform(get("/marketplace/allSellers?page=0").with(as("backend@mp.example")))
				.andExpect(model().attribute("sellers", hasSize(4))).andExpect(model().attribute("totalPage", 1));
		// Searching the state field with a partial value must match exactly one seller. Its
		// categories are joined with a trailing comma after each, and its product count is filled
		// in.
		List<?> found = (List<?>) mvc.perform(get("/marketplace/allSellers?page=0&searchKey=state&searchValue=Maha")
				.with(as("backend@mp.example"))).andReturn().getModelAndView().getModel().get("sellers");
		assertThat(found).extracting("emailAddr", "categories", "productTotalCount")
				.containsExactly(tuple("asha@sellers.example", "Electronics,Mobiles,", 3));
	}

	/**
	 * Returns the view name of activeTheSeller, so tests can compare the redirect as a string.
	 */
	String activate(String admin, String seller) throws Exception {
		return mvc.perform(get("/marketplace/activeTheSeller").param("id", seller).with(as(admin))).andReturn().getModelAndView()
				.getViewName();
	}

	@Test
	void activationStopsAtTheUserLimit() throws Exception {
		// Activation redirects to the pending list. The local row written for the seller has
		// status pending and categories copied from the backend.
		assertThat(activate("limit@mp.example", "bilal@sellers.example")).isEqualTo("redirect:/marketplace/getSeller?status=pending&page=0");
		Seller saved = sellers.findByEmailAddr("bilal@sellers.example");
		assertThat(saved.getStatus()).isEqualTo("pending");
		assertThat(saved.getCategories()).isEqualTo("Books,");
		// After a second activation the details page reports two users. With two users, the next
		// activation is refused with the user-limit message and writes no local row.
		activate("limit@mp.example", "chen@sellers.example");
		mvc.perform(get("/marketplace/viewMarketplaceDetails").with(as("limit@mp.example")))
				.andExpect(model().attribute("marketplaceData", hasEntry("totalUsers", "2")));

		mvc.perform(get("/marketplace/activeTheSeller").param("id", "divya@sellers.example").with(as("limit@mp.example")))
				.andExpect(model().attribute("errMsg", "Sorry,marketplace total user limit exceeded..."));
		assertThat(sellers.findByEmailAddr("divya@sellers.example")).isNull();

		// A seller that is already active locally gets its own message, even though this admin is
		// already at the user limit. So that check comes before the limit check.
		Seller active = new Seller();
		active.setEmailAddr("active@sellers.example");
		active.setStatus("active");
		sellers.save(active);
		mvc.perform(get("/marketplace/activeTheSeller").param("id", "active@sellers.example").with(as("limit@mp.example")))
				.andExpect(model().attribute("errMsg", "This seller already active."));

		// Six extra active sellers put a fresh admin over the active-seller limit. They are
		// deleted at the end, so later tests see the original seller rows.
		List<Seller> approved = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			Seller s = new Seller();
			s.setEmailAddr("approved" + i + "@sellers.example");
			s.setStatus("active");
			approved.add(sellers.save(s));
		}
		mvc.perform(get("/marketplace/activeTheSeller").param("id", "divya@sellers.example").with(as("cap@mp.example")))
				.andExpect(model().attribute("errMsg", "Sorry,marketplace active seller limit exceeded..."));
		sellers.deleteAll(approved);
	}

	@Test
	void deactivationRemovesTheSellerHereAndInTheBackend() throws Exception {
		// Activates first so there is something to deactivate. Afterwards the local row is gone
		// and the user count drops back to zero.
		activate("deact@mp.example", "chen@sellers.example");
		mvc.perform(get("/marketplace/deactiveTheSeller").param("id", "chen@sellers.example").with(as("deact@mp.example")))
				.andExpect(redirectedUrl("/marketplace/getSeller?status=active&page=0"));
		assertThat(sellers.findByEmailAddr("chen@sellers.example")).isNull();
		mvc.perform(get("/marketplace/viewMarketplaceDetails").with(as("deact@mp.example")))
				.andExpect(model().attribute("marketplaceData", hasEntry("totalUsers", "0")));
	}

	@Test
	void sellerProductsArePaged() throws Exception {
		// The path carries the seller and its total of 3 products. With limit 2, zero-based page 1
		// holds only the third product, and the total page count is ceil(3/2) = 2.
		mvc.perform(get("/marketplace/getSellerProducts/asha@sellers.example/3?page=1&limit=2").with(as("backend@mp.example")))
				.andExpect(model().attribute("sellerProducts", contains(hasProperty("name", is("Phone case")))))
				.andExpect(model().attribute("totalPage", 2));
	}

	@Test
	void refundGoesThroughRazorpayOnlyWithAKey() throws Exception {
		// A pending return with a payment id and an amount of 450, as the refund input.
		ReturnDetails r = new ReturnDetails();
		r.setPaymentId("pay_123");
		r.setAmt(450);
		r.setStatus("pending");
		int id = returns.save(r).getId();
		// An admin without Razorpay credentials gets the error view, and the return stays pending.
		mvc.perform(get("/marketplace/refundOrder?id=" + id).with(as("nokey@mp.example"))).andExpect(view().name("UserPages/error"));
		assertThat(returns.findById(id).get().getStatus()).isEqualTo("pending");

		MarketplaceAdmin admin = admin("rz@mp.example");
		admin.setRz_Key("rzp_test_key");
		admin.setRz_Secret("secret");
		admins.save(admin);
		// With a key and secret set, the refund redirects to the return listing. The row turns
		// refunded and keeps the raw JSON reply, with the payment id, amount and processed status.
		mvc.perform(get("/marketplace/refundOrder?id=" + id).with(as("rz@mp.example")))
				.andExpect(redirectedUrl("/marketplace/returnOrderDetails?page=0&action=all"));
		ReturnDetails refunded = returns.findById(id).get();
		assertThat(refunded.getStatus()).isEqualTo("refunded");
		assertThat(refunded.getRefundRZstatus()).contains("\"payment_id\":\"pay_123\"", "\"amount\":450", "\"status\":\"processed\"");
	}

	@Test
	void marketplaceDetailsShowTheEndpointOnceSet() throws Exception {
		// The details page errors until setMarketplaceApiEndpoint has run; afterwards it shows the
		// configured marketplace.api.url.
		mvc.perform(get("/marketplace/viewMarketplaceDetails").with(as("details@mp.example"))).andExpect(view().name("UserPages/error"));
		mvc.perform(get("/marketplace/setMarketplaceApiEndpoint").with(as("details@mp.example")))
				.andExpect(redirectedUrl("/marketplace/viewMarketplaceDetails?msg"));
		mvc.perform(get("/marketplace/viewMarketplaceDetails").with(as("details@mp.example")))
				.andExpect(model().attribute("marketplaceData", hasEntry("marketplaceApiUrl", marketplaceApiUrl)));
	}
}

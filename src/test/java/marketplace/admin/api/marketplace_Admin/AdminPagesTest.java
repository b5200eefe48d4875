/*
 * Tests the admin's own pages by driving them through MockMvc as a signed-in admin, then reading
 * the stored MarketplaceAdmin row back through the repository, so each step checks both the
 * rendered page or redirect and what was persisted. Admins come from AdminTestBase.admin, which
 * creates a row on first use. Each test signs in under its own email, so tests do not share an
 * admin row. The profile and settings tests post several times in sequence against one admin, and
 * each later step depends on what the earlier ones stored.
 */
package marketplace.admin.api.marketplace_Admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.File;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/** The admin's own pages: dashboard, profile and settings. */
class AdminPagesTest extends AdminTestBase {

	@Test
	void dashboardLinksEveryPage() throws Exception {
		// The dashboard must greet the admin by the stored name and carry links to the first
		// settlement page and to the terms-of-service policy editor.
		mvc.perform(get("/marketplace/dashboard").with(as("dash@mp.example")))
				.andExpect(content().string(containsString("Welcome, Test Admin")))
				.andExpect(content().string(containsString("/marketplace/settlement?page=0")))
				.andExpect(content().string(containsString("/marketplace/editPolicyPage/marketplace_terms_of_service")));
	}

	@Test
	void profileIsSavedAndShortNameRefused() throws Exception {
		// The support email is overwritten and saved before any request, so the later steps can
		// show that an empty supportEmailId leaves it unchanged and that the page does not render
		// it.
		MarketplaceAdmin admin = admin("profile@mp.example");
		admin.setSupportEmailId("default.support@mail.example");
		admins.save(admin);
		// First post sends empty support fields. It expects the profile view with the updated
		// flag, the new name echoed back as a form value, and the stored support email kept out of
		// the page.
		mvc.perform(post("/marketplace/saveUserDetails").with(as("profile@mp.example")).with(csrf()).param("name", "New Name")
				.param("password", "changed").param("supportEmailId", "").param("supportEmailPassword", ""))
				.andExpect(view().name("UserPages/profile")).andExpect(model().attribute("updateUserPData", true))
				.andExpect(content().string(containsString("value=\"New Name\"")))
				.andExpect(content().string(not(containsString("default.support@mail.example"))));
		MarketplaceAdmin saved = admins.findByEmail("profile@mp.example");
		assertThat(saved.getName()).isEqualTo("New Name");
		assertThat(saved.getSupportEmailId()).isEqualTo("default.support@mail.example");
		// The password is stored as a BCrypt hash, so it is checked with the encoder's matches
		// rather than compared for equality.
		assertThat(encoder.matches("changed", saved.getPassword())).isTrue();

		// Second post sends non-empty support fields, and these must replace the stored support
		// email and show in the form.
		mvc.perform(post("/marketplace/saveUserDetails").with(as("profile@mp.example")).with(csrf()).param("name", "New Name")
				.param("password", "changed").param("supportEmailId", "help@mp.example").param("supportEmailPassword", "pw2"))
				.andExpect(content().string(containsString("value=\"help@mp.example\"")));
		assertThat(admins.findByEmail("profile@mp.example").getSupportEmailId()).isEqualTo("help@mp.example");

		// Third post sends an empty password. The stored hash must still match the previous
		// password, so a blank field means keep the current one.
		mvc.perform(post("/marketplace/saveUserDetails").with(as("profile@mp.example")).with(csrf()).param("name", "New Name")
				.param("password", "").param("supportEmailId", "").param("supportEmailPassword", ""));
		assertThat(encoder.matches("changed", admins.findByEmail("profile@mp.example").getPassword())).isTrue();

		// A two-letter name is refused with the error view and code 400. The stored name must
		// still be the one from the first post, so nothing from the refused form is saved.
		mvc.perform(post("/marketplace/saveUserDetails").with(as("profile@mp.example")).with(csrf()).param("name", "ab")
				.param("password", "x").param("supportEmailId", "").param("supportEmailPassword", ""))
				.andExpect(view().name("UserPages/error")).andExpect(model().attribute("errCode", "400"));
		assertThat(admins.findByEmail("profile@mp.example").getName()).isEqualTo("New Name");
	}

	@Test
	void settingsAreSavedAndLogoMustBeAnImage() throws Exception {
		// Both payment-provider forms and the website form are posted by the same admin. The
		// assertions further down read all three results from that one stored row.
		mvc.perform(post("/marketplace/razorPay/saveSettings").with(as("set@mp.example")).with(csrf()).param("rz_Key", "rzp_k")
				.param("rz_Secret", "rzp_s")).andExpect(redirectedUrl("/marketplace/setting?msg"));
		// The PhonePe save has no expectation on its reply; its effect is checked only through the
		// stored phonpe_url.
		mvc.perform(post("/marketplace/phonePe/saveSettings").with(as("set@mp.example")).with(csrf())
				.param("phonpe_merchantId", "M1").param("phonpe_url", "https://pay.example"));
		// The logo is a non-empty image part. The favicon part is empty with no file name, and the
		// save must still succeed with it.
		MockMultipartFile logo = new MockMultipartFile("webLogo", "l.png", "image/png", new byte[] { 1, 2 });
		MockMultipartFile favicon = new MockMultipartFile("webFavicon", "", "image/png", new byte[0]);
		mvc.perform(multipart("/marketplace/web/saveSettings").file(logo).file(favicon).with(as("set@mp.example")).with(csrf())
				.param("companyName", "Shop Co").param("webTitle", "Shop")).andExpect(redirectedUrl("/marketplace/setting?msg"));
		MarketplaceAdmin saved = admins.findByEmail("set@mp.example");
		assertThat(saved.getRz_Key()).isEqualTo("rzp_k");
		assertThat(saved.getPhonpe_url()).isEqualTo("https://pay.example");
		assertThat(saved.getCompanyName()).isEqualTo("Shop Co");
		// The stored logo keeps the uploaded file name, while the file on disk is written as
		// logo.png under the media folder set in AdminTestBase.
		assertThat(saved.getLogo()).isEqualTo("l.png");
		assertThat(new File("target/test-media/logo.png")).exists();

		// A text/plain logo must be refused with the logoInvalidType flag. Nothing from that form
		// is saved, so the company name stays the one from the earlier post.
		MockMultipartFile text = new MockMultipartFile("webLogo", "l.txt", "text/plain", new byte[] { 1 });
		mvc.perform(multipart("/marketplace/web/saveSettings").file(text).file(favicon).with(as("set@mp.example")).with(csrf())
				.param("companyName", "Other")).andExpect(redirectedUrl("/marketplace/setting?logoInvalidType"));
		assertThat(admins.findByEmail("set@mp.example").getCompanyName()).isEqualTo("Shop Co");
		// The settings page must render the stored company name in its form.
		mvc.perform(get("/marketplace/setting").with(as("set@mp.example"))).andExpect(view().name("UserPages/setting"))
				.andExpect(content().string(containsString("value=\"Shop Co\"")));
	}

	@Test
	void businessTypeMinimumPurchaseAndCodAreStored() throws Exception {
		MarketplaceAdmin admin = admin("cod@mp.example");
		admin.setSupportEmailId("default.support@mail.example");
		admins.save(admin);
		// Business type and minimum purchase are set through GET endpoints that answer the plain
		// string success. The COD change instead renders the dashboard showing the new status.
		mvc.perform(get("/marketplace/changeBusinessType/B2B").with(as("cod@mp.example"))).andExpect(content().string("success"));
		mvc.perform(get("/marketplace/updateMinimumPurchaseAmt").param("amt", "499").with(as("cod@mp.example")))
				.andExpect(content().string("success"));
		mvc.perform(get("/marketplace/changeCodStatus/on").with(as("cod@mp.example"))).andExpect(view().name("UserPages/dashboard"))
				.andExpect(content().string(containsString("Cash on delivery: <b>on</b>")));
		MarketplaceAdmin saved = admins.findByEmail("cod@mp.example");
		assertThat(saved.getBusinessType()).isEqualTo("B2B");
		// The amount arrives as the request string 499 and must be stored as the number.
		assertThat(saved.getMinimumPurchaseAmt()).isEqualTo(499);
		assertThat(saved.getCodStatus()).isEqualTo("on");
		// the pages hide the default support email, but the stored one stays
		assertThat(saved.getSupportEmailId()).isEqualTo("default.support@mail.example");
	}
}

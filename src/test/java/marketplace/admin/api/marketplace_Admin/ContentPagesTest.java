/*
 * Tests the admin's content editors by posting forms through MockMvc as one admin, then reading
 * the repositories directly. Each test follows a write, read-back, change and remove sequence, so
 * later steps depend on ids and rows made by earlier ones. The exact counts asserted, such as two
 * coupons, one config row, zero images and one policy, rely on no other test writing to these
 * tables.
 */
package marketplace.admin.api.marketplace_Admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.File;

import marketplace.admin.api.marketplace_Admin.enititys.Emails;
import marketplace.admin.api.marketplace_Admin.repository.CouponRepository;
import marketplace.admin.api.marketplace_Admin.repository.EmailConfigRepository;
import marketplace.admin.api.marketplace_Admin.repository.EmailRepository;
import marketplace.admin.api.marketplace_Admin.repository.MediaImagesRepository;
import marketplace.admin.api.marketplace_Admin.repository.PolicyRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** What the admin writes: coupons, email templates and configuration, media images, policies. */
class ContentPagesTest extends AdminTestBase {

	@Autowired CouponRepository coupons;
	@Autowired EmailRepository emails;
	@Autowired EmailConfigRepository emailConfigs;
	@Autowired MediaImagesRepository mediaImages;
	@Autowired PolicyRepository policies;

	/**
	 * Builds a coupon post with fixed amount and limit fields, so only the code and the yyyy-MM-dd
	 * date range vary between calls.
	 */
	MockHttpServletRequestBuilder coupon(String code, String start, String end) {
		return post("/marketplace/saveCouponDetails").with(as("content@mp.example")).with(csrf()).param("couponCode", code)
				.param("minimumPurchasetAmt", "100").param("firstLimitedUser", "10").param("discountAmount", "5")
				.param("discountType", "flat").param("sDate", start).param("eDate", end);
	}

	@Test
	void couponsAreSavedListedAndOneIsDefault() throws Exception {
		// A range ending after its start is accepted, and so is a one-day range where start equals
		// end.
		mvc.perform(coupon("SAVE5", "2026-01-01", "2026-02-01")).andExpect(redirectedUrl("/marketplace/coupons?page=0&msgCode=0"));
		mvc.perform(coupon("SAVE9", "2026-01-01", "2026-01-01")).andExpect(redirectedUrl("/marketplace/coupons?page=0&msgCode=0"));
		// An end date before the start returns the form with invalidDate, and the coupon is not
		// saved.
		mvc.perform(coupon("LATE", "2026-03-01", "2026-02-01")).andExpect(view().name("UserPages/couponForm"))
				.andExpect(model().attribute("alert", "invalidDate"));
		assertThat(coupons.findByCouponCode("LATE")).isNull();
		// The listing holds exactly the two accepted coupons.
		mvc.perform(get("/marketplace/coupons?page=0&msgCode=0").with(as("content@mp.example")))
				.andExpect(model().attribute("coupons", hasProperty("totalElements", is(2L))));

		// Marking a second coupon as default replaces the first. findByIsDefault returns a single
		// row, and it is the one marked last.
		mvc.perform(get("/marketplace/defaultCoupon/add/SAVE5").with(as("content@mp.example"))).andExpect(content().string("added"));
		mvc.perform(get("/marketplace/defaultCoupon/add/SAVE9").with(as("content@mp.example")));
		assertThat(coupons.findByIsDefault("yes").getCouponCode()).isEqualTo("SAVE9");
		// An unknown code is answered with a message naming that code.
		mvc.perform(get("/marketplace/defaultCoupon/add/NONE").with(as("content@mp.example")))
				.andExpect(content().string("Coupon Code NONE Is Not Present In Record !!"));

		int id = coupons.findByCouponCode("SAVE5").getCouponId();
		// The path is page, coupon id and new status; the reply redirects back to that page of the
		// list.
		mvc.perform(get("/marketplace/changeCouponStatus/0/" + id + "/inactive").with(as("content@mp.example")))
				.andExpect(redirectedUrl("/marketplace/coupons?page=0"));
		assertThat(coupons.findByCouponId(id).getStatus()).isEqualTo("inactive");
	}

	/**
	 * Builds a template post. ADD is sent with id 0 and UPDATE with an existing id. The message
	 * ends with CRLF so the stored body can be checked for trimming.
	 */
	MockHttpServletRequestBuilder template(String action, int id, String subject) {
		return post("/marketplace/saveEmailBodyDetails").with(as("content@mp.example")).with(csrf()).param("action", action)
				.param("emailId", "" + id).param("subject", subject).param("emailMsg", "<p>hi</p>\r\n")
				.param("senderEmail", "GENERAL").param("receiverUserEmailType", "CUSTOM").param("reciverEmails", "a@x.example")
				.param("totalRecipient", "1");
	}

	@Test
	void emailTemplatesAreAddedUpdatedListedAndRemoved() throws Exception {
		mvc.perform(template("ADD", 0, "first")).andExpect(redirectedUrl("/marketplace/emailTemplates?msgCode=0&page=0"));
		mvc.perform(template("ADD", 0, "second"));
		// Ids are generated, so the first template is found by its subject.
		int firstId = emails.findAll().stream().filter(e -> e.getSubject().equals("first")).findFirst().get().getEmailId();
		mvc.perform(get("/marketplace/updateEmailTemplate/" + firstId).with(as("content@mp.example")))
				.andExpect(model().attribute("email", hasProperty("subject", is("first"))));
		mvc.perform(template("UPDATE", firstId, "first, edited"));
		Page<?> page = (Page<?>) mvc.perform(get("/marketplace/emailTemplates?page=0").with(as("content@mp.example")))
				.andReturn().getModelAndView().getModel().get("emails");
		// After the update, the listing has the edited subject where the old one was, still ahead
		// of the second template.
		assertThat(page.getContent()).extracting("subject").containsExactly("first, edited", "second");
		// The stored body has the trailing CRLF sent by template removed.
		assertThat(((Emails) page.getContent().get(0)).getEmailMsg()).isEqualTo("<p>hi</p>");

		mvc.perform(get("/marketplace/removeEmailTemplate/" + firstId).with(as("content@mp.example"))).andExpect(content().string("deleted"));
		assertThat(emails.findByEmailId(firstId)).isNull();
	}

	@Test
	void emailConfigIsOverwrittenPerType() throws Exception {
		// Two saves of the SUPPORT type leave one row with the later sender name, so config is
		// overwritten per type rather than appended.
		for (String name : new String[] { "Old", "Support desk" }) {
			mvc.perform(post("/marketplace/saveEmailConfigDetails").with(as("content@mp.example")).with(csrf()).param("type", "SUPPORT")
					.param("senderName", name).param("email", "desk@mp.example").param("password", "pw"))
					.andExpect(redirectedUrl("/marketplace/emailConfig?msgCode=0"));
		}
		assertThat(emailConfigs.findAll()).extracting("senderName").containsExactly("Support desk");
		mvc.perform(get("/marketplace/emailConfig?msgCode=0").with(as("content@mp.example")))
				.andExpect(model().attribute("supportEmailConfig", hasProperty("senderName", is("Support desk"))));
	}

	@Test
	void mediaImagesAreStoredListedAndRemoved() throws Exception {
		// One named image and one empty unnamed part are uploaded. Only the named image appears in
		// the listing and as a file under the media folder.
		mvc.perform(multipart("/marketplace/uploadMediaImages").file(new MockMultipartFile("files", "shoe.png", "image/png", new byte[] { 7 }))
				.file(new MockMultipartFile("files", "", "image/png", new byte[0])).with(as("content@mp.example")).with(csrf()))
				.andExpect(redirectedUrl("/marketplace/mediaFiles?page=0"));
		mvc.perform(get("/marketplace/mediaFiles?page=0").with(as("content@mp.example")))
				.andExpect(model().attribute("mediaImages", contains(hasProperty("name", is("shoe.png")))));
		assertThat(new File("target/test-media/shoe.png")).exists();

		// Removal deletes both the row and the file on disk.
		int id = mediaImages.findAll().get(0).getId();
		mvc.perform(get("/marketplace/removeMediaFile/" + id).with(as("content@mp.example"))).andExpect(content().string("deleted"));
		assertThat(mediaImages.count()).isZero();
		assertThat(new File("target/test-media/shoe.png")).doesNotExist();
	}

	@Test
	void policyIsSavedOncePerTypeThenUpdated() throws Exception {
		// A known policy type opens the editor template; the unknown type checked at the end gets
		// the error view.
		mvc.perform(get("/marketplace/editPolicyPage/marketplace_return_policy").with(as("content@mp.example")))
				.andExpect(view().name("UserPages/policyTemplate"));
		// The first save of a type reports add_new and the second reports updated. Only one row
		// remains, holding the later text.
		for (String[] step : new String[][] { { "30 days", "add_new" }, { "14 days", "updated" } }) {
			mvc.perform(post("/marketplace/savePolicyDetails").with(as("content@mp.example")).with(csrf())
					.param("policyType", "marketplace_return_policy").param("policy", step[0]))
					.andExpect(model().attribute("status", step[1]));
		}
		assertThat(policies.findAll()).extracting("policy").containsExactly("14 days");
		mvc.perform(get("/marketplace/editPolicyPage/other").with(as("content@mp.example"))).andExpect(view().name("UserPages/error"));
	}
}

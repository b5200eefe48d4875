package marketplace.admin.api.marketplace_Admin;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.logout;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.jupiter.api.Test;

class MainControllerTest extends AdminTestBase {

	@Test
	void signInLandsOnDashboardAndWrongPasswordIsRefused() throws Exception {
		admin("login@mp.example");
		mvc.perform(get("/marketplace/dashboard")).andExpect(redirectedUrlPattern("**/"));
		mvc.perform(formLogin("/dologin").user("login@mp.example").password("wrong")).andExpect(redirectedUrl("/?error"));
		mvc.perform(formLogin("/dologin").user("nobody@mp.example").password("secret")).andExpect(redirectedUrl("/?error"));
		mvc.perform(formLogin("/dologin").user("login@mp.example").password("secret"))
				.andExpect(redirectedUrl("/marketplace/dashboard"));
		mvc.perform(get("/marketplace/dashboard").with(as("login@mp.example"))).andExpect(view().name("UserPages/dashboard"));
		mvc.perform(logout()).andExpect(redirectedUrl("/?logout"));
	}

	@Test
	void unknownPagesShowError404() throws Exception {
		mvc.perform(get("/nothing")).andExpect(view().name("Error_404"));
		mvc.perform(get("/marketplace/a/b").with(as("login@mp.example"))).andExpect(view().name("Error_404"));
	}
}

/*
 * Checks form login, logout, the redirect of anonymous users, the session cookie's SameSite
 * setting and the 404 view. MockMvc runs the requests through the security filter chain, while
 * TestRestTemplate sends a real HTTP request so the Set-Cookie header the running server writes
 * can be read.
 */
package marketplace.admin.api.marketplace_Admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.instanceOf;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.logout;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.web.WebAttributes;

class MainControllerTest extends AdminTestBase {

	@Autowired TestRestTemplate rest;

	@Test
	void signInLandsOnDashboardAndWrongPasswordIsRefused() throws Exception {
		admin("login@mp.example");
		// Without a session the dashboard redirects to the sign-in page at the root.
		mvc.perform(get("/marketplace/dashboard")).andExpect(redirectedUrlPattern("**/"));
		mvc.perform(formLogin("/dologin").user("login@mp.example").password("wrong")).andExpect(redirectedUrl("/?error"));
		// An unknown user fails with BadCredentialsException, just as a wrong password does, and
		// the exception is kept in the session for the sign-in page to read.
		mvc.perform(formLogin("/dologin").user("nobody@mp.example").password("secret")).andExpect(redirectedUrl("/?error"))
				.andExpect(request().sessionAttribute(WebAttributes.AUTHENTICATION_EXCEPTION, instanceOf(BadCredentialsException.class)));
		mvc.perform(formLogin("/dologin").user("login@mp.example").password("secret"))
				.andExpect(redirectedUrl("/marketplace/dashboard"));
		// as signs the request in directly, so this checks the dashboard view, not the login form.
		mvc.perform(get("/marketplace/dashboard").with(as("login@mp.example"))).andExpect(view().name("UserPages/dashboard"));
		// Logout needs no signed-in user here and still redirects to /?logout.
		mvc.perform(logout()).andExpect(redirectedUrl("/?logout"));
		// the GET links that change state must not carry the session from another site
		assertThat(rest.getForEntity("/", String.class).getHeaders().getFirst(HttpHeaders.SET_COOKIE)).contains("SameSite=Strict");
	}

	@Test
	void unknownPagesShowError404() throws Exception {
		// An unknown path renders Error_404 even without a session, instead of redirecting to
		// sign-in, and the next request shows the same for a signed-in user under /marketplace.
		mvc.perform(get("/nothing")).andExpect(view().name("Error_404"));
		mvc.perform(get("/marketplace/a/b").with(as("login@mp.example"))).andExpect(view().name("Error_404"));
	}
}

/*
 * Shared Spring Boot setup for the integration tests. It runs the whole application on a random
 * port against a MariaDB test schema that is created and dropped with each context, with a fixed
 * mail port and a media folder under target. A ManageEcomStub HTTP server is started once per JVM,
 * and its URL is fed into both backend URL properties before the context is built. Subclasses sign
 * requests in with as(email), which relies on admin(email) to create that admin on first use.
 */
package marketplace.admin.api.marketplace_Admin;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;

import manageecom.ManageEcomStub;
import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.repository.MarketplaceAdminRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

/**
 * The whole program on the marketplace_test database, with the manageEcom stand-in on a free port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
		"spring.datasource.url=jdbc:mariadb://localhost:3306/marketplace_test?createDatabaseIfNotExist=true",
		"spring.jpa.hibernate.ddl-auto=create-drop", "spring.mail.port=3925",
		"media.image-folder-path=target/test-media" })
@AutoConfigureMockMvc
public abstract class AdminTestBase {

	// Static, so one server serves every test class and every context in the JVM. It is created
	// lazily in manageEcomUrl.
	static HttpServer manageEcom;

	// Runs before the application context is built. The null check stops a second context from
	// starting another server. Port 0 lets the OS pick a free port, which is then read back from
	// the bound address.
	@DynamicPropertySource
	static void manageEcomUrl(DynamicPropertyRegistry registry) throws IOException {
		if (manageEcom == null) {
			manageEcom = ManageEcomStub.start(0, Path.of("stubs/data.json"));
		}
		String url = "http://localhost:" + manageEcom.getAddress().getPort();
		// Both properties point at the same server, so manageEcom and policy calls are answered
		// from one data file.
		registry.add("manageEcom.api.url", () -> url);
		registry.add("policyMaker.url", () -> url);
	}

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected MarketplaceAdminRepository admins;

	@Autowired
	protected BCryptPasswordEncoder encoder;

	/** The admin of that email (password "secret"), made on first use. */
	protected MarketplaceAdmin admin(String email) {
		// Looks the admin up first, so repeated calls with the same email return the stored row,
		// including any changes a test has saved on it.
		MarketplaceAdmin admin = admins.findByEmail(email);
		if (admin == null) {
			admin = new MarketplaceAdmin();
			admin.setName("Test Admin");
			admin.setEmail(email);
			admin.setPassword(encoder.encode("secret"));
			admin.setCompanyName("Test Marketplace");
			// The support address takes the domain of the admin's email: the text after the first
			// @. For an email without @, indexOf gives -1, so the whole email follows the @.
			admin.setSupportEmailId("support@" + email.substring(email.indexOf('@') + 1));
			admin.setSupportEmailPassword("pw");
			admin = admins.save(admin);
		}
		return admin;
	}

	/** Signs the request in as the admin of that email. */
	protected RequestPostProcessor as(String email) {
		// Calls admin so the row exists before the request. The mock principal carries only the
		// email, as its username.
		return user(admin(email).getEmail());
	}
}

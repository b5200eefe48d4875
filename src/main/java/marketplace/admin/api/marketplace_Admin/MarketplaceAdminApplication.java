/*
 * Starts the Spring Boot application, whose component scan covers this package and its
 * subpackages.
 */
package marketplace.admin.api.marketplace_Admin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MarketplaceAdminApplication {

	public static void main(String[] args) {
		SpringApplication.run(MarketplaceAdminApplication.class, args);
	}
}

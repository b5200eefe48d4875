/*
 * Sets up form login for the admin pages, checking passwords with BCrypt and loading accounts
 * through the UserCustomConfigService bean.
 */
package marketplace.admin.api.marketplace_Admin.configuration;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Form login at "/" posting to "/dologin"; every page under /marketplace needs a signed-in admin.
 */
@Configuration
public class SecurityConfig {

	@Bean
	public BCryptPasswordEncoder bCryptPasswordEncoder() {
		return new BCryptPasswordEncoder();
	}

	@Bean
	public UserDetailsService userDetailsService() {
		return new UserCustomConfigService();
	}

	@Bean
	public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
		// Only paths under /marketplace require login; every other path, including the login page
		// "/", is open. The true flag sends each successful login to the dashboard even when
		// another page was asked for first.
		http.authorizeRequests().antMatchers("/marketplace/**").authenticated().anyRequest().permitAll()
				.and().formLogin().loginPage("/").loginProcessingUrl("/dologin")
				.defaultSuccessUrl("/marketplace/dashboard", true)
				.and().logout().logoutSuccessUrl("/?logout");
		return http.build();
	}
}

/*
 * Loads an admin account by email for Spring Security's login and wraps it in UserCustomConfig. An
 * unknown email raises UsernameNotFoundException. Any other exception during the lookup is printed
 * and not passed on.
 */
package marketplace.admin.api.marketplace_Admin.configuration;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.repository.MarketplaceAdminRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class UserCustomConfigService implements UserDetailsService {

    @Autowired
    MarketplaceAdminRepository marketplaceAdminRepository;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {

        try {

            // The login username is treated as the admin's email address.
            MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(username);
            if (user == null) {
                throw new UsernameNotFoundException("Invalid User name or password !!");
            }
            return new UserCustomConfig(user);

        } catch (UsernameNotFoundException e) {
            // Rethrown as is, so the generic catch below cannot swallow the not-found case.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

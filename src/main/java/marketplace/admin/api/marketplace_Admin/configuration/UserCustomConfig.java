/*
 * Wraps a MarketplaceAdmin so Spring Security can check its password and identify it by email.
 */
package marketplace.admin.api.marketplace_Admin.configuration;

import java.util.Collection;
import java.util.List;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The signed-in marketplace admin as Spring Security sees it; the username is the email.
 */
public class UserCustomConfig implements UserDetails {

	private MarketplaceAdmin user;

	public UserCustomConfig(MarketplaceAdmin user) {
		this.user = user;
	}

	/**
	 * No authorities are granted, so role- or authority-based rules never match this user; only
	 * the plain authenticated check applies.
	 */
	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return List.of();
	}

	@Override
	public String getPassword() {
		return user.getPassword();
	}

	@Override
	public String getUsername() {
		return user.getEmail();
	}

	/**
	 * All four status checks return true, so no admin is ever treated as expired, locked or
	 * disabled.
	 */
	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}

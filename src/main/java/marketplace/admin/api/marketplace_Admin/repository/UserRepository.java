/*
 * Spring Data repository for User accounts. findByEmail returns the user with exactly that email,
 * or null.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.User;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UserRepository extends JpaRepository<User, Integer> {
	public User findByEmail(String email);

}

/*
 * Declares one paged user listing that fills the Spring Model.
 */
package marketplace.admin.api.marketplace_Admin.service;

import org.springframework.ui.Model;

public interface UserService {
	
	public String getUserDetails(int pageNo, int pageSize, Model model);

}

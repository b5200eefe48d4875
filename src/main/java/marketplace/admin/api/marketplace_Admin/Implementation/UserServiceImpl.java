/*
 * Lists stored users for the admin as a paged table, newest createdDtTime first, and returns the
 * table view or, on any failure, the error view with code 500.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import marketplace.admin.api.marketplace_Admin.enititys.User;
import marketplace.admin.api.marketplace_Admin.repository.UserRepository;
import marketplace.admin.api.marketplace_Admin.service.UserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

@Service
public class UserServiceImpl implements UserService {
	
	@Autowired
	UserRepository userRepository;

	Logger logger = LoggerFactory.getLogger(UserServiceImpl.class);

	/**
	 * page is zero-based and limit is the page size; a negative page or a limit below 1 makes
	 * PageRequest.of throw, which leads to the error view.
	 */
	@Override
	public String getUserDetails(int page,int limit, Model model) {
		
		try {
			Pageable pageable = PageRequest.of(page, limit, Sort.by("createdDtTime").descending());
			Page<User> users = userRepository.findAll(pageable);

			// The whole Page goes to the view, so the template reads its rows from it while
			// totalPage comes from getTotalPages.
			model.addAttribute("users",users);
			model.addAttribute("currentPage",page);
			model.addAttribute("totalPage",users.getTotalPages());
			return "UserPages/userTable";
		}
		catch (Exception e) {
			logger.error("ERROR : "+e.getMessage());
			e.printStackTrace();
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}

	}

}

package marketplace.admin.api.marketplace_Admin.service;

import org.springframework.ui.Model;

/**
 * Reads and edits commission values per category; the category id arrives as a String.
 */
public interface CategoriesCommissionService {
	
	public String getCategoriesCommission(Model model);
	public String editcategoriesCommission(int commission, String catId);
	
}

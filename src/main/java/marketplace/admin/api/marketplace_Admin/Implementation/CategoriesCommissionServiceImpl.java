/*
 * Lists the per-category commission records for a view and updates one category's commission,
 * rejecting values above 25. The list method renders a page; the edit method returns short status
 * codes that its caller interprets.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import java.util.List;

import marketplace.admin.api.marketplace_Admin.enititys.Categories_commission;
import marketplace.admin.api.marketplace_Admin.repository.CategoriesCommissionRepository;
import marketplace.admin.api.marketplace_Admin.service.CategoriesCommissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

@Service
public class CategoriesCommissionServiceImpl implements CategoriesCommissionService {

    @Autowired
    CategoriesCommissionRepository categoriesCommissionRepository;

    @Override
    public String getCategoriesCommission(Model model) {

        try {
            // Loads the whole table at once, with no paging.
            List<Categories_commission> categoriesCommissions = categoriesCommissionRepository.findAll();
            model.addAttribute("categories_commission", categoriesCommissions);
            return "UserPages/categories_commission";
        } catch (Exception e) {
            System.out.println("Error (categories commission ) : " + e.getMessage());
            e.printStackTrace();
            model.addAttribute("errCode", 400);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @Override
    public String editcategoriesCommission(int commission, String catId) {
        try {
            Categories_commission cc = categoriesCommissionRepository.findById(catId).get();
            if (commission > 25) {
                return "1";
            } else {
                cc.setCategoriesCommission(commission);
                categoriesCommissionRepository.save(cc);
                return "0";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }
}

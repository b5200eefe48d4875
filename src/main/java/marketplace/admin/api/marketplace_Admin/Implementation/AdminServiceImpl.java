/*
 * Manages the signed-in admin's own record and settings. Each method looks up the MarketplaceAdmin
 * whose email equals the principal's name, changes a few fields, saves it through the repository,
 * and returns a view name or redirect for the controller to render. Two methods instead call
 * ApiService, one to fetch this marketplace's details and one to register this application's API
 * URL with the remote side. Exceptions are caught in every method; most turn them into errCode and
 * errMsg model attributes on the UserPages/error view, while the last two return the exception
 * text as a plain string.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import java.io.File;
import java.security.Principal;
import java.util.Map;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.repository.MarketplaceAdminRepository;
import marketplace.admin.api.marketplace_Admin.service.AdminService;
import marketplace.admin.api.marketplace_Admin.service.ApiService;
import marketplace.admin.api.marketplace_Admin.service.ImageSaver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;
import org.springframework.web.multipart.MultipartFile;

@Service
public class AdminServiceImpl implements AdminService {

    /**
     * Base URL of this application's API; setApiEndPointInPolicyMaker sends it to the remote
     * service alongside the admin's email.
     */
    @Value("${marketplace.api.url}")
    String marketplaceApiUrl;
    @Autowired
    MarketplaceAdminRepository marketplaceAdminRepository;
    @Autowired
    BCryptPasswordEncoder bCryptPasswordEncoder;
    @Autowired
    ImageSaver imageSaver;
    @Autowired
    ApiService apiService;

    /**
     * Folder for uploaded logo and favicon; both are written under fixed file names, so each new
     * upload replaces the previous file.
     */
    @Value("${media.image-folder-path}")
    String MEDIA_IMAGE_FOLDER_PATH;
    Logger logger = LoggerFactory.getLogger(AdminServiceImpl.class);

    @Override
    public String updateTheUserDetails(MarketplaceAdmin admin, Model model, Principal p) {
        try {
            // The name length acts as the form check: "Al" (2 characters) goes to the 400 error
            // page, while "Ann" (3) proceeds to update the record.
            if (admin.getName().length() > 2) {
                MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());
                
                
                user.setName(admin.getName());
                // A blank or absent password leaves the stored hash as it is; otherwise the new
                // one is BCrypt-encoded, which salts it, so the same input gives a different hash
                // each time.
                if (admin.getPassword() != null && !admin.getPassword().isEmpty()) {
                    String password = bCryptPasswordEncoder.encode(admin.getPassword());
                    user.setPassword(password);
                }
                // Support email credentials change only as a pair: the id needs at least 2
                // characters and the password at least 1, otherwise both old values are kept.
                if(admin.getSupportEmailId().length()>1 && admin.getSupportEmailPassword().length()>0){
                    user.setSupportEmailId(admin.getSupportEmailId());
                    user.setSupportEmailPassword(admin.getSupportEmailPassword());
                }
                marketplaceAdminRepository.save(user);
                model.addAttribute("updateUserPData", true);
                return "UserPages/profile";
            }
            model.addAttribute("errCode", "400");
            model.addAttribute("errMsg", "Incorrect form fill, please fill the valid and correct data.");
            return "UserPages/error";

        } catch (Exception e) {
            System.out.println("Error (update user details) : " + e.getMessage());
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @Override
    public String saveAdminSetting(String action, MarketplaceAdmin admin, Model model, MultipartFile logo, MultipartFile favicon, Principal p) {

        try {

            MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());
            // The action picks which group of settings is copied from the form; any other action
            // copies nothing but still reaches the save and the success redirect.
            if (action.equals("phonePe")) {
                user.setPhonpe_merchantId(admin.getPhonpe_merchantId());
                user.setPhonpe_saltKey(admin.getPhonpe_saltKey());
                user.setPhonpe_index(admin.getPhonpe_index());
                user.setPhonpe_url(admin.getPhonpe_url());
            } else if (action.equals("razorPay")) {
                user.setRz_Key(admin.getRz_Key());
                user.setRz_Secret(admin.getRz_Secret());
            } else if (action.equals("web")) {

                user.setCompanyName(admin.getCompanyName());
                user.setWebTitle(admin.getWebTitle());

                if (!logo.isEmpty()) {

                    // Only JPEG and PNG uploads are accepted; a rejected file returns before the
                    // save call below is reached.
                    if (!logo.getContentType().equals("image/jpeg") && !logo.getContentType().equals("image/png")) {
                        return "redirect:/marketplace/setting?logoInvalidType";
                    }
                    // The file is always written as logo.png whatever its JPEG or PNG type, while
                    // the record keeps the uploaded file's original name.
                    logo.transferTo(new File(MEDIA_IMAGE_FOLDER_PATH + "/logo.png"));
                    user.setLogo(logo.getOriginalFilename());
                    model.addAttribute("imageSave", true);
                }
                if (!favicon.isEmpty()) {

                    if (!favicon.getContentType().equals("image/jpeg") && !favicon.getContentType().equals("image/png")) {
                        return "redirect:/marketplace/setting?logoInvalidType";
                    }
                    // Only the file is written for the favicon; no field on the admin record is
                    // changed for it.
                    favicon.transferTo(new File(MEDIA_IMAGE_FOLDER_PATH + "/favicon.png"));
                    model.addAttribute("imageSave", true);
                }
            }
            // One save covers whichever branch ran above.
            marketplaceAdminRepository.save(user);
            return "redirect:/marketplace/setting?msg";

        } catch (Exception e) {
            System.out.println("Error (update user details) : " + e.getMessage());
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }

    }

    @Override
    public String viewMarketplaceStatus(Principal p, Model model) {
        try {
            MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());
            Map<String, String> map = apiService.getMarketplaceDetails(Map.of("marketplaceEmail", user.getEmail()));
            
            // Status "0" in the remote response means success; a missing status key throws, and
            // the catch block shows the error page instead.
            if(map.get("status").equals("0")){
                model.addAttribute("marketplaceData", map);
                return "UserPages/marketplaceDetails";
            }else{
                model.addAttribute("errCode", 500);
                model.addAttribute("errMsg", "Opps, Something went wrong.");
                return "UserPages/error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @Override
    public String setApiEndPointInPolicyMaker(Principal p, Model model) {
        try {
            MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());            
            // Success redirects to the details view with a msg flag; any exception from the remote
            // call ends on the error page.
            apiService.verifyMarketplace(Map.of("marketplaceEmail", user.getEmail(), "marketplaceApiUrl",marketplaceApiUrl));            
            return "redirect:/marketplace/viewMarketplaceDetails?msg";
        } catch (Exception e) {
            e.printStackTrace();            
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @Override
    public String changeCodStatus(String status, Model model, Principal p) {
        try {
            logger.info("change cod status : " + status);
            MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());
            user.setCodStatus(status);
            marketplaceAdminRepository.save(user);
            return "UserPages/dashboard";
        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @Override
    public String changeBusinessType(String type, Model model, Principal p) {
        try {
            logger.info("change business type : " + type);
            MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());
            user.setBusinessType(type);
            marketplaceAdminRepository.save(user);
            // Returns plain text rather than a view name: "success", or the exception message on
            // failure.
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return e.getMessage();
        }
    }

    @Override
    public String updateMinimumPurchaseAmt(int amt, Principal p) {
        try {
            logger.info("update minimum purchase amount  : " + amt);
            MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());
            user.setMinimumPurchaseAmt(amt);
            marketplaceAdminRepository.save(user);
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }
}

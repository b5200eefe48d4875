/*
 * Serves the logged-in admin pages under /marketplace. Most handlers pass request values to a
 * service that fills the Model and returns a view name. Handlers marked @ResponseBody instead send
 * the service's string straight back as the response body. Before every handler, setDefaultModel
 * loads the current admin by principal name into the "user" attribute, which currentUser reads
 * back. Handlers that change the admin call setDefaultModel again after the service, so the page
 * shows the saved values.
 */
package marketplace.admin.api.marketplace_Admin.controllers;

import java.security.Principal;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import marketplace.admin.api.marketplace_Admin.enititys.Coupon;
import marketplace.admin.api.marketplace_Admin.enititys.Emails;
import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.enititys.Policys;
import marketplace.admin.api.marketplace_Admin.enititys.ReportingAccount;
import marketplace.admin.api.marketplace_Admin.repository.CouponRepository;
import marketplace.admin.api.marketplace_Admin.repository.MarketplaceAdminRepository;
import marketplace.admin.api.marketplace_Admin.repository.MediaImagesRepository;
import marketplace.admin.api.marketplace_Admin.service.AdminService;
import marketplace.admin.api.marketplace_Admin.service.CategoriesCommissionService;
import marketplace.admin.api.marketplace_Admin.service.CouponService;
import marketplace.admin.api.marketplace_Admin.service.EmailService;
import marketplace.admin.api.marketplace_Admin.service.ImageSaver;
import marketplace.admin.api.marketplace_Admin.service.OrderService;
import marketplace.admin.api.marketplace_Admin.service.PolicyService;
import marketplace.admin.api.marketplace_Admin.service.ReportingAccountService;
import marketplace.admin.api.marketplace_Admin.service.SellerService;
import marketplace.admin.api.marketplace_Admin.service.SettlementService;
import marketplace.admin.api.marketplace_Admin.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping("/marketplace")
@CrossOrigin
public class MarketplaceController {

    @Autowired
    MarketplaceAdminRepository marketplaceAdminRepository;

    @Autowired
    SellerService sellerService;

    @Autowired
    OrderService orderService;

    @Autowired
    CategoriesCommissionService categoriesCommissionService;

    @Autowired
    AdminService adminService;

    @Autowired
    CouponService couponService;

    @Autowired
    EmailService emailService;

    @Autowired
    SettlementService settlementService;

    @Autowired
    ReportingAccountService reportingAccountService;

    @Autowired
    MediaImagesRepository mediaImagesRepository;

    @Autowired
    CouponRepository couponRepository;

    @Autowired
    UserService usersService;

    @Autowired
    ImageSaver imageSaver;

    @Autowired
    PolicyService policyService;

    @Value("${marketplace.api.url}")
    String marketplaceApiUrl;

    @Value("${manageEcom.api.url}")
    String manageEcomApiUrl;

    @Value("${apiKey}")
    String apiKey;

    /**
     * Injected from configuration.
     */
    @Value("${policyMaker.url}")
    private String baseUrl;

    @ModelAttribute
    public void setDefaultModel(Principal p, Model model) {
        MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());
        // When the stored support email is the placeholder address, both support fields are
        // blanked on the object shown to pages. Nothing is saved here.
        if (user.getSupportEmailId() != null && user.getSupportEmailId().equals("default.support@mail.example")) {
            user.setSupportEmailId("");
            user.setSupportEmailPassword("");
        }
        model.addAttribute("user", user);
        model.addAttribute("title", "Marketplace Admin || welcome ");
    }

    /**
     * Reads back the admin put in the model by setDefaultModel. That always ran first, so the cast
     * finds the same MarketplaceAdmin instance.
     */
    private MarketplaceAdmin currentUser(Model model) {
        return (MarketplaceAdmin) model.asMap().get("user");
    }

    @GetMapping("/dashboard")
    public String dashboard(Model model) {
        return "UserPages/dashboard";
    }

    /**
     * searchKey and searchValue default to empty strings when absent; the service decides how an
     * empty search is handled.
     */
    @GetMapping("/allSellers")
    public String getAllSellers(@RequestParam("page") int page,
            @RequestParam(name = "searchKey", required = false, defaultValue = "") String searchKey,
            @RequestParam(name = "searchValue", required = false, defaultValue = "") String searchValue, Model model) {

        return sellerService.getAllSellers(page, searchKey, searchValue, model);

    }

    /**
     * The status string selects which sellers are listed; pages hold 10 rows unless limit is
     * given.
     */
    @GetMapping("/getSeller")
    public String getActiveSeller(Model model, @RequestParam("status") String status, @RequestParam("page") int page,
            @RequestParam(name = "limit", required = false, defaultValue = "10") int limit) {

        return sellerService.getActiveSeller(model, status, page, limit);
    }

    @GetMapping("/activeTheSeller")
    public String activeTheSeller(@RequestParam("id") String id, Model model, Principal p) {
        // The current admin from the model is passed along with the principal, so the service need
        // not look it up again.
        return sellerService.activeTheSeller(id, model, p, currentUser(model));
    }

    @GetMapping("/deactiveTheSeller")
    public String deactivateTheSeller(@RequestParam("id") String id, Principal p, Model model) {
        return sellerService.deactivateTheSeller(id, p, model);
    }

    /**
     * totalProductCount arrives in the path and is handed to the service with page and limit
     * (default 20) for paging.
     */
    @GetMapping("/getSellerProducts/{sellerId}/{totalProductCount}")
    public String getSellerProducts(@PathVariable("sellerId") String sellerId,
            @PathVariable("totalProductCount") int totalProductCount, @RequestParam("page") int page,
            @RequestParam(name = "limit", defaultValue = "20", required = false) int limit, Model model) {

        return sellerService.getSellerProducts(sellerId, totalProductCount, page, limit, model);
    }

    /**
     * Returns the service result as the response body, for callers that update the minimum order
     * value in place.
     */
    @GetMapping("/editSellerMOV")
    @ResponseBody
    public String editSellerMOV(@RequestParam("sellerEmail") String sellerEmail, @RequestParam("mov") int mov) {

        return sellerService.editSellerMOV(sellerEmail, mov);

    }

    /**
     * The action parameter is passed through unchanged and selects which order list the service
     * builds.
     */
    @GetMapping("/orderDetails")
    public String getAllOrderDetails(@RequestParam("page") int page, @RequestParam("action") String action,
            Model model) {

        return orderService.getAllOrderDetails(page, action, model);

    }

    @GetMapping("/returnOrderDetails")
    public String getAllrefundOrderDetails(@RequestParam("page") int page, @RequestParam("action") String action,
            Model model) {

        return orderService.getAllrefundOrderDetails(page, action, model);

    }

    /**
     * The order id is an int; a non-numeric value fails binding before the service is reached.
     */
    @GetMapping("/refundOrder")
    public String refundOrder(@RequestParam("id") int id, Model model) {
        return orderService.refundOrder(id, model, currentUser(model));
    }

    @GetMapping("/categories_commission")
    public String categoriesCommission(Model model) {
        return categoriesCommissionService.getCategoriesCommission(model);
    }

    /**
     * Returns a plain string body; commission is an int and catId a string, both passed unchanged.
     */
    @GetMapping("/editCategoriesCommission")
    @ResponseBody
    public String editcategoriesCommission(@RequestParam("commission") int commission,
            @RequestParam("catId") String catId) {

        return categoriesCommissionService.editcategoriesCommission(commission, catId);

    }

    @GetMapping("/update_profile")
    public String updateProfilePage(Model model) {
        model.addAttribute("title", "Marketplace admin || update profile page");
        // false here, so the profile page starts without the update flag set.
        model.addAttribute("updateUserPData", false);
        return "UserPages/profile";
    }

    @GetMapping("/setting")
    public String settingPage(Model model, Principal p) {

        try {
            model.addAttribute("title", "Marketplace admin || setting page");
            // Reloads the admin from the repository instead of using the "user" attribute, so the
            // page shows stored values even though the placeholder blanking above does not apply
            // to this copy.
            MarketplaceAdmin mAdmin = marketplaceAdminRepository.findByEmail(p.getName());

            // The default coupon is the one whose isDefault is "yes"; when none exists the page
            // gets an empty code.
            Coupon c = couponRepository.findByIsDefault("yes");
            // set data default coupon code
            if (c == null) {
                model.addAttribute("defaultCoupon", "");
            } else {
                model.addAttribute("defaultCoupon", c.getCouponCode());
            }

            model.addAttribute("businessType", mAdmin.getBusinessType());
            model.addAttribute("minimumPurchaseAmt", mAdmin.getMinimumPurchaseAmt());

            return "UserPages/setting";

        } catch (Exception e) {
            e.printStackTrace();

            // Any failure, such as a missing admin record, renders the shared error page with code
            // 500.
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }

    }

    @PostMapping("/saveUserDetails")
    public String updateTheUserDetails(@ModelAttribute MarketplaceAdmin admin, Model model, Principal p) {
        // The service binds the submitted form fields to admin. setDefaultModel then replaces
        // "user" with a fresh copy, so the page shows what was stored.
        String view = adminService.updateTheUserDetails(admin, model, p);
        setDefaultModel(p, model);
        return view;
    }

    @PostMapping("/{action}/saveSettings")
    public String saveAdminSetting(@PathVariable("action") String action, @ModelAttribute MarketplaceAdmin admin,
            Model model, @RequestParam(required = false, name = "webLogo") MultipartFile logo,
            @RequestParam(required = false, name = "webFavicon") MultipartFile favicon, Principal p) {
        // The action path segment tells the service which group of settings is being saved; logo
        // and favicon are optional uploads and may be null.
        return adminService.saveAdminSetting(action, admin, model, logo, favicon, p);
    }

    @GetMapping("/coupons")
    private String couponsTableShow(@RequestParam("page") int page,
            @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
            @RequestParam(name = "msgCode", defaultValue = "-1", required = false) int msg, Model model) {

        // msgCode is -1 when absent and is handed to the service with page and limit (default 10).
        return couponService.getCouponDetails(page, limit, msg, model);

    }

    @GetMapping("/addCouponForm")
    private String showAddCouponForm(Model model) {
        try {
            // An empty Coupon backs the form, and alert "none" tells the view no message is
            // pending.
            model.addAttribute("coupon", new Coupon());
            model.addAttribute("alert", "none");
            return "UserPages/couponForm";
        } catch (Exception e) {
            System.out.println("Error (update user details) : " + e.getMessage());
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @PostMapping("/saveCouponDetails")
    public String saveCouponDetails(@RequestParam Map<String, Object> map, Model model) {
        return couponService.saveCouponDetails(map, model);
    }

    // manage default coupon
    @GetMapping("/defaultCoupon/{opration}/{couponCode}")
    @ResponseBody
    public String changeDefaultCoupon(@PathVariable("opration") String operation,
            @PathVariable("couponCode") String couponCode) {
        System.out.println(couponCode);
        // operation is taken from the path and tells the service what to do with the coupon named
        // by couponCode; the result string is the response body.
        return couponService.manageDefaultCoupon(operation, couponCode);
    }

    @GetMapping("/changeCouponStatus/{page}/{couponId}/{status}")
    public String changeCouponStatus(@PathVariable("couponId") int couponId, @PathVariable("page") int page,
            @PathVariable("status") String status, Model model) {
        // Path order is page/couponId/status, but binding is by name, so the argument order here
        // does not matter. page lets the service return to the same table page.
        return couponService.changeCouponStatus(couponId, page, status, model);

    }

    @GetMapping("/emailTemplates")
    public String showAllEmailTemmplate(@RequestParam("page") int page,
            @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
            @RequestParam(name = "msgCode", required = false, defaultValue = "-1") int msgCode, Model model) {
        // Same paging convention as the coupon table: limit defaults to 10 and msgCode to -1.
        return emailService.getEmailDetails(page, limit, msgCode, model);
    }

    @GetMapping("/emailConfig")
    public String showEmailConfigurationForm(
            @RequestParam(name = "msgCode", required = false, defaultValue = "-1") int msgCode, Model model) {
        // msgCode defaults to -1 when no result of an earlier save is being reported.
        return emailService.showEmailConfigurationForm(msgCode, model);
    }

    @PostMapping("/saveEmailConfigDetails")
    public String saveEmailConfigDetails(@RequestParam Map<String, String> map, Model model) {
        // Every request parameter goes into the map for the service to read by name.
        return emailService.saveEmailConfigDetails(map, model);
    }

    @GetMapping("/addEmail")
    public String saveNewEmailTemplateForm(Model model) {

        try {

            // An empty Emails object backs the new-template form.
            model.addAttribute("email", new Emails());
            return "UserPages/addEmail";

        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @GetMapping("/updateEmailTemplate/{emailId}")
    public String updateEmailTemplateForm(@PathVariable("emailId") int emailId, Model model) {
        return emailService.updateEmail(emailId, model);
    }

    @GetMapping("/removeEmailTemplate/{emailId}")
    @ResponseBody
    public String removeEmailTemplateForm(@PathVariable("emailId") int emailId, Model model) {
        // Returns a plain string body; the model argument is passed along but nothing is rendered
        // from it.
        return emailService.removeEmail(emailId, model);
    }

    @PostMapping("/saveEmailBodyDetails")
    public String saveEmailDetails(@RequestParam Map<String, String> map, Model model) {
        // Saves the template fields read from all request parameters by name.
        return emailService.saveEmailDetails(map, model);
    }

    @GetMapping("/sendEmailOnClick")
    @ResponseBody
    public String sendEmailOnClick(@RequestParam("emailId") int emailId, Model model) {
        // Returns the service's result string as the body.
        return emailService.sendEmail(emailId, model);
    }

    @GetMapping("/settlement")
    public String getSettlements(@RequestParam("page") int page,
            @RequestParam(name = "startDate", defaultValue = "", required = false) String startDate,
            @RequestParam(name = "endDate", defaultValue = "", required = false) String endDate, Model model) {
        // Both dates default to empty strings when absent; the service decides how an empty range
        // is handled.
        return settlementService.getSettlementDetails(page, startDate, endDate, model);
    }

    @GetMapping("/reportingAccountDetails")
    public String getReportingAccountDetailsPage(@RequestParam("page") int page, Model model) {
        return reportingAccountService.getReportingAccountDetails(page, model);
    }

    // get reporting account form
    @GetMapping("/reportingAccountDetailsForm")
    public String getReportingAccountForm(
            @RequestParam(name = "reporting_accnt_id", required = false, defaultValue = "0") int reportingAccntId,
            Model model) {
        // reporting_accnt_id defaults to 0 when absent, which the service receives in place of an
        // existing account id.
        return reportingAccountService.getReportingAccountForm(reportingAccntId, model);
    }

    @PostMapping("/saveReportingAccountDetails")
    public String saveReportingAccountDetails(@ModelAttribute ReportingAccount reportingAccount, Model model) {
        // The form fields are bound onto a ReportingAccount by name before the service saves it.
        return reportingAccountService.saveReportingAccountDetails(reportingAccount, model);
    }

    @GetMapping("/viewMarketplaceDetails")
    public String viewMarketplaceDetails(Principal p, Model model) {

        return adminService.viewMarketplaceStatus(p, model);

    }

    @GetMapping("/setMarketplaceApiEndpoint")
    public String setMarketplaceApiEndpointInPolicyMaker(Principal p, Model model) {
        // Handed the principal so the service can act for the logged-in admin.
        return adminService.setApiEndPointInPolicyMaker(p, model);
    }

    @GetMapping("/changeCodStatus/{status}")
    private String changeCODStatus(@PathVariable("status") String status, Model model, Principal p) {

        // setDefaultModel runs again after the change so the "user" attribute reflects the updated
        // COD status.
        String view = adminService.changeCodStatus(status, model, p);
        setDefaultModel(p, model);
        return view;
    }

    @GetMapping("/changeBusinessType/{type}")
    @ResponseBody
    private String changeBusinessType(@PathVariable("type") String type, Model model, Principal p) {

        // Returns the service's string as the body, without re-rendering a page.
        return adminService.changeBusinessType(type, model, p);
    }

    @GetMapping("/updateMinimumPurchaseAmt")
    @ResponseBody
    private String updateMinimumPurchaseAmt(@RequestParam("amt") int amt, Principal p) {
        // amt is an int; a non-numeric value fails binding before the service is called.
        return adminService.updateMinimumPurchaseAmt(amt, p);
    }

    @GetMapping("/getUsers")
    private String getRegisteredUser(@RequestParam("page") int page,
            @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, Model model) {
        // Lists registered users page by page, 10 per page unless limit is given.
        return usersService.getUserDetails(page, limit, model);
    }

    @GetMapping("/mediaFiles")
    public String mediaFiles(@RequestParam("page") int page,
            @RequestParam(name = "limit", defaultValue = "10", required = false) int limit, Model model) {

        // Lists stored media images page by page with the same limit default of 10.
        return imageSaver.getMediaImages(page, limit, model);

    }

    @GetMapping("/removeMediaFile/{id}")
    @ResponseBody
    public String removeMediaFile(@PathVariable("id") int id) {

        // The id comes from the path; the service's result string is the response body.
        return imageSaver.removeMediaFile(id);
    }

    @PostMapping("/uploadMediaImages")
    public String handleFileUpload(@RequestParam("files") MultipartFile[] files,
            RedirectAttributes redirectAttributes) {

        // RedirectAttributes is passed so the service can carry messages across the redirect it
        // returns.
        return imageSaver.handleMediaImageUpload(files, redirectAttributes);

    }

    @GetMapping("/download/excel")
    public void downloadExcel(@RequestParam("startDate") String startDate, @RequestParam("endDate") String endDate,
            HttpServletResponse response) {

        // Returns void because the service writes the spreadsheet to the servlet response itself;
        // no view is resolved.
        settlementService.downloadExcelFile(startDate, endDate, response);

    }

    @GetMapping("/editPolicyPage/{type}")
    public String getEditPolicyTemplate(@PathVariable("type") String type, Model model) {
        // The type path segment selects which policy template is loaded for editing.
        return policyService.getEditPolicyTemplate(type, model);
    }

    @PostMapping("/savePolicyDetails")
    public String savePolicyDetails(@ModelAttribute Policys policy, Model model) {

        // Form fields are bound onto a Policys object by name before the service saves it.
        return policyService.savePolicyDetails(policy, model);

    }

}

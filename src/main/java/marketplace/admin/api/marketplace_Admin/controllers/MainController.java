/*
 * Serves the pages reachable without logging in: catch-all 404 views, the login page and a
 * two-step password reset. Step one stores a random UUID code on the admin found by email and
 * emails it. Step two accepts the new password only when the email and code match a stored admin.
 * It then saves a bcrypt hash and clears the code. Both steps re-render the forgotePassword view
 * with a success or error message, and any exception is shown on Error_404 with code 500.
 */
package marketplace.admin.api.marketplace_Admin.controllers;

import java.util.UUID;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.repository.MarketplaceAdminRepository;
import marketplace.admin.api.marketplace_Admin.service.EmailActions;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class MainController {

    @Autowired
    MarketplaceAdminRepository marketplaceAdminRepository;

    @Autowired
    EmailActions emailActions;

    @Autowired
    BCryptPasswordEncoder bCryptPasswordEncoder;

    /**
     * Public captcha site key, passed only to the login page so its form can render the captcha
     * widget.
     */
    @Value("${g.verification.captcha}")
    String verificationCaptchaSiteKey;

    @Value("${marketplace.name}")
    String MARKETPLACE_NAME;

    /**
     * Matches single-segment paths only; more specific mappings such as "/" and "/forgotePassword"
     * take precedence, so only unknown top-level paths land here.
     */
    @GetMapping("/*")
    public String pageNotFound(Model model) {

        return "Error_404";
    }

    /**
     * Covers unknown two-segment paths under /marketplace, such as /marketplace/a/b.
     */
    @GetMapping("/marketplace/*/*")
    public String marketplacePageNotFound() {
        return "Error_404";
    }

    @GetMapping("/")
    public String loginPage(Model model) {

        model.addAttribute("title", MARKETPLACE_NAME + " Marketplace Admin | login");
        model.addAttribute("vCaptchaSiteKey", verificationCaptchaSiteKey);
        return "login";
    }

    @GetMapping("/forgotePassword")
    public String forgotePasswordPage(Model model) {

        model.addAttribute("title", MARKETPLACE_NAME + " Marketplace Admin | forgote password");
        return "forgotePassword";
    }

    @PostMapping("/do_forgotePassword_1")
    public String forgotePasswordRequestFromUser(@RequestParam("email") String email, Model model) {

        try {
            MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(email);
            if (user != null) {
                // A random UUID makes the reset code hard to guess; each new request replaces any
                // earlier code on the account.
                String code = UUID.randomUUID().toString();
                user.setResetPasswordCode(code);
                // The email is sent before saving. If sending throws, the catch block skips the
                // save, so the earlier stored code stays in place.
                emailActions.sendResetPasswordEmailMessage(user, code);
                marketplaceAdminRepository.save(user);
                model.addAttribute("title", MARKETPLACE_NAME + " Marketplace Admin | forgote password");
                model.addAttribute("success", "mail send successfully.");
                return "forgotePassword";
            } else {
                model.addAttribute("title", MARKETPLACE_NAME + " Marketplace Admin | forgote password");
                model.addAttribute("error", "invalid email address !!");
                return "forgotePassword";
            }
        } catch (Exception e) {
            // The status shown is 500 even though the view is the 404 template.
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "Error_404";
        }

    }

    @PostMapping("/do_resetPassword_1")
    public String resetPasswordRequestFromUser(@RequestParam("token_email") String email,
            @RequestParam("newPassword") String password, @RequestParam("code") String code, Model model) {

        try {
            // Both the email and the code must match, so a wrong, stale or already used code finds
            // no admin and falls to the error branch.
            MarketplaceAdmin user = marketplaceAdminRepository.findByEmailAndResetPasswordCode(email, code);
            if (user != null) {
                user.setPassword(bCryptPasswordEncoder.encode(password));
                // Clearing the code makes the reset link single-use: a second submit with the same
                // code no longer matches.
                user.setResetPasswordCode(null);
                marketplaceAdminRepository.save(user);
                model.addAttribute("title", MARKETPLACE_NAME+ " Marketplace Admin | Reset password");
                model.addAttribute("success", "Password change successfully, please login with new credentials.");
                return "forgotePassword";
            } else {
                model.addAttribute("title", MARKETPLACE_NAME + " Marketplace Admin | Reset password");
                model.addAttribute("error", "invalid request!!");
                return "forgotePassword";
            }
        } catch (Exception e) {
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "Error_404";
        }
    }

}

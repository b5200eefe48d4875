/*
 * Backs the coupon admin pages. It shows coupons one page at a time, creates a coupon from
 * submitted form values, and changes a coupon's status. It also moves the single "default" flag
 * between coupons. The page-rendering methods return view names or redirects, with failures routed
 * to UserPages/error; manageDefaultCoupon returns plain text outcomes instead.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import marketplace.admin.api.marketplace_Admin.enititys.Coupon;
import marketplace.admin.api.marketplace_Admin.repository.CouponRepository;
import marketplace.admin.api.marketplace_Admin.service.CouponService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

@Service
public class CouponServiceImpl implements CouponService {

    @Autowired
    CouponRepository couponRepository;

    @Override
    public String getCouponDetails(int page, int limit, int msg, Model model) {

        try {
            Pageable pageable = PageRequest.of(page, limit);
            Page<Coupon> coupons = couponRepository.findAll(pageable);
             
             
            model.addAttribute("coupons", coupons);
            model.addAttribute("currentPage", page);
            
            model.addAttribute("alert", msg == 0 ? "success" : "none");
            model.addAttribute("totalPage", coupons.getTotalPages());             
            return "UserPages/couponTable";
            
            
        } catch (Exception e) {
            System.out.println("Error (update user details) : " + e.getMessage());
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @Override
    public String saveCouponDetails(Map<String, Object> map, Model model) {

        try {
            // Form dates arrive as yyyy-MM-dd and are padded with a time, so a coupon starts at
            // 00:01:00 on its first day and ends at 23:59:00 on its last.
            String sDateText = map.get("sDate") + " 00:01:00";
            Date sDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sDateText);

            String eDateText = map.get("eDate") + " 23:59:00";
            Date eDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(eDateText);

            Coupon coupon = new Coupon();
            coupon.setCouponCode("" + map.get("couponCode"));
            // Numeric fields go through Integer.parseInt, so a missing or non-numeric value throws
            // and leads to the error page.
            coupon.setMinimumPurchasetAmt(Integer.parseInt("" + map.get("minimumPurchasetAmt")));
            coupon.setFirstLimitedUser(Integer.parseInt("" + map.get("firstLimitedUser")));            
            coupon.setDiscountAmount(Integer.parseInt("" + map.get("discountAmount")));
            coupon.setDiscountType("" + map.get("discountType"));
            coupon.setDescription("" + map.get("description"));
            // New coupons always start active; changeCouponStatus changes this later.
            coupon.setStatus("active");  
  
            // The end must be strictly after the start. Because of the added times, the same day
            // for both passes (00:01 before 23:59), while an end day earlier than the start day
            // fails.
            if (sDate.compareTo(eDate) < 0) {

                coupon.setStartDate(sDate);
                coupon.setEndDate(eDate);
                coupon.setCondions("" + map.get("condions"));
                couponRepository.save(coupon);
                model.addAttribute("coupon", coupon);
                return "redirect:/marketplace/coupons?page=0&msgCode=0";

            } else {
                // On a bad date range nothing is saved, and the form is shown again filled with
                // the entered values plus an invalidDate alert.
                model.addAttribute("coupon", coupon);
                model.addAttribute("alert", "invalidDate");
                return "UserPages/couponForm";
            }
        } catch (Exception e) {
            System.out.println("Error (save coupon details) : " + e.getMessage());
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @Override
    public String changeCouponStatus(int couponId, int page, String status, Model model) {

        try {
            
            Coupon c = couponRepository.findByCouponId(couponId);
            
            // An unknown coupon id is ignored, and the user is still sent back to the same list
            // page.
            if(c!=null){             
                c.setStatus(status);
                couponRepository.save(c);
            }
            
            return "redirect:/marketplace/coupons?page="+ page;
        } catch (Exception e) {            
            e.printStackTrace();
            model.addAttribute("errCode", 500);
            model.addAttribute("errMsg", e.getMessage());
            return "UserPages/error";
        }
    }

    @Override
    public String manageDefaultCoupon(String operation, String couponCode) {
        try {

            
            Coupon c = couponRepository.findByCouponCode(couponCode);
            
            if (c != null) {
                
                if (operation.equalsIgnoreCase("add")) {

                    // The earlier default is cleared before the new one is flagged, so only one
                    // coupon carries "yes" when at most one did before. Adding the coupon that is
                    // already default clears it and then sets it to "yes" again.
                    Coupon prevCD = couponRepository.findByIsDefault("yes");
                    if (prevCD != null) {
                        
                        prevCD.setIsDefault("no");
                        couponRepository.save(prevCD);
                    }
                    c.setIsDefault("yes");
                    couponRepository.save(c);
                    return "added";
                } else if (operation.equalsIgnoreCase("remove")) {
                    c.setIsDefault("no");
                    couponRepository.save(c);
                    return "removed";
                } else {
                    return "invalid";
                }
            }
            return "Coupon Code " +couponCode +" Is Not Present In Record !!";
        } catch (Exception e) {            
            
            e.printStackTrace();
            return e.getMessage();
        }
    }
}

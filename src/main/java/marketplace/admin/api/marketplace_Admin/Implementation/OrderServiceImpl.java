/*
 * Fills the admin order and return tables and starts refunds. getAllOrderDetails pages order
 * products 20 at a time, newest first, either all or only those with status "pending".
 * getAllrefundOrderDetails pages return records 7 at a time. refundOrder delegates to
 * OrderDetailsService and redirects back to the returns table when the result is "0".
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.enititys.OrderProducts;
import marketplace.admin.api.marketplace_Admin.enititys.ReturnDetails;
import marketplace.admin.api.marketplace_Admin.repository.OrderProductRepository;
import marketplace.admin.api.marketplace_Admin.repository.RefundDetailsRepository;
import marketplace.admin.api.marketplace_Admin.service.OrderDetailsService;
import marketplace.admin.api.marketplace_Admin.service.OrderService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

/*
 * It handles the refund and normal order details
 */
@Service
public class OrderServiceImpl implements OrderService {
	
	@Autowired OrderProductRepository orderProductRepository;
	@Autowired RefundDetailsRepository refundDetailsRepository;
	
	@Autowired OrderDetailsService orderDetailsService;
	
	@Override
	public String getAllOrderDetails(int page, String action,Model model) {
		try {
			
			Pageable pageable=PageRequest.of(page, 20,Sort.by("orderDate").descending());
			Page<OrderProducts> orders=null;
			
			// Only "all" and "pending" are accepted, in any case; any other action leaves orders
			// null and ends in the error view through the catch.
			if(action.equalsIgnoreCase("all")) {
				 orders=orderProductRepository.findAll(pageable);
			}else if(action.equalsIgnoreCase("pending")){
				 orders=orderProductRepository.findByStatus("pending",pageable);
			}
			model.addAttribute("totalPage", orders.getTotalPages());
			model.addAttribute("currentPage",page);
			model.addAttribute("action", action);
			model.addAttribute("orderProducts", orders);
			return "UserPages/orderTable";
		}catch(Exception e) {
			e.printStackTrace();
			// Here errCode is the HttpStatus enum rather than an int as elsewhere.
			model.addAttribute("errCode",HttpStatus.INTERNAL_SERVER_ERROR);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}

	
	/*
	 *It shows all the order details that are placed for refund 
	 */
	@Override
	public String getAllrefundOrderDetails(int page, String action, Model model) {
		try {
			// These rows are unsorted, at 7 per page.
			Pageable pageable=PageRequest.of(page, 7);
			Page<ReturnDetails> pages=null; 
			// Only "all" is handled, so any other action reaches the catch and the error view.
			if(action.equalsIgnoreCase("all")){
				 pages=refundDetailsRepository.findAll(pageable);
			}
			
			model.addAttribute("refunds", pages);
			model.addAttribute("currentPage",page);
			model.addAttribute("totalPage", pages.getTotalPages());
			return "UserPages/returnOrderTable";
		}catch(Exception e) {
			// This path uses code 400 and prints no stack trace.
			model.addAttribute("errCode",400);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}

	/*
	 * Refund the order by the return details id 
	 */
	@Override
	public String refundOrder(int id, Model model, MarketplaceAdmin user) {
		try {
			System.out.println("ID -> "+id);
			String result=orderDetailsService.refundThePlacedOrder(id, user);
			// "0" is the success marker from refundThePlacedOrder; any other result is its error
			// message, shown with errCode "ERR".
			if(result.equalsIgnoreCase("0")) {
				// The redirect goes to the first page of all returns, so the row's new refunded
				// status is shown.
				return "redirect:/marketplace/returnOrderDetails?page=0&action=all";
			}
			
			model.addAttribute("errCode","ERR");
			model.addAttribute("errMsg",result);
			return "UserPages/error";
			
		}catch(Exception e) {
			System.out.println("### ERROR happen in refund");
			e.printStackTrace();
			model.addAttribute("errCode",400);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
		
	}
}

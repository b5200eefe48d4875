/*
 * Refunds a returned order through the Razorpay client, using the key and secret of the calling
 * marketplace admin. It records the gateway's refund response on the ReturnDetails row and marks
 * that row refunded. It returns "0" on success and otherwise the exception message, which
 * OrderServiceImpl.refundOrder checks for.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import com.razorpay.RazorpayClient;
import com.razorpay.Refund;

import java.util.Random;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.enititys.ReturnDetails;
import marketplace.admin.api.marketplace_Admin.repository.RefundDetailsRepository;
import marketplace.admin.api.marketplace_Admin.repository.UserRepository;
import marketplace.admin.api.marketplace_Admin.service.OrderDetailsService;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderDetailsServiceImpl implements OrderDetailsService {

	@Autowired UserRepository userRepository;
	@Autowired RefundDetailsRepository returnDetailsRepository;
	
	/*
	 * It will refund the placed order
	 */
	@Override
	public String refundThePlacedOrder(int returnDetailsId,MarketplaceAdmin mpAdmin) {
		try {
			   String rzKey=mpAdmin.getRz_Key();
			   String rzSecret=mpAdmin.getRz_Secret();
			   System.out.println("rzkey : "+rzKey+" test : ****");
			   
			   // If no row has this id, get() throws NoSuchElementException, and its message
			   // becomes the return value.
			   ReturnDetails rds=returnDetailsRepository.findById(returnDetailsId).get();
			   
			   RazorpayClient razorpay = new RazorpayClient(rzKey,rzSecret);
			   
			   System.out.println("Payment id : "+rds.getPaymentId());
			   String paymentId=rds.getPaymentId();
			   JSONObject refundRequest = new JSONObject();
			   // The stored amount is passed unchanged as the refund amount.
			   refundRequest.put("amount", rds.getAmt());
			   refundRequest.put("speed", "normal");
			   
			   JSONObject notes = new JSONObject();
			   refundRequest.put("notes", notes);
			   // The receipt label uses a random number from 0 to 9999, so labels can repeat.
			   refundRequest.put("receipt", "Receip no "+new Random().nextInt(10000));
			   
			   Refund refund=razorpay.payments.refund(paymentId, refundRequest);
			   
			   // update the refund status
			    rds.setRefundRZstatus(""+refund);
			    rds.setStatus("refunded");
			    // The row is saved only after the gateway call returns, so a failed refund leaves
			    // its status untouched.
			    returnDetailsRepository.save(rds);
		return "0";
		}catch(Exception e) {
			System.out.println("ERROR(refund order service ) : "+e.getMessage());
			e.printStackTrace();
			return e.getMessage();
		}
	}

}

/*
 * Loads and saves marketplace policy texts keyed by policy type, and both methods render the
 * policyTemplate view. getEditPolicyTemplate accepts only the six type keys held in fields and
 * supplies an empty Policys when nothing is stored. savePolicyDetails updates the text of an
 * existing row of the same type, or else inserts the submitted object. It sets status to "updated"
 * or "add_new" so the view can report which happened.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import marketplace.admin.api.marketplace_Admin.enititys.Policys;
import marketplace.admin.api.marketplace_Admin.repository.PolicyRepository;
import marketplace.admin.api.marketplace_Admin.service.PolicyService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

/*
 * Manage the policy data
 */

@Service
public class PolicyServiceImpl implements PolicyService {

	@Autowired
	PolicyRepository policyRepository;

	/**
	 * These six keys are the only types getEditPolicyTemplate accepts; each must equal the
	 * policyType stored in the database.
	 */
	String MPFS = "marketplace_policy_for_sellers";
	String MPFW = "marketplace_privacy_policy_for_website";
	String MSDPFW = "marketplace_shipping_and_delivery_policy_for_website";
	String MCRP = "marketplace_cancellation_and_refund_policy_for_website";
	String MRP = "marketplace_return_policy";
	String MTOS = "marketplace_terms_of_service";

	@Override
	public String getEditPolicyTemplate(String type, Model model) {
		try {

			Policys policy = null;
			// getting the policy from the database

				if (type.equals(MPFS) || type.equals(MPFW) || type.equals(MRP) || type.equals(MSDPFW)
						|| type.equals(MCRP) || type.equals(MTOS)) {
					// Unknown types are rejected before any lookup, and the thrown exception leads
					// to the error view.
					policy = policyRepository.findByPolicyType(type);
				} else {
					throw new Exception("Invalid policy type!!");
				}

				// returning object to model with attribute
				if (policy == null)
					model.addAttribute("policy", new Policys());
				else
					model.addAttribute("policy", policy);

			
			// adding to the model atttribute
			model.addAttribute("policyType", type);
			// "none" tells the view that no save has happened yet.
			model.addAttribute("status", "none");

			return "UserPages/policyTemplate";
		} catch (Exception e) {
			System.out.println("Error (template policy details) : " + e.getMessage());
			e.printStackTrace();
			model.addAttribute("errCode", 500);
			model.addAttribute("errMsg", e.getMessage());
			return "UserPages/error";
		}
	}

	@Override
	public String savePolicyDetails(Policys policy, Model model) {
		try {

			// get the policy from db
			Policys existPolicy = policyRepository.findByPolicyType(policy.getPolicyType());
			// Matching by type keeps one row per policy type; only the policy text is copied onto
			// the existing row.
			if (existPolicy != null) {
				existPolicy.setPolicy(policy.getPolicy());
				policyRepository.save(existPolicy);

				model.addAttribute("status", "updated");
			} else {
				// save the policy
				policyRepository.save(policy);
				model.addAttribute("status", "add_new");
			}

			// Both branches show the submitted object, not the entity that was saved.
			model.addAttribute("policy", policy);
			return "UserPages/policyTemplate";
		} catch (Exception e) {
			System.out.println("Error (save policy details) : " + e.getMessage());
			e.printStackTrace();
			model.addAttribute("errCode", 500);
			model.addAttribute("errMsg", e.getMessage());
			return "UserPages/error";
		}
	}

}

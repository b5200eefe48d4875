/*
 * Declares loading a policy template by its type and saving a Policys entity through the Model.
 */
package marketplace.admin.api.marketplace_Admin.service;

import marketplace.admin.api.marketplace_Admin.enititys.Policys;

import org.springframework.ui.Model;

public interface PolicyService {
	
	public String getEditPolicyTemplate(String policyTemplateType,Model model);
	public String savePolicyDetails(Policys policy, Model model) ;
}

package marketplace.admin.api.marketplace_Admin.service;

import java.util.Map;

/**
 * Calls to the manageEcom backend; each map is sent as the request's JSON body or query.
 */
public interface ApiService {

	/**
	 * Only marketplaceEmail is read from the map. Every top-level field comes back as text.
	 */
	public Map<String, String> getMarketplaceDetails(Map<String, String> map);
	/**
	 * Returns the backend's answer: "0", or "2" when the marketplace's user limit is reached.
	 */
	public String verifyMarketplace(Map<String, String> map);
	/**
	 * Both of these return the backend's body unchanged.
	 */
	public String requestToManageecomToSaveMarketplace(Map<String, String> map);
	public String requestToManageecomToRemoveMarketplace(Map<String, String> map);
}

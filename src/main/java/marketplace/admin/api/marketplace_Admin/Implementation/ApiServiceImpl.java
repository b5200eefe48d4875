/*
 * Sends HTTP requests for marketplace records to two base URLs: policyMaker.url for reading and
 * verifying a marketplace, and manageEcom.api.url for saving and removing one. Each public method
 * builds a request, POST ones through post with the map as a JSON body, and hands it to send. send
 * adds the apikey header, runs the request on a new HttpClient and returns the body text whatever
 * the status code. Failures inside send come back as IllegalStateException.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import marketplace.admin.api.marketplace_Admin.service.ApiService;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Talks to the manageEcom backend with the apikey header; a failed call throws, and the caller
 * shows its error view.
 */
@Service
public class ApiServiceImpl implements ApiService {

	/**
	 * Base URL for the details and verify calls; the manageEcom URL below serves save and remove.
	 */
	@Value("${policyMaker.url}")
	private String baseUrl;

	@Value("${manageEcom.api.url}")
	String manageEcomApiUrl;

	@Value("${apiKey}")
	String apiKey;

	@Override
	public Map<String, String> getMarketplaceDetails(Map<String, String> map) {
		String url = baseUrl + "/getMarketplaceDetails?marketplaceEmail="
				+ URLEncoder.encode(map.get("marketplaceEmail"), StandardCharsets.UTF_8);
		JSONObject json = new JSONObject(send(HttpRequest.newBuilder().GET().uri(URI.create(url))));
		Map<String, String> details = new HashMap<String, String>();
		for (String key : json.keySet()) {
			// Each value becomes its string form: a nested object gives its JSON text, and a JSON
			// null gives "null".
			details.put(key, "" + json.get(key));
		}
		return details;
	}

	@Override
	public String verifyMarketplace(Map<String, String> map) {
		return post(baseUrl + "/verifyMarketplace", map);
	}

	@Override
	public String requestToManageecomToSaveMarketplace(Map<String, String> map) {
		return post(manageEcomApiUrl + "/saveMarketplace", map);
	}

	@Override
	public String requestToManageecomToRemoveMarketplace(Map<String, String> map) {
		return post(manageEcomApiUrl + "/removeMarketplace", map);
	}

	private String post(String url, Map<String, String> map) {
		return send(HttpRequest.newBuilder().uri(URI.create(url)).setHeader("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(new JSONObject(map).toString())));
	}

	private String send(HttpRequest.Builder builder) {
		try {
			HttpRequest request = builder.setHeader("apikey", apiKey).build();
			return HttpClient.newBuilder().build().send(request, HttpResponse.BodyHandlers.ofString()).body();
		} catch (Exception e) {
			throw new IllegalStateException("manageEcom request failed: " + e.getMessage(), e);
		}
	}
}

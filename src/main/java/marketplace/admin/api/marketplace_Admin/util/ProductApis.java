/*
 * Fetches a seller's product count and product pages from manageEcom.api.url. Each GET goes
 * through get, which adds the apikey header and returns the body text whatever the status code.
 */
package marketplace.admin.api.marketplace_Admin.util;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Reads a seller's products from the manageEcom backend.
 */
@Component
public class ProductApis {

	@Value("${manageEcom.api.url}")
	String manageEcomApiUrl;

	@Value("${apiKey}")
	String apiKey;

	public long getProductCountBySellerId(String sellerEmail) throws IOException, InterruptedException {
		return Long.parseLong(get("/getProductCount?sellerId=" + URLEncoder.encode(sellerEmail, StandardCharsets.UTF_8)).trim());
	}

	/**
	 * Returns the JSON array text of one page of the seller's products.
	 */
	public String getProductsBySellerId(String sellerId, int page, int limit) throws IOException, InterruptedException {
		// page and limit are appended as given, with no range check here.
		return get("/getProducts?sellerId=" + URLEncoder.encode(sellerId, StandardCharsets.UTF_8) + "&page=" + page
				+ "&limit=" + limit);
	}

	private String get(String path) throws IOException, InterruptedException {
		HttpRequest request = HttpRequest.newBuilder().GET().uri(URI.create(manageEcomApiUrl + path))
				.setHeader("apikey", apiKey).build();
		// A new HttpClient is built for each call.
		return HttpClient.newBuilder().build().send(request, HttpResponse.BodyHandlers.ofString()).body();
	}
}

// Stand-in for the manageEcom backend (the seller and marketplace registry that policyMaker.url
// and manageEcom.api.url point at), which cannot be had here. A small HTTP server: it loads
// stubs/data.json, keeps its state in memory and computes each answer from it.
// Run: ManageEcomStub <port> <data file>
package manageecom;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageEcomStub {

	private final JSONArray sellers;
	private final int userLimit;
	private final Map<String, JSONObject> marketplaces = new HashMap<>();

	public ManageEcomStub(JSONObject data) {
		sellers = data.getJSONArray("sellers");
		userLimit = data.getInt("userLimit");
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("manageEcom stand-in listening on port " + args[0]);
	}

	public static HttpServer start(int port, Path dataFile) throws IOException {
		ManageEcomStub stub = new ManageEcomStub(new JSONObject(Files.readString(dataFile)));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", stub::handle);
		server.start();
		return server;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		int status = 200;
		String answer;
		switch (ex.getRequestURI().getPath()) {
		case "/getTotalCountOfSeller":
			answer = "" + matching(q).length();
			break;
		case "/getAllSeller":
			answer = new JSONArray().put(page(matching(q), q.get("page"), q.get("numOfrecord"))).put(categories())
					.toString();
			break;
		case "/getSellerById":
			JSONObject seller = seller(q.get("id"));
			status = seller == null ? 404 : 200;
			answer = seller == null ? "{}" : seller.toString();
			break;
		case "/verifyMarketplace":
			answer = verify(new JSONObject(body));
			break;
		case "/getMarketplaceDetails":
			answer = details(q.get("marketplaceEmail")).toString();
			break;
		case "/saveMarketplace":
		case "/removeMarketplace":
			answer = join(new JSONObject(body), ex.getRequestURI().getPath().equals("/saveMarketplace"));
			break;
		case "/getProductCount":
			answer = "" + products(q.get("sellerId")).length();
			break;
		case "/getProducts":
			answer = page(products(q.get("sellerId")), q.get("page"), q.get("limit")).toString();
			break;
		default:
			status = 404;
			answer = "not found";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return map;
	}

	/** The sellers whose field searchKey contains searchValue; all of them when searchKey is empty. */
	private JSONArray matching(Map<String, String> q) {
		String key = q.getOrDefault("searchKey", "");
		String value = q.getOrDefault("searchValue", "").toLowerCase();
		JSONArray found = new JSONArray();
		for (int i = 0; i < sellers.length(); i++) {
			JSONObject s = sellers.getJSONObject(i);
			if (key.isEmpty() || s.optString(key).toLowerCase().contains(value)) {
				found.put(s);
			}
		}
		return found;
	}

	private static JSONArray page(JSONArray all, String page, String size) {
		int limit = Integer.parseInt(size);
		JSONArray slice = new JSONArray();
		for (int i = Integer.parseInt(page) * limit; i < all.length() && slice.length() < limit; i++) {
			slice.put(all.get(i));
		}
		return slice;
	}

	private JSONArray categories() {
		Set<String> names = new LinkedHashSet<>();
		for (int i = 0; i < sellers.length(); i++) {
			JSONArray list = sellers.getJSONObject(i).getJSONArray("categorysList");
			for (int j = 0; j < list.length(); j++) {
				names.add(list.getJSONObject(j).getString("name"));
			}
		}
		JSONArray categories = new JSONArray();
		names.forEach(name -> categories.put(new JSONObject().put("name", name)));
		return categories;
	}

	private JSONObject seller(String email) {
		for (int i = 0; i < sellers.length(); i++) {
			if (sellers.getJSONObject(i).getString("emailAddr").equals(email)) {
				return sellers.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONArray products(String sellerEmail) {
		JSONObject seller = seller(sellerEmail);
		return seller == null ? new JSONArray() : seller.getJSONArray("products");
	}

	private int joinedSellers(String marketplaceEmail) {
		int total = 0;
		for (int i = 0; i < sellers.length(); i++) {
			if (sellers.getJSONObject(i).getJSONArray("marketplaces").toList().contains(marketplaceEmail)) {
				total++;
			}
		}
		return total;
	}

	private String verify(JSONObject request) {
		String email = request.getString("marketplaceEmail");
		JSONObject marketplace = marketplaces.computeIfAbsent(email, e -> new JSONObject().put("userLimit", userLimit));
		for (String key : request.keySet()) {
			marketplace.put(key, request.get(key));
		}
		return joinedSellers(email) >= marketplace.getInt("userLimit") ? "2" : "0";
	}

	private JSONObject details(String email) {
		JSONObject marketplace = marketplaces.get(email);
		if (marketplace == null) {
			return new JSONObject().put("status", "1");
		}
		return new JSONObject(marketplace.toMap()).put("status", "0").put("totalUsers", joinedSellers(email));
	}

	private String join(JSONObject request, boolean add) {
		JSONObject seller = seller(request.getString("sellerEmail"));
		if (seller == null) {
			return "1";
		}
		JSONArray list = seller.getJSONArray("marketplaces");
		String email = request.getString("marketplaceEmail");
		for (int i = list.length() - 1; i >= 0; i--) {
			if (list.getString(i).equals(email)) {
				list.remove(i);
			}
		}
		if (add) {
			list.put(email);
		}
		return "0";
	}
}

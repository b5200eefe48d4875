/*
 * Builds the admin views and actions for sellers by combining a remote seller backend, called at
 * the policyMaker base URL with an apikey header, with the local seller and admin repositories.
 * Listing all sellers maps each remote JSON record to an unsaved Seller, while listing by status
 * pages through stored sellers; both add a per-seller product count from ProductApis. Activation
 * copies a remote seller locally as pending once ApiService approves the marketplace and the
 * active-seller cap allows it. Deactivation deletes the local row and notifies the remote side.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import marketplace.admin.api.marketplace_Admin.enititys.MarketplaceAdmin;
import marketplace.admin.api.marketplace_Admin.enititys.Seller;
import marketplace.admin.api.marketplace_Admin.repository.MarketplaceAdminRepository;
import marketplace.admin.api.marketplace_Admin.repository.SellerRepository;
import marketplace.admin.api.marketplace_Admin.service.ApiService;
import marketplace.admin.api.marketplace_Admin.service.SellerService;
import marketplace.admin.api.marketplace_Admin.util.ProductApis;
import marketplace.admin.api.marketplace_Admin.util.Products;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

@Service
public class SellerServiceImpl implements SellerService {
		
	@Autowired
	SellerRepository sellerRepository;

	@Autowired
	MarketplaceAdminRepository marketplaceAdminRepository;

	@Autowired
	ProductApis productApis;

	@Autowired
	ApiService apiService;

	/**
	 * Base URL of this marketplace's own API, sent to the remote side as marketplaceApiUrl when a
	 * seller is activated.
	 */
	@Value("${marketplace.api.url}")
	String marketplaceApiUrl;

	/**
	 * Stored on each activated seller as its apiEndpoint.
	 */
	@Value("${manageEcom.api.url}")
	String manageEcomApiUrl;

	/**
	 * Sent as the apikey header on every direct HTTP call in this class.
	 */
	@Value("${apiKey}")
	String apiKey;

	/**
	 * Root of every direct HTTP call made here: the seller count, the seller list and the
	 * single-seller lookup.
	 */
	@Value("${policyMaker.url}")
	private String baseUrl;
	
	Logger logger = LoggerFactory.getLogger(SellerServiceImpl.class);
	
	/**
	 * Renders one page of up to 7 sellers from the remote service, with searchKey and searchValue
	 * passed through as filters; the count and the list are two separate requests, and a failure
	 * in either, in parsing, or in a product-count call leads to the error view with code 400.
	 */
	@Override
	public String getAllSellers(int page,String searchKey,String searchValue, Model model) {
		
		int totalRecord = 0;
		
		List<Seller> sellers = new ArrayList<Seller>();
		try {
			// searchValue is URL-encoded as UTF-8, so a space in it is sent as +.
			String countUrl = baseUrl + "/getTotalCountOfSeller?searchKey="+searchKey+"&searchValue="+URLEncoder.encode(searchValue, StandardCharsets.UTF_8);
			
			HttpRequest countRequest = HttpRequest.newBuilder()
					.GET()
					.uri(URI.create(countUrl))
					.setHeader("apikey",apiKey)
					.build();
			
			HttpClient countClient = HttpClient.newBuilder().build();
			// The reply body must be a bare integer, or parseInt throws and the catch block shows
			// the error view.
			HttpResponse<String> countRes = countClient.send(countRequest,HttpResponse.BodyHandlers.ofString());
			
			// here we call manageecom backend to get the total count of sellers
			totalRecord = Integer.parseInt(countRes.body());
			
			// The page number and the fixed page size of 7 go in the query string; the request is
			// a POST with an empty body.
			String url = baseUrl + "/getAllSeller?page="+page+"&numOfrecord=7&searchKey="+searchKey+"&searchValue="+URLEncoder.encode(searchValue, StandardCharsets.UTF_8);
			
			HttpRequest request = HttpRequest.newBuilder()
					.POST(HttpRequest.BodyPublishers.ofString(""))
					.uri(URI.create(url))
					.setHeader("apikey",apiKey)
					.build();
			
			HttpClient client = HttpClient.newBuilder().build();
			HttpResponse<String> res = client.send(request,HttpResponse.BodyHandlers.ofString());
			
			// here we call manageecom backend to get all seller list
			JSONArray main = new JSONArray(res.body());
			
			// The reply is an array whose first element is the seller list and whose second is the
			// categories that go straight to the view; the first element is re-parsed from its
			// string form.
			JSONArray jsonArray = new JSONArray(""+main.get(0));
			if(jsonArray!=null) {
				for (int i=0;i<jsonArray.length();i++ ){
					JSONObject jsnobject = new JSONObject(jsonArray.get(i).toString());
					
					Seller seller = new Seller();
					seller.setFirstName(jsnobject.getString("firstName"));
					seller.setLastName(jsnobject.getString("lastName"));
					seller.setEmailAddr(jsnobject.getString("emailAddr"));
					seller.setPhoneNumber(jsnobject.getString("phoneNumber"));
					// Concatenating with "" turns a JSON null into the text "null" instead of
					// throwing, unlike the getString calls above, which throw when a field is
					// missing or null and so fail the whole page.
					seller.setNameOfCompany(""+jsnobject.get("nameOfCompany"));
					seller.setComponyUrl(""+jsnobject.get("componyUrl"));
					seller.setBussinessAddr(""+jsnobject.get("bussinessAddr"));

					// categorysList holds json objects; join their names with commas
					JSONArray catArray = new JSONArray(""+jsnobject.get("categorysList"));
					String categories="";
					// Each name is followed by a comma, so names A and B give "A,B," and an empty
					// list gives an empty string.
					for(int j=0;j<catArray.length();j++) {
						JSONObject jsnCat = new JSONObject(catArray.get(j).toString());
						categories+=jsnCat.getString("name")+",";
					}

					seller.setCategories(categories);

					// here we count total no of products of this seller by their email
					int total_productCounts = (int) productApis.getProductCountBySellerId(seller.getEmailAddr());
					// The count is cast to int; a full page makes 7 such calls on top of the two
					// list requests.
					seller.setProductTotalCount(total_productCounts);
					
					sellers.add(seller);
				}
				
				model.addAttribute("sellers",sellers);
				model.addAttribute("categories",main.get(1));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode", 400);
			model.addAttribute("errMsg", e.getMessage());
			return "UserPages/error";
		}

		// Without a search key the page count comes from the remote total, e.g. 20 records give 3
		// pages; a search is always shown as a single page 0.
		if (searchKey.length() == 0) {
			// pages of 7: 14 records give 2 pages and 15 give 3.
			model.addAttribute("totalPage", (int) Math.ceil(totalRecord / 7.0));
			model.addAttribute("currentPage",page);
		} else {
			model.addAttribute("totalPage", 1);
			model.addAttribute("currentPage", 0);
		}
		
		// Marks the table as showing every status, whereas getActiveSeller puts the requested
		// status here.
		model.addAttribute("status","all");
		
		return "UserPages/sellerTable";
	}
	
	/**
	 * Pages through locally stored sellers with the given status, newest createdDtTime first, e.g.
	 * page 2 with limit 10 covers rows 20 to 29; a negative page or a limit below 1 makes
	 * PageRequest.of throw, which gives the error view with code 500.
	 */
	@Override
	public String getActiveSeller(Model model,String status,int page,int limit) {
		
		try{
			Pageable pageable = PageRequest.of(page, limit,Sort.by("createdDtTime").descending());
			Page<Seller> sellersPage = sellerRepository.findByStatus(status, pageable);
			// Sized for a full page; each seller from the page gets its product count before being
			// added.
			List<Seller> sellers = new ArrayList<Seller>(limit);
			
			/*
			 * this for each loop is to count total products from a particular seller
			 */
			for(Seller seller : sellersPage) {
				// to count total product of this seller
				int total_productCounts = (int) productApis.getProductCountBySellerId(seller.getEmailAddr());
				seller.setProductTotalCount(total_productCounts);
				sellers.add(seller);
				
			}
			
			model.addAttribute("status",status);
			model.addAttribute("sellers",sellers);
			model.addAttribute("totalPage",sellersPage.getTotalPages());
			model.addAttribute("currentPage",page);
			
			
			return "UserPages/sellerTable";
		}
		catch (Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode", 500);
			model.addAttribute("errMsg", e.getMessage());
			return "UserPages/error";
		}
	}
	
	/**
	 * Treats id as a seller email; a local seller already active gets the "already active" error,
	 * otherwise the remote record is fetched and the seller is saved as pending.
	 */
	@Override
	public String activeTheSeller(String id, Model model,Principal p,MarketplaceAdmin user) {
		try {
			Seller s = sellerRepository.findByEmailAddrAndStatus(id, "active");
			if (s == null) {
				
				String url = baseUrl + "/getSellerById?id=" + URLEncoder.encode(id, StandardCharsets.UTF_8);
				HttpRequest request = HttpRequest.newBuilder()
						.GET()
						.uri(URI.create(url))
						.setHeader("apikey",apiKey)
						.build();
				
				HttpClient client = HttpClient.newBuilder().build();
				HttpResponse<String> res = client.send(request,HttpResponse.BodyHandlers.ofString());
				
				// The remote reply must be a single JSON object; its emailAddr is also the
				// sellerEmail sent in the map below.
				JSONObject jsnobject = new JSONObject(res.body());

				// A local row that exists but is not active keeps its stored details, and only its
				// status, endpoint and marketplace are reset in the else branch.
				Seller seller = sellerRepository.findByEmailAddr(id);
				
				// if entity is null then create a new entity
				if(seller==null) {
					seller = new Seller();

					seller.setFirstName(jsnobject.getString("firstName"));
					seller.setLastName(jsnobject.getString("lastName"));
					seller.setEmailAddr(jsnobject.getString("emailAddr"));
					seller.setPhoneNumber(jsnobject.getString("phoneNumber"));
					// Unlike componyUrl and the fields after it, nameOfCompany must be present and
					// non-null or the request fails.
					seller.setNameOfCompany(jsnobject.getString("nameOfCompany"));
					seller.setComponyUrl(""+jsnobject.get("componyUrl"));
					seller.setBussinessAddr(""+jsnobject.get("bussinessAddr"));
					seller.setPincode(""+jsnobject.get("pincode"));
					seller.setCountry(""+jsnobject.get("country"));
					seller.setStatus("pending");
					// the seller's backend endpoint is the manageEcom api
					seller.setApiEndpoint(manageEcomApiUrl);
					seller.setGstNo(""+jsnobject.get("gstNo"));
					seller.setState(""+jsnobject.get("state"));

					// to set which marketplace this seller belongs to
					seller.setMarketplaceId(user.getEmail());

					String categories="";
					JSONArray catArray = new JSONArray(""+jsnobject.get("categorysList"));

					for(int j=0;j<catArray.length();j++) {
						JSONObject jsnCat = new JSONObject(catArray.get(j).toString());
						categories+=jsnCat.getString("name")+",";
					}
						seller.setCategories(categories);
					}
				else {

					seller.setStatus("pending");
					seller.setApiEndpoint(manageEcomApiUrl);
					seller.setMarketplaceId(user.getEmail());
				}


				/*
				 * details sent to the backend project (manageEcom project) so it can
				 * save this marketplace for the seller
				 */
				Map<String,String> map = new HashMap<String, String>();
				// Reassigns user to the admin found by the principal's name; if none is found, the
				// getters below throw and the request ends in the error view.
				user = marketplaceAdminRepository.findByEmail(p.getName());
				map.put("marketplaceApiUrl",marketplaceApiUrl);
				map.put("sellerEmail",jsnobject.getString("emailAddr"));
				map.put("marketplaceName",user.getCompanyName());
				map.put("marketplaceEmail",user.getEmail());
				map.put("marketplaceContact",user.getContact());
				map.put("firstName",user.getName());

				// first verify the marketplace is eligible to proceed the request or not
				String verifyRes = apiService.verifyMarketplace(map);

				// A reply of "2" means the marketplace user limit is reached; any other reply lets
				// the request continue.
				if(verifyRes.equals("2")) {
					System.err.println("ERROR : marketplace total user limit exceeded...");
					model.addAttribute("errCode","⚠️");
					model.addAttribute("errMsg","Sorry,marketplace total user limit exceeded...");
					return "UserPages/error";
				}

				// check for active seller limit exceeded or not
				if(sellerRepository.countByStatus("active") >= 5) {
					System.err.println("ERROR : marketplace active seller limit exceeded...");
					model.addAttribute("errCode","⚠️");
					model.addAttribute("errMsg","Sorry,marketplace active seller limit exceeded...");
					return "UserPages/error";
				}

				// Both checks run before this remote save and the local save, so a refused request
				// writes nothing on either side.
				apiService.requestToManageecomToSaveMarketplace(map);


				// Runs only after the remote request returns; if that call throws, the catch block
				// runs and nothing is saved locally.
				sellerRepository.save(seller);
				
				return "redirect:/marketplace/getSeller?status=pending&page=0";
			}

			model.addAttribute("errCode", "⚠️");
			model.addAttribute("errMsg", "This seller already active.");

			return "UserPages/error";
		}
		catch (Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode",400);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}

	/**
	 * Deletes the local seller whose email is id, then asks the remote side to drop this
	 * marketplace for that seller; an unknown id skips both and still redirects to the active
	 * list, and errors go to the error view with code 500.
	 */
	@Override
	public String deactivateTheSeller(String id, Principal p, Model model) {

		try {
			
			Seller seller = sellerRepository.findByEmailAddr(id);
			if(seller!=null) {
				// to remove this marketplace from the seller's active marketplace list we send an api call to manageEcom project
				sellerRepository.delete(seller);
				Map<String,String> map = new HashMap<String, String>();
				
				MarketplaceAdmin user = marketplaceAdminRepository.findByEmail(p.getName());
				map.put("marketplaceEmail",user.getEmail());
				map.put("sellerEmail",id);
				
				apiService.requestToManageecomToRemoveMarketplace(map);
			}

			return "redirect:/marketplace/getSeller?status=active&page=0";
		}
		catch (Exception e) {
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}

	/**
	 * Reads one page of the seller's products as JSON from ProductApis and maps it to a list of
	 * Products with Jackson; totalProducts comes from the caller and is used only for paging.
	 */
	@Override
	public String getSellerProducts(String sellerId, int totalProducts,int page,int limit, Model model) {

		try {

			ObjectMapper objectMapper = new ObjectMapper();

			model.addAttribute("sellerProducts",
					objectMapper.readValue(productApis.getProductsBySellerId(sellerId,page,limit),
							new TypeReference<List<Products>>() {
					}));

			// Rounds up, so 25 products with limit 10 give 3 pages.
			model.addAttribute("totalPage",(int)Math.ceil((double)totalProducts/limit));
			model.addAttribute("currentPage",page);
			model.addAttribute("totalProducts",totalProducts);
			model.addAttribute("sellerId",sellerId);

			return "UserPages/sellerProductsTable";
		}
		catch (Exception e) {

			e.printStackTrace();
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}

	/**
	 * Returns a status code instead of a view: "0" after saving the new minimum order value, "1"
	 * when no seller has that email, and "-1" when any step throws.
	 */
	@Override
	public String editSellerMOV(String sellerEmail,int mov) {

		try {
			logger.info("change mov value of "+sellerEmail+" | "+mov);
			Seller seller = sellerRepository.findByEmailAddr(sellerEmail);

			if(seller==null) {
				return "1";
			}
			seller.setMinimumOrderValue(mov);
			sellerRepository.save(seller);

			return "0";
		}
		catch (Exception e) {
			logger.error("ERROR : "+e.getMessage());
			e.printStackTrace();
			return "-1";
		}

	}
}

// Stand-in for the app's PHP web API (the guide_*.php endpoints, notices, policy texts, version,
// photo folders and event link pages on the .example hosts). Test-only: it answers on 127.0.0.1
// from the fixtures in resources/localapi/ and keeps every write in memory.
// localapi.protocol.https.Handler sends the app's https://*.example URLs here.
package localapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class LocalApiServer {

	private static HttpServer server;

	private static JSONArray shops, regions, addressFilter, searchRegions, events, notices;
	private static final List<JSONObject> reviews = new ArrayList<>();
	private static int nextReviewIdx;

	// What the app posted, for tests (read through the system class loader).
	public static final List<Map<String, String>> likes = new ArrayList<>();
	public static final List<Map<String, String>> calls = new ArrayList<>();
	public static final List<Map<String, String>> views = new ArrayList<>();
	public static final Map<Integer, Integer> noticeViews = new HashMap<>();
	public static final List<Map<String, String>> inquiries = new ArrayList<>();
	public static final List<Map<String, String>> eventApplications = new ArrayList<>();

	/** Starts the server on a free port on first use and returns the port. */
	public static synchronized int port() throws IOException {
		if (server == null) {
			reset();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", LocalApiServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "local-api");
				t.setDaemon(true);
				return t;
			}));
			// The dispatcher thread takes its daemon flag from the thread that starts it, so a
			// daemon starter keeps the server from holding the JVM open.
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}
		return server.getAddress().getPort();
	}

	/** Reloads the fixtures and forgets every write. */
	public static synchronized void reset() throws IOException {
		try (InputStream in = LocalApiServer.class.getResourceAsStream("/localapi/data.json")) {
			JSONObject data = new JSONObject(new String(in.readAllBytes(), UTF_8));
			shops = data.getJSONArray("shops");
			regions = data.getJSONArray("regions");
			addressFilter = data.getJSONArray("address_filter");
			searchRegions = data.getJSONArray("search_regions");
			events = data.getJSONArray("events");
			notices = data.getJSONArray("notices");
			reviews.clear();
			nextReviewIdx = 1;
			JSONArray rows = data.getJSONArray("reviews");
			for (int i = 0; i < rows.length(); i++) {
				reviews.add(rows.getJSONObject(i));
				nextReviewIdx = Math.max(nextReviewIdx, rows.getJSONObject(i).getInt("idx") + 1);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		likes.clear();
		calls.clear();
		views.clear();
		noticeViews.clear();
		inquiries.clear();
		eventApplications.clear();
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> p = form(ex.getRequestBody());
		String type = "application/json; charset=UTF-8";
		byte[] body = null;
		try {
			if (path.startsWith("/guide/php/photo/uploads/") || path.startsWith("/app/php/photo/uploads/")) {
				body = resource("photos/" + name);
				type = "image/png";
			} else if (path.startsWith("/link/")) {
				String page = linkPage(path.substring("/link/".length()));
				body = page == null ? null : page.getBytes(UTF_8);
				type = "text/html; charset=UTF-8";
			} else if (path.startsWith("/php/api/") && (name.equals("version_info.php") || name.endsWith("_policy.php"))) {
				body = resource(name.replace(".php", ".txt"));
				type = "text/plain; charset=UTF-8";
			} else if (path.startsWith("/php/api/")) {
				String reply = api(name, p);
				body = reply == null ? null : reply.getBytes(UTF_8);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static synchronized String api(String name, Map<String, String> p) throws JSONException {
		switch (name) {
			case "guide_address_filter.php": return addressFilter.toString();
			case "guide_shops1.php": case "shops1.php": return shops.toString();
			case "guide_events.php": return events.toString();
			case "guide_region_list.php": return regions.toString();
			case "guide_search_region_list.php": case "search_region_list.php": return searchRegions.toString();
			case "notice.php": return notices.toString();
			case "guide_writing_after_use.php": return reviewsOf(shop(p.get("user_idx"))).toString();
			case "guide_writing_after_use_input.php": return result(insertReview(p));
			case "guide_writing_after_use_update.php": return result(updateReview(p));
			case "guide_writing_after_use_delete.php": return result(deleteReview(p));
			case "guide_writing_business_input.php": return result(store(inquiries, p, "user_idx", "title", "name", "address", "phone"));
			case "guide_writing_event_input.php": return result(store(eventApplications, p, "user_idx", "title", "name", "content", "phone"));
			case "guide_like.php": return result(log(likes, p, "Y", "N"));
			case "guide_call.php": return result(log(calls, p, "Y"));
			case "guide_view.php": return result(log(views, p, "Y"));
			case "app_notice_view.php": return result(noticeView(p.get("idx")));
			default: return null;
		}
	}

	private static JSONArray reviewsOf(JSONObject shop) throws JSONException {
		JSONArray list = new JSONArray();
		if (shop != null) {
			for (JSONObject r : reviews) {
				if (r.getInt("user_idx") == shop.getInt("idx")) {
					list.put(r.put("shopName", shop.getString("name")));
				}
			}
		}
		return list;
	}

	private static boolean insertReview(Map<String, String> p) throws JSONException {
		JSONObject shop = shop(p.get("user_idx"));
		int point = point(p.get("point"));
		if (shop == null || point == 0 || !filled(p, "title", "name", "content") || !digits(p.get("kakaoId")) || p.get("phone") == null) {
			return false;
		}
		JSONObject r = new JSONObject();
		r.put("idx", nextReviewIdx++);
		r.put("user_idx", shop.getInt("idx"));
		r.put("title", p.get("title"));
		r.put("content", p.get("content"));
		r.put("name", p.get("name"));
		r.put("point", point);
		r.put("phone", p.get("phone"));
		r.put("kakaoId", p.get("kakaoId"));
		r.put("regdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		r.put("shop_reply", JSONObject.NULL);
		r.put("reply_date", JSONObject.NULL);
		reviews.add(r);
		score(shop, point, 1);
		return true;
	}

	private static boolean updateReview(Map<String, String> p) throws JSONException {
		JSONObject shop = shop(p.get("user_idx"));
		JSONObject r = ownReview(shop, p);
		int point = point(p.get("point"));
		if (r == null || point == 0 || !filled(p, "title", "name", "content") || p.get("phone") == null) {
			return false;
		}
		score(shop, point - r.getInt("point"), 0);
		r.put("title", p.get("title"));
		r.put("content", p.get("content"));
		r.put("name", p.get("name"));
		r.put("point", point);
		r.put("phone", p.get("phone"));
		return true;
	}

	private static boolean deleteReview(Map<String, String> p) throws JSONException {
		JSONObject shop = shop(p.get("user_idx"));
		JSONObject r = ownReview(shop, p);
		if (r == null) {
			return false;
		}
		reviews.remove(r);
		score(shop, -r.getInt("point"), -1);
		return true;
	}

	// The review idx of that shop, when its kakaoId is the one posted.
	private static JSONObject ownReview(JSONObject shop, Map<String, String> p) throws JSONException {
		if (shop == null || !digits(p.get("kakaoId"))) {
			return null;
		}
		for (JSONObject r : reviews) {
			if (r.getString("idx").equals(p.get("idx")) && r.getInt("user_idx") == shop.getInt("idx")) {
				return r.getString("kakaoId").equals(p.get("kakaoId")) ? r : null;
			}
		}
		return null;
	}

	private static void score(JSONObject shop, int point, int people) throws JSONException {
		shop.put("point", shop.getInt("point") + point);
		shop.put("pointPeople", shop.getInt("pointPeople") + people);
	}

	// like, call and view logs: user_idx a shop, ip, type one of the allowed, phone
	private static boolean log(List<Map<String, String>> list, Map<String, String> p, String... types) throws JSONException {
		if (shop(p.get("user_idx")) == null || p.get("ip") == null || p.get("phone") == null || !List.of(types).contains(p.get("type"))) {
			return false;
		}
		list.add(p);
		return true;
	}

	private static boolean store(List<Map<String, String>> list, Map<String, String> p, String... keys) {
		if (!"0".equals(p.get("user_idx")) || !filled(p, "name") || !p.keySet().containsAll(List.of(keys))) {
			return false;
		}
		list.add(p);
		return true;
	}

	private static boolean noticeView(String idx) throws JSONException {
		for (int i = 0; i < notices.length(); i++) {
			int n = notices.getJSONObject(i).getInt("idx");
			if (String.valueOf(n).equals(idx)) {
				noticeViews.merge(n, 1, Integer::sum);
				return true;
			}
		}
		return false;
	}

	private static synchronized String linkPage(String link) throws JSONException {
		for (int i = 0; i < events.length(); i++) {
			if (events.getJSONObject(i).optString("link_url").equals(link) && !link.isEmpty()) {
				return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + link + "</title></head>"
						+ "<body><h1>" + link + "</h1></body></html>";
			}
		}
		return null;
	}

	private static JSONObject shop(String idx) throws JSONException {
		for (int i = 0; i < shops.length(); i++) {
			if (shops.getJSONObject(i).getString("idx").equals(idx)) {
				return shops.getJSONObject(i);
			}
		}
		return null;
	}

	// 1 to 10, or 0 when the text is anything else
	private static int point(String s) {
		return s != null && s.matches("[0-9]{1,2}") && Integer.parseInt(s) >= 1 && Integer.parseInt(s) <= 10 ? Integer.parseInt(s) : 0;
	}

	private static boolean digits(String s) {
		return s != null && s.matches("[0-9]+");
	}

	private static boolean filled(Map<String, String> p, String... keys) {
		for (String k : keys) {
			if (p.get(k) == null || p.get(k).trim().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	private static String result(boolean ok) {
		return "{\"result\":" + (ok ? 1 : 0) + "}";
	}

	private static byte[] resource(String file) throws IOException {
		try (InputStream in = LocalApiServer.class.getResourceAsStream("/localapi/" + file)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		for (String pair : new String(in.readAllBytes(), UTF_8).split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return p;
	}
}

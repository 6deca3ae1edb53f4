/*
 * Robolectric tests that launch the app through AppDriver against the local API fixtures and drive
 * MainActivity by taps, back presses, locations and hand-delivered activity results, then read
 * lists, titles, toasts and preferences from the views. Each test begins with AppDriver.device()
 * to reset the server and grant permissions. Helpers wait until superApp.newMethodOpening clears
 * before acting, because screen changes are ignored while a screen loads, and find shop rows,
 * region rows and titles by view id.
 */
package kr.co.zalmevio.zalmevio_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main screens, each driven from the launch as a user drives them: start, location, home,
 * nearby, region search, shop name search, map, address search, deep link, back and quit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

	/**
	 * The permissions, in this order, that MainActivity is expected to ask for under request code
	 * 111.
	 */
	static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE};

	@Test
	public void startShowsPopupOnceAndClosesEverythingOffline() {
		AppDriver.device();
		// This launch uses up the first-run popup, so the second IntroActivity below goes straight
		// to MainActivity.
		AppDriver.start(); // the first run goes through the popup

		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		AppDriver.idle(2100);
		Intent started = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		shadowOf(main).clearNextStartedActivities();

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the next launch see the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		IntroActivity offline = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// 5100 ms of app time lets the offline intro show its toast and finish.
		AppDriver.idle(5100);
		assertNull(shadowOf(offline).getNextStartedActivity());
		assertEquals("인터넷에 연결되어있지 않습니다. 앱이 종료됩니다.", AppDriver.toast());
		assertTrue(offline.isFinishing());
		// The MainActivity built earlier finishes as well, so going offline closes the screens
		// already open, not only the intro.
		assertTrue(main.isFinishing());
	}

	@Test
	public void startAsksForPermissionsAndStopsWhenOneIsDenied() {
		AppDriver.device();
		// With the three permissions denied, MainActivity asks for them at launch.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
		MainActivity main = launch();
		ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		assertEquals(111, request.requestCode);
		assertEquals(List.of(PERMISSIONS), List.of(request.requestedPermissions));

		// A single denial among the three answers stops the app: the toast shows and the home list
		// is never built.
		int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
		main.onRequestPermissionsResult(111, request.requestedPermissions, answers);
		AppDriver.idle(500);
		assertEquals("앱 권한을 승인하지 않을 경우 앱 사용이 불가능합니다.", AppDriver.toast());
		assertNull(main.findViewById(R.id.nearby_me_premium_shops_list));

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// new int[3] holds zeros, which equal PERMISSION_GRANTED, so this answer grants all three.
		main.onRequestPermissionsResult(111, request.requestedPermissions, new int[3]); // all granted
		AppDriver.fix(AppDriver.GANGNAM_LAT, AppDriver.GANGNAM_LNG);
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) > 0);
	}

	@Test
	public void locationFixIsStoredAndResortsTheScreenShown() {
		AppDriver.device();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// With GPS off, the launch shows the GPS dialog; its positive button opens the location
		// settings, and the home list is still filled without a location.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainActivity main = launch();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GPS 기능을 사용할 수 없습니다.\n주변업체 검색을 하시려면 GPS 기능을 켜주세요.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) >= 10);
		ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

		// The user turns GPS on in the settings and comes back; the fix is in 해운대.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The settings screen gives no result, so the answer is a cancel; GPS is already on when
		// it arrives.
		shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		// This location is the third DeviceGeocoder place, so the title becomes that place's
		// address and its latitude is saved in pref_normal as text.
		AppDriver.fix(35.1631, 129.1636);
		AppDriver.waitUntil(() -> title(main).equals("부산광역시 해운대구 우동") && AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) > 0);
		assertEquals("35.1631", main.getSharedPreferences("pref_normal", Context.MODE_PRIVATE).getString("latitude", null));
		// The first premium card now belongs to the shop nearest the new position.
		assertEquals("해운대 타이어센터", openedShop(main, ((ViewGroup) main.findViewById(R.id.nearby_me_premium_shops_list)).getChildAt(0)));

		// On nearby, "| 내위치 |" asks for a new fix, and the list follows it back to 강남.
		tap(main, R.id.bottom_button2_layout);
		AppDriver.waitUntil(() -> rowNames(main).size() > 0);
		assertEquals("해운대 타이어센터", rowNames(main).get(0));
		tap(main, R.id.shop_detail_location_2); // "| 내위치 |"
		AppDriver.fix(AppDriver.GANGNAM_LAT, AppDriver.GANGNAM_LNG);
		// The new location after the tap re-sorts the nearby rows until the shop nearest the first
		// place leads again.
		AppDriver.waitUntil(() -> rowNames(main).size() > 0 && rowNames(main).get(0).equals("타이어월드 강남점"));
		assertEquals("서울특별시 강남구 역삼동", title(main));
	}

	@Test
	public void homeShowsPremiumCardsAndEventBanners() {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		AppDriver.idle(1000);

		// The nearest premium shop, 타이어월드 강남점: event 1, and its four options only.
		View card = ((ViewGroup) main.findViewById(R.id.nearby_me_premium_shops_list)).getChildAt(0);
		assertEquals(View.VISIBLE, card.findViewById(R.id.home_shop_by_distance_event1).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.home_shop_by_distance_event2).getVisibility());
		for (int option : new int[] {R.id.event_on, R.id.popular_shop, R.id.always_discount, R.id.parking_possible}) {
			assertNotNull(card.findViewById(option));
		}
		// On the home card an option the shop lacks is left out entirely, so findViewById returns
		// null; nearby rows grey it instead.
		assertNull(card.findViewById(R.id.couple_discount));
		card.performClick();
		ShopDetailActivity detail = AppDriver.next(main);
		AppDriver.waitUntil(() -> AppDriver.text(detail, R.id.shop_detail_name).equals("타이어월드 강남점"));

		// The two banners of user 1; the one with a link opens it in the web view screen.
		ViewPager banners = main.findViewById(R.id.nearby_me_event);
		assertEquals(2, banners.getAdapter().getCount());
		// The tap goes to the image inside the first page; the linked banner loads into a web view
		// inside MainActivity itself, which is why the WebView is found in main.
		banners.getChildAt(0).findViewById(R.id.image_view_page).performClick();
		AppDriver.idle(500);
		WebView web = main.findViewById(R.id.webview);
		assertEquals("https://www.guideapp.example/link/spring_tire_event", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void nearbyListsShopsWithin50kmByDistance() {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		tap(main, R.id.bottom_button2_layout);
		AppDriver.waitUntil(() -> rowNames(main).size() > 0);
		AppDriver.idle(500);

		// Rows are ordered by distance from the launch position, nearest first.
		assertEquals(List.of("타이어월드 강남점", "한성타이어 서초본점", "스피드타이어 도산대로점", "굿휠타이어 대치점", "양재 타이어프로", "경안 타이어마트"), rowNames(main));
		assertEquals(6, AppDriver.shopCount(main, R.id.home_premium_shops_list)); // 3 cards and their spacers
		ViewGroup rows = main.findViewById(R.id.home_shops_by_distance_list);
		View first = rows.getChildAt(0);
		assertEquals("서울특별시 강남구 테헤란로 152", text(first, R.id.home_shop_by_distance_address));
		assertEquals("9.0", text(first, R.id.home_shop_by_distance_point));
		assertEquals("15,000원", text(first, R.id.home_shop_by_distance_price));
		// Under one kilometre the distance shows in whole metres; farther ones show kilometres
		// with one decimal, as the 22.5km row below shows.
		assertEquals("812m", text(first, R.id.home_shop_by_distance_distance));
		assertEquals(View.VISIBLE, first.findViewById(R.id.home_shop_by_distance_event1).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.home_shop_by_distance_event3).getVisibility());
		// Unlike the home card, a row keeps the option badges the shop lacks and greys them, so
		// couple_discount exists here but is off.
		assertTrue(optionOn(first, R.id.parking_possible));
		assertFalse(optionOn(first, R.id.couple_discount));
		View last = rows.getChildAt(10);
		assertEquals("22.5km", text(last, R.id.home_shop_by_distance_distance));
		// The fifth row's shop has no price, so its price view is hidden.
		assertEquals(View.GONE, rows.getChildAt(4).findViewById(R.id.home_shop_by_distance_price).getVisibility());

		assertEquals("굿휠타이어 대치점", openedShop(main, rows.getChildAt(6)));
	}

	@Test
	public void regionSearchWalksRegionsDownToTheirShops() throws Exception {
		AppDriver.device();
		// Added before start() so the app loads it with the other regions; it has no subregion
		// data, which the end of the test checks.
		addRegion(Map.of("region_idx", 4, "address", "제주", "pattern", 0));
		MainActivity main = AppDriver.start();
		tap(main, R.id.bottom_button3_layout);
		AppDriver.waitUntil(() -> regionNames(main).size() == 4);
		assertEquals(List.of("제주", "서울", "부산", "광주"), regionNames(main));
		assertEquals("지역검색", title(main));

		pickRegion(main, "서울");
		AppDriver.waitUntil(() -> regionNames(main).size() == 2);
		assertEquals(List.of("강남구, 서초구", "송파구, 강동구"), regionNames(main));
		assertEquals("서울", title(main));
		pickRegion(main, "강남구, 서초구");
		// The result order is not checked here, so the next line compares the names sorted.
		AppDriver.waitUntil(() -> rowNames(main).size() == 5);
		assertEquals("서울 강남구, 서초구", title(main));
		assertEquals(List.of("굿휠타이어 대치점", "스피드타이어 도산대로점", "양재 타이어프로", "타이어월드 강남점", "한성타이어 서초본점"), sorted(rowNames(main)));
		assertEquals(6, AppDriver.shopCount(main, R.id.home_premium_shops_list));

		// Back up to the regions; 광주 / 전체 keeps out 경기도 광주시 (the address filter).
		back(main);
		AppDriver.waitUntil(() -> regionNames(main).size() == 2);
		back(main);
		AppDriver.waitUntil(() -> regionNames(main).size() == 4);
		pickRegion(main, "광주");
		AppDriver.waitUntil(() -> regionNames(main).size() == 1);
		pickRegion(main, "전체");
		AppDriver.waitUntil(() -> rowNames(main).size() > 0);
		AppDriver.idle(300);
		assertEquals(List.of("상무 타이어플러스"), rowNames(main));

		back(main);
		AppDriver.waitUntil(() -> regionNames(main).size() == 1);
		back(main);
		AppDriver.waitUntil(() -> regionNames(main).size() == 4);
		pickRegion(main, "제주");
		AppDriver.waitUntil(() -> regionNames(main).size() == 1);
		// A region without subregion data still lists one row, and the screen shows the no-data
		// text.
		assertEquals("지역분류 데이터가 없습니다.", text(main.getCurrentView(), R.id.no_result_text));
	}

	@Test
	public void shopNameSearchListsTheMatchingShops() {
		AppDriver.device();
		MainActivity main = AppDriver.start();

		// On home the heart view opens the shop name search for a result with request code 3333.
		AutoShopPredictActivity search = openSearch(main, R.id.shop_detail_heart, 3333);
		AutoCompleteTextView field = search.findViewById(R.id.editable_text);
		field.setText("휠");
		// Suggestions arrive asynchronously, so the test waits until the adapter holds all five.
		AppDriver.waitUntil(() -> field.getAdapter().getCount() == 5);
		assertEquals(List.of("휠얼라인먼트", "굿휠타이어", "휠수리", "휠앤타이어", "휠복원"), items(field.getAdapter()));
		// returnFrom replaces the typed text, so the search runs on this term rather than on the
		// suggestion prefix.
		returnFrom(main, search, "타이어교체");
		AppDriver.waitUntil(() -> title(main).equals("타이어교체 검색 결과") && rowNames(main).size() == 5);
		AppDriver.idle(300);
		// The results include shops far from the launch position, so the name search is not
		// limited by distance.
		assertEquals(List.of("타이어월드 강남점", "한성타이어 서초본점", "굿휠타이어 대치점", "해운대 타이어센터", "광안리 타이어"), rowNames(main));

		back(main);
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) > 0);
		returnFrom(main, openSearch(main, R.id.shop_detail_heart, 3333), "없는매장");
		AppDriver.waitUntil(() -> title(main).equals("없는매장 검색 결과"));
		AppDriver.idle(300);
		assertEquals(0, AppDriver.shopCount(main, R.id.like_shop_list_layout));
	}

	@Test
	@Config(shadows = ShopDetailTest.ShadowSlowControlMethod.class)
	public void mapSetsThePositionFromItsCentre() {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		// Tapped before the map has started (its start waits for the UI thread): the position stays.
		AppDriver.waitUntil(() -> !main.superApp.newMethodOpening);
		// Both taps land before the map has started, so picking the position has nothing new to
		// take.
		main.findViewById(R.id.shop_detail_location).performClick();
		main.findViewById(R.id.map_set_my_location).performClick();
		// The saved latitude is still the launch position's, showing the early tap changed
		// nothing.
		assertEquals(String.valueOf(AppDriver.GANGNAM_LAT), main.getSharedPreferences("pref_normal", Context.MODE_PRIVATE).getString("latitude", null));
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) > 0);

		MapView map = openMap(main);

		map.setMapCenterPointAndZoomLevel(MapPoint.mapPointWithGeoCoord(37.4916, 127.0079), 2, true); // the user drags the map
		// Moving the centre makes the title follow the nearest DeviceGeocoder place, here the
		// second one.
		AppDriver.waitUntil(() -> title(main).equals("서울특별시 서초구 서초동"));
		AppDriver.click(main.findViewById(R.id.map_set_my_location));
		// Setting the position saves the map centre's latitude as text and returns to home with
		// the map gone.
		assertEquals("37.4916", main.getSharedPreferences("pref_normal", Context.MODE_PRIVATE).getString("latitude", null));
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) > 0);
		assertNull(main.findViewById(R.id.map_view));
		assertEquals("서울특별시 서초구 서초동", title(main));
		assertEquals("한성타이어 서초본점", openedShop(main, ((ViewGroup) main.findViewById(R.id.nearby_me_premium_shops_list)).getChildAt(0)));
	}

	@Test
	public void addressSearchMovesTheMap() {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		MapView map = openMap(main);

		// On the map screen the title view opens the address search for a result with request code
		// 333.
		AutoAddressPredictActivity search = openSearch(main, R.id.shop_detail_name, 333);
		AutoCompleteTextView field = search.findViewById(R.id.editable_text);
		field.setText("해운대");
		AppDriver.waitUntil(() -> field.getAdapter().getCount() == 1);
		assertEquals("부산광역시 해운대구", field.getAdapter().getItem(0));

		// This text matches no DeviceGeocoder place; the screen answers with a toast asking for a
		// more exact address and stays open.
		field.setText("제주특별자치도");
		AppDriver.click(search.findViewById(R.id.editable_ok));
		assertEquals("주소를 조금 더 정확히 입력해주세요", AppDriver.toast());
		assertFalse(search.isFinishing());

		returnFrom(main, search, "부산광역시 해운대구");
		AppDriver.waitUntil(() -> title(main).equals("부산광역시 해운대구 우동"));
		// The map centre moves to the coordinates of the place that matched, within 1e-6 degrees.
		assertEquals(35.1631, map.getMapCenterPoint().getMapPointGeoCoord().latitude, 1e-6);
	}

	@Test
	public void deepLinkOpensTheShopWithHomeBeneath() {
		AppDriver.device();
		// The link's query carries the layout resource id and the shop idx; MainActivity started
		// with it opens ShopDetailActivity at once.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalmevio://shop?resLayout=" + R.layout.shop_detail + "&shop_idx=106"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
		ShopDetailActivity detail = AppDriver.next(main);
		AppDriver.waitUntil(() -> AppDriver.text(detail, R.id.shop_detail_name).equals("해운대 타이어센터"));

		AppDriver.click(detail.findViewById(R.id.shop_detail_back));
		assertTrue(detail.isFinishing());
		// After the detail screen closes, home is loaded beneath it and its premium list fills.
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) > 0);
	}

	@Test
	public void backFollowsTheScreenStackAndThirdPressQuits() {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		openMap(main);
		// Back from the map returns to home and removes the map view.
		back(main);
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) > 0);
		assertNull(main.findViewById(R.id.map_view));

		tap(main, R.id.bottom_button2_layout);
		AppDriver.waitUntil(() -> rowNames(main).size() > 0);
		// Back from nearby returns to home; from there the first press only warns with a toast and
		// the next one finishes.
		back(main);
		assertNotNull(main.findViewById(R.id.home_shops_by_distance_list));
		back(main);
		assertEquals("한번 더 뒤로가기 버튼을 누르시면 종료됩니다.", AppDriver.toast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	/** Taps a view once the screen has loaded: the app ignores screen changes while one loads. */
	private static void tap(MainActivity main, int id) {
		AppDriver.waitUntil(() -> !main.superApp.newMethodOpening);
		AppDriver.click(main.findViewById(id));
	}

	/** The device's back button, once the screen has loaded. */
	private static void back(MainActivity main) {
		AppDriver.waitUntil(() -> !main.superApp.newMethodOpening);
		main.onBackPressed();
	}

	/** Intro to MainActivity as a device launches the app the first time, without a GPS fix. */
	private static MainActivity launch() {
		// Unlike AppDriver.start, it sends no location and waits only 500 ms, so a test sees the
		// state right after MainActivity opens, such as the permission request or the GPS dialog.
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// 2100 ms covers the intro's wait before it starts the popup for a result.
		AppDriver.idle(2100);
		Intent popupIntent = shadowOf(intro).getNextStartedActivityForResult().intent;
		PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, popupIntent).setup().get();
		AppDriver.click(AppDriver.withText(popup.getWindow().getDecorView(), "확인"));
		// Robolectric does not pass results between activities, so the popup's result is handed to
		// the intro here, which then starts MainActivity.
		shadowOf(intro).receiveResult(popupIntent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		MainActivity main = AppDriver.next(intro);
		AppDriver.idle(500);
		return main;
	}

	private static MapView openMap(MainActivity main) {
		tap(main, R.id.shop_detail_location); // "위치지정"
		// The map opens at the saved launch position, so its title is the first DeviceGeocoder
		// place.
		AppDriver.waitUntil(() -> main.findViewById(R.id.map_view) != null && title(main).equals("서울특별시 강남구 역삼동"));
		return main.findViewById(R.id.map_view);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T openSearch(MainActivity main, int viewId, int requestCode) {
		tap(main, viewId);
		// Peeking leaves the started intent in place so AppDriver.next can take it and build the
		// search activity.
		ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return (T) AppDriver.next(main);
	}

	/** Types the text, taps OK and hands the screen's result back to MainActivity. */
	private static void returnFrom(MainActivity main, Activity search, String text) {
		((TextView) search.findViewById(R.id.editable_text)).setText(text);
		AppDriver.click(search.findViewById(R.id.editable_ok));
		assertTrue(search.isFinishing());
		// As with the popup, the search screen's result has to be delivered to MainActivity by
		// hand.
		shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	private static String title(MainActivity main) {
		TextView title = main.findViewById(R.id.shop_detail_name);
		// Empty when the title view is absent, so waits on a title keep polling instead of
		// throwing.
		return title == null ? "" : title.getText().toString().trim();
	}

	/** The shop a card or row opens: its detail screen's title. */
	private static String openedShop(MainActivity main, View row) {
		row.performClick();
		ShopDetailActivity detail = AppDriver.next(main);
		// The detail screen fills its name asynchronously; waiting for a non-empty name avoids
		// reading it before it loads.
		AppDriver.waitUntil(() -> !AppDriver.text(detail, R.id.shop_detail_name).isEmpty());
		return AppDriver.text(detail, R.id.shop_detail_name);
	}

	/** The names of the shop rows on screen (nearby, region results or search results). */
	private static List<String> rowNames(MainActivity main) {
		// Nearby and region results use one container id and search results another; whichever
		// exists is read, and children without a name view are skipped.
		ViewGroup rows = main.findViewById(R.id.home_shops_by_distance_list);
		if (rows == null) {
			rows = main.findViewById(R.id.like_shop_list_layout);
		}
		List<String> names = new ArrayList<>();
		for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
			TextView name = rows.getChildAt(i).findViewById(R.id.home_shop_by_distance_name);
			if (name != null) {
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	private static List<String> regionNames(MainActivity main) {
		ViewGroup list = main.findViewById(R.id.region_search_region_list);
		List<String> names = new ArrayList<>();
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			TextView name = list.getChildAt(i).findViewById(R.id.region_search_region_list_criteria);
			// A row without the criteria view counts as "", so the list size always equals the
			// child count the waits compare against.
			names.add(name == null ? "" : name.getText().toString());
		}
		return names;
	}

	private static void pickRegion(MainActivity main, String name) {
		AppDriver.click(AppDriver.withText(main.findViewById(R.id.region_search_region_list), name));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** An option badge is on unless the row greys it out. */
	private static boolean optionOn(View row, int id) {
		View option = row.findViewById(id);
		int grey = option.getResources().getColor(R.color.gray_optionlayout);
		// A badge whose background is not a plain colour counts as on; only a ColorDrawable of
		// exactly the grey option colour is off.
		return !(option.getBackground() instanceof ColorDrawable) || ((ColorDrawable) option.getBackground()).getColor() != grey;
	}

	private static List<String> items(ListAdapter adapter) {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add((String) adapter.getItem(i));
		}
		return items;
	}

	private static List<String> sorted(List<String> names) {
		List<String> copy = new ArrayList<>(names);
		// A null comparator sorts by natural String order, and sorting the copy leaves the
		// caller's list unchanged.
		copy.sort(null);
		return copy;
	}

	/** Adds a region to the local server's fixtures (reset by AppDriver.device()). */
	private static void addRegion(Map<String, Object> region) throws Exception {
		// Calling port() first makes the server load its fixtures, so that load cannot overwrite
		// the region added next.
		AppDriver.server().getMethod("port").invoke(null); // its first start loads the fixtures
		java.lang.reflect.Field field = AppDriver.server().getDeclaredField("regions");
		field.setAccessible(true);
		Object regions = field.get(null);
		// The server is loaded outside the test sandbox, so the JSONObject put into its list must
		// come from the server's own class loader.
		Class<?> json = regions.getClass().getClassLoader().loadClass("org.json.JSONObject");
		// put is called by reflection for the same reason; the Map's entries become the new
		// region's fields.
		regions.getClass().getMethod("put", Object.class).invoke(regions, json.getConstructor(Map.class).newInstance(region));
	}
}

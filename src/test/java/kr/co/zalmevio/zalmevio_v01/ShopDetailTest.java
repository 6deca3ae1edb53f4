/*
 * Robolectric tests that drive the app from home to the shop detail screen, opened either by
 * tapping a premium card or through the deep link. Each check is made on screen state, the
 * clipboard, toasts, started intents, preferences and what the local server was sent. Each test
 * gets a fresh device and home activity from setUp. openCard and deepLink both clear the
 * activities started so far, take the next started detail and wait in ready until it has loaded.
 * Server writes are read through AppDriver.posted and polled with waitUntil rather than read at
 * once. frames lets pager scrolls finish before assertTab compares positions and colours.
 */
package kr.co.zalmevio.zalmevio_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.format.Time;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.List;
import java.util.Map;

/**
 * Shop detail, opened from home's premium cards or the deep link: tabs, info, share, location,
 * like, call, view log and the shop's own event.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopDetailTest {

	/**
	 * Name and address the fixture gives shop 101. They are compared with view text, the clipboard
	 * and intent extras.
	 */
	private static final String SHOP101 = "타이어월드 강남점", ADDRESS101 = "서울특별시 강남구 테헤란로 152";

	/**
	 * Home screen started anew for each test. openCard taps its premium list, and the like test
	 * reads its preferences.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		AppDriver.device();
		main = AppDriver.start();
	}

	@Test
	public void tabsAndSwipeChangePageColoursAndBar() {
		ShopDetailActivity detail = openCard(0, SHOP101);
		ViewPager pages = detail.findViewById(R.id.shop_detail_menu_pager);
		// Tab title ids in page order: 0 info, 1 location, 2 reviews. assertTab keeps the same
		// order.
		int[] tabs = {R.id.shop_detail_info_detail, R.id.shop_detail_location_notice, R.id.shop_detail_writing_after_use};

		assertTab(detail, 0);
		// Clicking 2, 1, 0 includes a jump of two pages and ends back on the first tab.
		for (int tab : new int[]{2, 1, 0}) {
			AppDriver.click(detail.findViewById(tabs[tab]));
			assertTab(detail, tab);
		}
		// A swipe to the left: the next page.
		pages.beginFakeDrag();
		// Seventy percent of a page width is past the halfway point, so endFakeDrag settles on
		// page 1 instead of snapping back.
		pages.fakeDragBy(-pages.getWidth() * 0.7f);
		pages.endFakeDrag();
		assertTab(detail, 1);

		// The bar itself dragged one step past the middle block: it wraps back by a block.
		AppDriver.click(detail.findViewById(tabs[0]));
		assertTab(detail, 0);
		ViewPager bar = detail.findViewById(R.id.shop_detail_menu_bar_pager);
		// With tab 0 showing, the bar sits on item 3. The drag below would take it to 4, and the
		// expected 1 is 4 less one block of three.
		assertEquals(3, bar.getCurrentItem());
		bar.beginFakeDrag();
		// The step is taken as a third of the bar pager's width, and 70% of it is dragged.
		bar.fakeDragBy(-bar.getWidth() / 3 * 0.7f);
		bar.endFakeDrag();
		// The wrap-back scroll must run to its end before the current item is read.
		frames(detail);
		assertEquals(1, bar.getCurrentItem());
	}

	@Test
	public void infoTabShowsPhotosScoreOptionsAndCopiesTheAddress() {
		ShopDetailActivity detail = openCard(0, SHOP101);
		int[] photos = {R.id.shop_detail_info_detail_big_image, R.id.shop_detail_info_detail_programs, R.id.shop_detail_info_detail_text_explain_image};
		for (int id : photos) {
			// Photos arrive after the screen opens, so each ImageView is polled until it has a
			// drawable.
			AppDriver.waitUntil(() -> ((ImageView) detail.findViewById(id)).getDrawable() != null);
		}

		// 27 points from 3 people: 9, four full stars and a half.
		assertEquals("9.0점", AppDriver.text(detail, R.id.shop_detail_info_detail_point_text));
		assertEquals("3명", AppDriver.text(detail, R.id.shop_detail_info_detail_point_people_text));
		int[] stars = {R.id.shop_detail_writing_after_use_inflate_star1, R.id.shop_detail_writing_after_use_inflate_star2,
				R.id.shop_detail_writing_after_use_inflate_star3, R.id.shop_detail_writing_after_use_inflate_star4,
				R.id.shop_detail_writing_after_use_inflate_star5};
		int[] expected = {R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star_half};
		for (int i = 0; i < stars.length; i++) {
			// The message names the star, so a failure shows which one differs.
			assertEquals("star " + (i + 1), expected[i], picture(detail, stars[i]));
		}

		// Shop 101 offers parking, 24h discount, event and popular; not sleep, shower, couple, new open.
		assertEquals(R.drawable.icon_parking_red, picture(detail, R.id.shop_detail_info_detail_parking_possible_icon));
		assertEquals(R.drawable.icon_24h_red, picture(detail, R.id.shop_detail_info_detail_always_discount_icon));
		assertEquals(R.drawable.icon_event_red, picture(detail, R.id.shop_detail_info_detail_event_on_icon));
		assertEquals(R.drawable.icon_bookmark_red, picture(detail, R.id.shop_detail_info_detail_popular_shop_icon));
		for (int id : new int[]{R.id.shop_detail_info_detail_sleep_possible_icon, R.id.shop_detail_info_detail_shower_possible_icon,
				R.id.shop_detail_info_detail_couple_discount_icon, R.id.shop_detail_info_detail_new_open_icon}) {
			// Every option the shop lacks shares the one gray icon.
			assertEquals(R.drawable.icon_option_gray, picture(detail, id));
		}

		AppDriver.click(detail.findViewById(R.id.shop_detail_info_detail_address));
		// The tap on the address copies exactly the fixture address, with no name or phone added.
		assertEquals(ADDRESS101, clipboard());
		assertEquals("클립보드에 복사되었습니다.", AppDriver.toast());
	}

	@Test
	public void kakaoShareStartsTheLocationTemplate() {
		ShopDetailActivity detail = openCard(0, SHOP101);
		View share = detail.findViewById(R.id.shop_detail_info_detail_kakao_link);
		// The share listener is set only once the shop data is in, so a click before that would do
		// nothing.
		AppDriver.waitUntil(() -> share.hasOnClickListeners());
		// Forgets earlier starts, so the null check below sees only what the share click started.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		// Without KakaoTalk nothing is shared.
		AppDriver.click(share);
		// No KakaoTalk package is installed yet, so the click starts no activity at all.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Registers the package, so the same click now sends to KakaoTalk.
		AppDriver.install("com.kakao.talk");
		AppDriver.click(share);
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.kakao.talk", sent.getPackage());
		// The title joins the shop name with its phone number in parentheses.
		assertEquals(SHOP101 + " (02-555-0101)", sent.getStringExtra("title"));
		assertEquals(ADDRESS101, sent.getStringExtra("address"));
		assertEquals(SHOP101, sent.getStringExtra("address_title"));
		assertEquals("https://www.shopguide.example/guide/php/photo/uploads/shop101_list.png", sent.getStringExtra("image_url"));
	}

	@Test
	public void locationTabCentresTheMapNavigatesAndCopies() {
		ShopDetailActivity detail = openCard(0, SHOP101);
		AppDriver.click(detail.findViewById(R.id.shop_detail_location_notice));
		View navi = detail.findViewById(R.id.shop_detail_location_notice_navi_link);
		// The location page is built after the tab switch, so this waits for the navi link to get
		// its listener.
		AppDriver.waitUntil(() -> navi != null && navi.hasOnClickListeners());

		MapView map = detail.findViewById(R.id.shop_detail_location_notice_map);
		MapPoint.GeoCoordinate centre = map.getMapCenterPoint().getMapPointGeoCoord();
		// A tolerance of 1e-9 degrees means the centre must match the fixture's six-decimal
		// coordinates.
		assertEquals(37.500049, centre.latitude, 1e-9);
		assertEquals(127.036413, centre.longitude, 1e-9);
		MapPOIItem[] markers = map.getPOIItems();
		// Exactly one marker, the shop's own, is placed.
		assertEquals(1, markers.length);
		assertEquals(SHOP101, markers[0].getItemName());
		assertEquals(37.500049, markers[0].getMapPoint().getMapPointGeoCoord().latitude, 1e-9);

		// Without the navi app: its web page.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		AppDriver.click(navi);
		// The intent is read from the detail's shadow, since the detail starts it.
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// Without the navi package, the click falls back to a VIEW intent on the navi web page.
		assertEquals("https://kakaonavi.kakao.com/launch/index.do", web.getDataString());

		AppDriver.install("com.locnall.KimGiSa");
		// This time the text label is clicked; with the package present, the app itself is
		// launched.
		AppDriver.click(detail.findViewById(R.id.shop_detail_location_notice_navi_link_text));
		Intent go = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.locnall.KimGiSa", go.getPackage());
		Uri uri = go.getData();
		assertEquals(SHOP101, uri.getQueryParameter("name"));
		// x carries the longitude and y the latitude, the same values as the map centre above.
		assertEquals("127.036413", uri.getQueryParameter("x"));
		assertEquals("37.500049", uri.getQueryParameter("y"));
		assertEquals("wgs84", uri.getQueryParameter("coord_type"));

		AppDriver.click(detail.findViewById(R.id.shop_detail_location_notice_copy_address));
		assertEquals(ADDRESS101, clipboard());
		assertEquals("클립보드에 복사되었습니다.", AppDriver.toast());
	}

	@Test
	public void shopWithoutCoordinatesShowsTheMapError() {
		ShopDetailActivity detail = deepLink(108, "광안리 타이어");
		// Shop 108 is opened by deep link. The map error reaches the user only as this toast, so
		// the test waits for it.
		AppDriver.waitUntil(() -> "지도 데이터 처리 중 에러 발생: 업체 위치 데이터가 제대로 전달되지 않았습니다.".equals(AppDriver.toast()));
		MapView map = detail.findViewById(R.id.shop_detail_location_notice_map);
		// No marker is placed when the coordinates fail.
		assertEquals(0, map.getPOIItems().length);
	}

	@Test
	public void heartTogglesTheLikedListAndTellsTheServer() throws Exception {
		// Likes live in pref_normal: like_idx counts them, and like1, like2, and so on hold shop
		// idx values in the order liked.
		SharedPreferences likes = main.getSharedPreferences("pref_normal", Context.MODE_PRIVATE);
		// Like 104, then 101: like1=104, like2=101.
		ShopDetailActivity d104 = openCard(2, "한성타이어 서초본점");
		AppDriver.click(d104.findViewById(R.id.shop_detail_heart));
		assertEquals(R.drawable.icon_heart_full, picture(d104, R.id.shop_detail_heart));
		ShopDetailActivity d101 = openCard(0, SHOP101);
		AppDriver.click(d101.findViewById(R.id.shop_detail_heart));
		// Two likes give like_idx 2.
		assertEquals(2, likes.getInt("like_idx", -1));
		assertEquals(104, likes.getInt("like1", -1));
		assertEquals(101, likes.getInt("like2", -1));

		// 104 again: its heart is full; unliking it moves 101 down to like1.
		ShopDetailActivity again = openCard(2, "한성타이어 서초본점");
		// The full heart on reopening comes from the stored likes. It is set after loading, so the
		// test polls for it.
		AppDriver.waitUntil(() -> picture(again, R.id.shop_detail_heart) == R.drawable.icon_heart_full);
		AppDriver.click(again.findViewById(R.id.shop_detail_heart));
		assertEquals(R.drawable.heart_gray, picture(again, R.id.shop_detail_heart));
		assertEquals(1, likes.getInt("like_idx", -1));
		// After 104 is removed, 101 shifts from like2 to like1, keeping the entries from like1 up
		// to like_idx without gaps.
		assertEquals(101, likes.getInt("like1", -1));

		List<Map<String, String>> posted = AppDriver.posted("likes");
		// Three posts are expected in order: like 104, like 101, unlike 104.
		AppDriver.waitUntil(() -> posted.size() == 3);
		// user_idx carries the shop's idx in these posts, not a user's.
		assertEquals(List.of("104", "101", "104"), List.of(posted.get(0).get("user_idx"), posted.get(1).get("user_idx"), posted.get(2).get("user_idx")));
		assertEquals(List.of("Y", "Y", "N"), List.of(posted.get(0).get("type"), posted.get(1).get("type"), posted.get(2).get("type")));
		// The device's own IPv4 address goes with each, written as it reads.
		InetAddress ip = InetAddress.getByName(posted.get(0).get("ip"));
		// The posted text must parse as a non-loopback IPv4 address held by a network interface of
		// this machine.
		assertTrue(ip instanceof Inet4Address && !ip.isLoopbackAddress());
		assertNotNull(NetworkInterface.getByInetAddress(ip));
	}

	/**
	 * The main thread is slow after a screen's setCustomInit thread has started (its memory trim
	 * takes a while), so that thread's work is done before the screen's constructor goes on.
	 */
	@Implements(ControlMethod.class)
	public static class ShadowSlowControlMethod {
		@Implementation
		protected void memoryRelease() throws InterruptedException {
			// Each memoryRelease call blocks its thread for 300 ms.
			Thread.sleep(300);
		}
	}

	/**
	 * The shadow takes effect only because the controller package is listed as instrumented.
	 */
	@Test
	@Config(shadows = ShadowSlowControlMethod.class, instrumentedPackages = "kr.co.zalmevio.zalmevio_v01.controller")
	public void callAsksThenDialsAndIsRecorded() {
		ShopDetailActivity detail = openCard(0, SHOP101);
		AlertDialog dialog = confirmCall(detail);
		// startsWith allows more text to follow the question in the dialog message.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith(SHOP101 + "에 전화연결을 하시겠습니까?"));
		// Clears earlier starts, so the intent read below is the one from the positive button.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		AppDriver.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

		Intent call = shadowOf(detail).getNextStartedActivity();
		// If no call intent was started, the failure message shows the latest toast, which tells
		// why.
		assertNotNull("no call; toast: " + AppDriver.toast(), call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://02-555-0101", call.getDataString());
		// Exactly one call log reaches the server, tagged with shop 101.
		AppDriver.waitUntil(() -> AppDriver.posted("calls").size() == 1);
		assertEquals("101", AppDriver.posted("calls").get(0).get("user_idx"));
	}

	@Test
	public void callWithoutPermissionOrPhoneShowsWhy() {
		// Shop 105 has no phone, so confirming gives the no-contact toast instead of dialling.
		ShopDetailActivity noPhone = deepLink(105, "양재 타이어프로");
		AppDriver.click(confirmCall(noPhone).getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("매장의 연락처가 없습니다", AppDriver.toast());

		ShopDetailActivity detail = openCard(0, SHOP101);
		// Permission is taken away after the screen has opened, so the refusal happens when
		// dialling.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
		AppDriver.click(confirmCall(detail).getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("전화걸기 권한이 없습니다.", AppDriver.toast());
		// Idling for 500 ms gives a late post time to arrive before the test asserts that there
		// was none.
		AppDriver.idle(500);
		assertTrue(AppDriver.posted("calls").isEmpty());
	}

	@Test
	public void openingTheDetailRecordsAView() {
		openCard(0, SHOP101);
		// Opening the detail alone posts a view record for shop 101.
		AppDriver.waitUntil(() -> !AppDriver.posted("views").isEmpty());
		assertEquals("101", AppDriver.posted("views").get(0).get("user_idx"));
	}

	@Test
	public void shopsOwnEventOpensUntilHiddenForToday() {
		ShopDetailActivity detail = deepLink(103, "굿휠타이어 대치점");
		// Shop 103 has its own event, so its event screen is started on top of the detail.
		ShopEventActivity event = AppDriver.next(detail);

		ImageView photo = event.findViewById(R.id.image_view_page);
		AppDriver.waitUntil(() -> photo.getDrawable() != null);
		// Event 3's photo opens its link in the web view screen.
		AppDriver.click(photo);
		// The web view screen loads the event's link_url on the event host.
		WebViewActivity web = AppDriver.next(event);
		assertEquals("https://www.guideapp.example/link/shop103_tire_event",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		// Closing for today finishes the event screen and stores the day under EV/ followed by the
		// shop idx.
		AppDriver.click(event.findViewById(R.id.shop_event_today_close));
		assertTrue(event.isFinishing());
		Time now = new Time();
		now.setToNow();
		// Time.month counts from 0, so the stored text uses that same count before the slash,
		// followed by the day of the month.
		assertEquals(now.month + "/" + now.monthDay,
				event.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getString("EV/103", null));

		// Opened again today: no event screen.
		ShopDetailActivity again = deepLink(103, "굿휠타이어 대치점");
		// A score text ending in 점 shows the reopened detail has loaded.
		AppDriver.waitUntil(() -> AppDriver.text(again, R.id.shop_detail_info_detail_point_text).endsWith("점"));
		// The idle gives any event screen time to start before the test checks that none did.
		AppDriver.idle(500);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// ---------------------------------------------------------------------------------------

	/** Taps home's premium card at child index `child` and waits for the detail of that shop. */
	private ShopDetailActivity openCard(int child, String name) {
		// The premium card list on home. Each child is a card that opens one shop.
		LinearLayout cards = main.findViewById(R.id.nearby_me_premium_shops_list);
		// Clearing first keeps an activity started earlier from being taken as this card's detail.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		AppDriver.click(cards.getChildAt(child));
		// ready waits for both the shop name and the info page's address view, so later lookups of
		// info views do not find null.
		return ready(AppDriver.next(main), name);
	}

	/** Opens shop idx through the deep link (zalmevio://shop?resLayout=..&shop_idx=..). */
	private ShopDetailActivity deepLink(int idx, String name) {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// A new home activity built from the VIEW intent forwards to the detail, which is then
		// taken as its next started activity.
		MainActivity linked = Robolectric.buildActivity(MainActivity.class, link(idx)).setup().get();
		return ready(AppDriver.next(linked), name);
	}

	private static Intent link(int idx) {
		// resLayout carries the numeric R.layout id of shop_detail.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("zalmevio://shop?resLayout=" + R.layout.shop_detail + "&shop_idx=" + idx));
	}

	private static ShopDetailActivity ready(ShopDetailActivity detail, String name) {
		// The name alone is not enough: the address view belongs to the info page and may appear
		// later.
		AppDriver.waitUntil(() -> name.equals(AppDriver.text(detail, R.id.shop_detail_name))
				&& detail.findViewById(R.id.shop_detail_info_detail_address) != null);
		return detail;
	}

	/** Tab `tab` is showing: its page, its black title, the blue bar under it. */
	private static void assertTab(ShopDetailActivity detail, int tab) {
		// Tab switches animate, so frames are drawn first and colours and positions are read at
		// rest.
		frames(detail);
		ViewPager pages = detail.findViewById(R.id.shop_detail_menu_pager);
		assertEquals(tab, pages.getCurrentItem());
		int[] tabs = {R.id.shop_detail_info_detail, R.id.shop_detail_location_notice, R.id.shop_detail_writing_after_use};
		for (int i = 0; i < tabs.length; i++) {
			TextView title = detail.findViewById(tabs[i]);
			// The selected title is black and the others are gray.
			assertEquals("tab " + i, detail.getColor(i == tab ? R.color.black : R.color.gray), title.getCurrentTextColor());
		}
		// The one blue bar on screen starts where the tab does.
		ViewPager bar = detail.findViewById(R.id.shop_detail_menu_bar_pager);
		// Stays null until a visible blue child is found; a second visible one fails the test.
		Integer blueLeft = null;
		for (int i = 0; i < bar.getChildCount(); i++) {
			View b = bar.getChildAt(i);
			// Subtracting the pager scroll gives the child's left edge as seen on screen.
			int left = b.getLeft() - bar.getScrollX();
			// Only blue children whose left edge is inside the visible width count; off-screen
			// copies are ignored.
			if (((ColorDrawable) b.getBackground()).getColor() == detail.getColor(R.color.blue_mix) && left >= 0 && left < bar.getWidth()) {
				assertNull("two blue bars", blueLeft);
				blueLeft = left;
			}
		}
		assertNotNull(blueLeft);
		// The bar may start up to 2 px away from its tab's left edge.
		assertEquals(detail.findViewById(tabs[tab]).getLeft(), (int) blueLeft, 2);
	}

	/** Draws the screen for a second of frames, as the device does, so scrolls run to their end. */
	private static void frames(ShopDetailActivity detail) {
		View screen = detail.getWindow().getDecorView();
		// One bitmap is reused for every frame drawn.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Twenty frames of 50 ms add up to one second.
		for (int i = 0; i < 20; i++) {
			AppDriver.idle(50);
			screen.draw(new Canvas(bitmap));
		}
	}

	private static AlertDialog confirmCall(ShopDetailActivity detail) {
		AppDriver.click(detail.findViewById(R.id.shop_detail_call_text));
		// The dialog that the call text's click just showed.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static int picture(android.app.Activity activity, int id) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so the asserts
		// compare R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String clipboard() {
		ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the text of the first item of the primary clip.
		return cb.getPrimaryClip().getItemAt(0).getText().toString();
	}
}

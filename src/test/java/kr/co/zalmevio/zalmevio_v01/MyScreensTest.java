/*
 * Drives the app under Robolectric through the My tab and the screens it opens, checking each one
 * against a local server whose static fields the tests read and replace by reflection. Most tests
 * begin with my(), which starts the app and waits for the My screen. They then tap rows by view id
 * and wait on header text or list sizes, because screens fill in asynchronously. The two form
 * tests share fill and submit, which type four fields and check the toast that answers the submit
 * button. A replaced server field only shows on the next load, so each notice swap is followed by
 * going back and reopening the list.
 */
package kr.co.zalmevio.zalmevio_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "My" screens (bottom button 4): liked shops, notices, version, policies, business inquiry,
 * event application, and the web view a home event banner opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {

	@Test
	public void likedShopsListsTheShopsLikedOnTheirDetailInLikedOrder() {
		// The liked-shops list is checked empty first, so the two rows found later can only come
		// from the likes made in this test.
		MainActivity main = my();
		tap(main, R.id.setting_like_list);
		AppDriver.waitUntil(() -> "좋아요 매장 목록".equals(AppDriver.text(main, R.id.shop_detail_name)));
		AppDriver.idle(300);
		assertEquals(0, AppDriver.shopCount(main, R.id.like_shop_list_layout));

		tap(main, R.id.shop_detail_back);
		tap(main, R.id.bottom_button1_layout);
		// Home must have loaded its premium cards before like() indexes into them.
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.nearby_me_premium_shops_list) > 0);
		// Premium cards, nearest first: 101, 104, 102, ... Like 102 (third card), then 101 (first).
		like(main, 4, "스피드타이어 도산대로점");
		like(main, 0, "타이어월드 강남점");

		tap(main, R.id.bottom_button4_layout);
		tap(main, R.id.setting_like_list);
		// Three children means two shop rows with one view between them, which is why the loop
		// below reads only even indexes.
		AppDriver.waitUntil(() -> AppDriver.shopCount(main, R.id.like_shop_list_layout) >= 3);
		AppDriver.idle(300);
		assertEquals("좋아요 매장 목록", AppDriver.text(main, R.id.shop_detail_name));
		LinearLayout rows = main.findViewById(R.id.like_shop_list_layout);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i += 2) {
			names.add(((TextView) rows.getChildAt(i).findViewById(R.id.home_shop_by_distance_name)).getText().toString());
		}
		// The order follows the order of liking, not the home order: 도산대로점 was liked first
		// although 강남점 comes before it on home.
		assertEquals(List.of("스피드타이어 도산대로점", "타이어월드 강남점"), names);

		// Child 2 is the second shop row, 강남점, so the detail it opens must show that name.
		AppDriver.click(rows.getChildAt(2));
		ShopDetailActivity detail = AppDriver.next(main);
		AppDriver.waitUntil(() -> "타이어월드 강남점".equals(AppDriver.text(detail, R.id.shop_detail_name).trim()));
	}

	@Test
	public void noticesListFromServerAndFirstOpeningRecordsAView() throws Exception {
		MainActivity main = my();
		tap(main, R.id.setting_notice);
		// The rows come from the server response, so the test waits for all three before reading
		// them.
		AppDriver.waitUntil(() -> {
			RecyclerView list = main.findViewById(R.id.recyclerView);
			return list != null && list.getChildCount() == 3;
		});
		assertEquals("공지사항", AppDriver.text(main, R.id.shop_detail_name));
		RecyclerView list = main.findViewById(R.id.recyclerView);
		View first = list.getChildAt(0);
		assertEquals("[공지] 설 연휴 고객센터 운영 안내", ((TextView) first.findViewById(R.id.board_title)).getText().toString());
		assertEquals("2024-02-05", ((TextView) first.findViewById(R.id.board_date)).getText().toString());
		assertEquals("개인정보처리방침 개정 안내", ((TextView) list.getChildAt(1).findViewById(R.id.board_title)).getText().toString());
		assertEquals("2023-12-01", ((TextView) list.getChildAt(2).findViewById(R.id.board_date)).getText().toString());

		// Open, close, open again: the content shows, and only the first opening is recorded.
		View title = first.findViewById(R.id.board_title);
		// Each tap on the title toggles the row: one content child while open, none while closed.
		AppDriver.click(title);
		LinearLayout content = (LinearLayout) first.findViewById(R.id.board_content);
		assertEquals(1, content.getChildCount());
		assertTrue(((TextView) content.getChildAt(0).findViewById(R.id.board_content)).getText().toString().startsWith("설 연휴(2월 9일 ~ 2월 12일) 동안"));
		AppDriver.click(title);
		assertEquals(0, content.getChildCount());
		AppDriver.click(title);
		assertEquals(1, content.getChildCount());
		// noticeViews is read as a static field of the server class; the expected map has a single
		// key with count 1.
		assertEquals(Map.of(3, 1), AppDriver.server().getField("noticeViews").get(null));

		// Thirty notices: the opened first row, scrolled away and reused, comes back closed.
		java.lang.reflect.Field notices = AppDriver.server().getDeclaredField("notices");
		// notices is static, so setting it with a null target changes what every later list
		// request returns.
		notices.setAccessible(true);
		StringBuilder many = new StringBuilder("[");
		for (int i = 1; i <= 30; i++) {
			many.append(i > 1 ? "," : "").append("{\"idx\":").append(i).append(",\"title\":\"공지 ").append(i)
					.append("\",\"content\":\"내용 ").append(i).append("\",\"regdate\":\"2024-01-01 00:00:00\"}");
		}
		// The new value is built through the field's own type's String constructor from the
		// thirty-entry JSON array, so it matches whatever type the server declares.
		notices.set(null, notices.getType().getConstructor(String.class).newInstance(many.append("]").toString()));
		// Going back and reopening makes the screen ask the server again and pick up the new
		// notices.
		tap(main, R.id.shop_detail_back);
		tap(main, R.id.setting_notice);
		AppDriver.waitUntil(() -> {
			RecyclerView rows = main.findViewById(R.id.recyclerView);
			return rows != null && rows.getChildCount() > 3;
		});
		RecyclerView rows = main.findViewById(R.id.recyclerView);
		AppDriver.click(rows.getChildAt(0).findViewById(R.id.board_title));
		// Forty steps of 60 pixels scroll 2400 pixels, enough to push row 0 off screen and reuse
		// its view for later positions; at each step, every row other than position 0 must have no
		// content and an empty open marker.
		for (int step = 0; step < 40; step++) {
			rows.scrollBy(0, 60);
			AppDriver.idle(50);
			for (int i = 0; i < rows.getChildCount(); i++) {
				View row = rows.getChildAt(i);
				if (rows.getChildAdapterPosition(row) != 0) {
					assertEquals(0, ((LinearLayout) row.findViewById(R.id.board_content)).getChildCount());
					assertEquals("", ((TextView) row.findViewById(R.id.board_open_check)).getText().toString());
				}
			}
		}

		// A server with no notices: the screen says so.
		notices.set(null, notices.getType().getConstructor().newInstance());
		tap(main, R.id.shop_detail_back);
		tap(main, R.id.setting_notice);
		AppDriver.waitUntil(() -> main.findViewById(R.id.no_result_text) != null);
		assertEquals("데이터가 없습니다.", AppDriver.text(main, R.id.no_result_text));
	}

	@Test
	public void versionShowsLatestFromServerAndCurrent() {
		MainActivity main = my();
		// The newest version is waited for because it arrives from the server; the current version
		// shown is 3.36.
		AppDriver.waitUntil(() -> "3.40".equals(AppDriver.text(main, R.id.setting_version_info_detail_newest_version_text)));
		assertEquals("3.36", AppDriver.text(main, R.id.setting_version_info_detail_current_version_text));
	}

	@Test
	public void eachPolicyRowShowsItsTextTitledWithItsName() throws Exception {
		MainActivity main = my();
		// rows, files and titles are parallel arrays: entry i of each belongs to the same policy.
		int[] rows = {R.id.setting_service_policy, R.id.setting_privacy_policy, R.id.location_information_policy};
		String[] files = {"service_policy.txt", "privacy_policy.txt", "location_policy.txt"};
		String[] titles = {"서비스 이용약관", "개인정보 처리방침", "위치정보 이용약관"};
		for (int i = 0; i < rows.length; i++) {
			tap(main, rows[i]);
			// The expected text is the fixture file the server serves, so screen and server are
			// compared against the same source.
			String text = fixture(files[i]);
			AppDriver.waitUntil(() -> main.findViewById(R.id.policy_text) != null && text.equals(AppDriver.text(main, R.id.policy_text)));
			assertEquals(titles[i], AppDriver.text(main, R.id.shop_detail_name));
			assertEquals(titles[i], AppDriver.text(main, R.id.policy_subtitle));
			// Going back must land on the My screen before the next row is tapped.
			tap(main, R.id.shop_detail_back);
			assertNotNull(main.findViewById(R.id.setting_like_list));
		}
	}

	@Test
	public void businessInquiryChecksItsFormThenIsStoredAndGoesBack() {
		MainActivity main = my();
		tap(main, R.id.send_business);
		AppDriver.waitUntil(() -> "제휴 문의".equals(AppDriver.text(main, R.id.shop_detail_name)));
		// The inquiry form uses the same field ids as the event form, which lets fill and submit
		// serve both.
		ViewGroup form = main.findViewById(R.id.business_layout);
		// The keyboard opens with the form and stays open as the fields are tapped.
		InputMethodManager keyboard = main.getSystemService(InputMethodManager.class);
		// Visibility is checked before each field tap and once after the loop, so the keyboard is
		// open from the moment the form shows.
		for (int field : new int[] {R.id.write_event_phone, R.id.write_event_content}) {
			assertTrue(shadowOf(keyboard).isSoftInputVisible());
			AppDriver.click(form.findViewById(field));
		}
		assertTrue(shadowOf(keyboard).isSoftInputVisible());

		// A one-character name is refused first; then, with a valid name, "역삼동 1" (five
		// characters) in the content field, which holds the address, is refused while "역삼동 12"
		// (six) passes below.
		fill(form, "홍", "01012345678", "타이어샵", "역삼동 12");
		submit(form, "이름을 입력해 주세요");
		fill(form, "홍길", "01012345678", "타이어샵", "역삼동 1");
		submit(form, "주소을 입력해 주세요");
		// Neither refused submit reached the server.
		assertTrue(AppDriver.posted("inquiries").isEmpty());

		fill(form, "홍길", "01012345678", "타이어샵", "역삼동 12");
		submit(form, "제휴 문의가 정상적으로 등록되었습니다");
		// The content field is posted under the key address, and user_idx is "0".
		assertEquals(List.of(Map.of("user_idx", "0", "title", "타이어샵", "name", "홍길", "address", "역삼동 12", "phone", "01012345678")),
				AppDriver.posted("inquiries"));
		// After a stored inquiry the app returns to the My screen.
		AppDriver.waitUntil(() -> main.findViewById(R.id.setting_like_list) != null);
	}

	@Test
	public void eventApplicationNeedsTwoCharactersInEachFieldThenIsStoredAndGoesBack() {
		MainActivity main = my();
		tap(main, R.id.send_opinion);
		AppDriver.waitUntil(() -> "이벤트 신청".equals(AppDriver.text(main, R.id.shop_detail_name)));
		ViewGroup form = main.findViewById(R.id.opinion_layout);

		// In each refused case only one field is below two characters, so each toast names the
		// field that failed.
		fill(form, "홍", "01012345678", "봄 이벤트", "응모합니다");
		submit(form, "이름을 입력해 주세요");
		fill(form, "홍길", "0", "봄 이벤트", "응모합니다");
		submit(form, "연락처를 입력해 주세요");
		fill(form, "홍길", "01012345678", "봄", "응모합니다");
		submit(form, "제목을 입력해 주세요");
		fill(form, "홍길", "01012345678", "봄 이벤트", "응");
		submit(form, "내용을 입력해 주세요");
		assertTrue(AppDriver.posted("eventApplications").isEmpty());

		// Exactly two characters in every field is accepted, including the phone "01".
		fill(form, "홍길", "01", "봄이", "응모");
		submit(form, "이벤트 신청이 정상적으로 등록되었습니다");
		assertEquals(List.of(Map.of("user_idx", "0", "title", "봄이", "name", "홍길", "content", "응모", "phone", "01")),
				AppDriver.posted("eventApplications"));
		AppDriver.waitUntil(() -> main.findViewById(R.id.setting_like_list) != null);
	}

	@Test
	public void eventBannerWithLinkOpensWebView() {
		// The app is started directly rather than through my(), since the banner sits on home.
		AppDriver.device();
		MainActivity main = AppDriver.start();
		ViewPager pager = main.findViewById(R.id.nearby_me_event);
		// The pager is ready once its adapter is set and both pages exist.
		AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
		// Page 1 is event idx 2, whose link is null: tapping it keeps home.
		AppDriver.click(pager.getChildAt(1).findViewById(R.id.image_view_page));
		// The top of main's resource stack is still the home layout, so no screen was pushed.
		assertEquals(R.layout.home, (int) main.getResStack().peek());

		AppDriver.click(pager.getChildAt(0).findViewById(R.id.image_view_page));
		AppDriver.waitUntil(() -> main.findViewById(R.id.webview) != null
				&& shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl() != null);
		// The web view loads the banner's link, and the header title is left empty.
		assertEquals("https://www.guideapp.example/link/spring_tire_event", shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("", AppDriver.text(main, R.id.shop_detail_name));
	}

	/** Starts the app and taps bottom button 4, "My". */
	private static MainActivity my() {
		// device() is called before start(), as in every test here.
		AppDriver.device();
		MainActivity main = AppDriver.start();
		tap(main, R.id.bottom_button4_layout);
		AppDriver.waitUntil(() -> main.findViewById(R.id.setting_like_list) != null);
		return main;
	}

	private static void tap(MainActivity main, int id) {
		// The id is looked up in main's current views, so it must belong to the screen now shown.
		AppDriver.click(main.findViewById(id));
	}

	/** Taps the premium card at index card on home, then the heart on the detail it opens. */
	private static void like(MainActivity main, int card, String name) {
		// Card indexes count every child of the premium list, which makes index 4 the third card.
		AppDriver.click(((LinearLayout) main.findViewById(R.id.nearby_me_premium_shops_list)).getChildAt(card));
		ShopDetailActivity detail = AppDriver.next(main);
		// The heart is tapped only after the detail shows the expected name and
		// main.superApp.newMethodOpening is false.
		AppDriver.waitUntil(() -> name.equals(AppDriver.text(detail, R.id.shop_detail_name).trim()) && !main.superApp.newMethodOpening);
		AppDriver.click(detail.findViewById(R.id.shop_detail_heart));
	}

	private static void fill(ViewGroup form, String name, String phone, String title, String content) {
		((EditText) form.findViewById(R.id.write_event_name)).setText(name);
		((EditText) form.findViewById(R.id.write_event_phone)).setText(phone);
		((EditText) form.findViewById(R.id.write_event_title)).setText(title);
		((EditText) form.findViewById(R.id.write_event_content)).setText(content);
	}

	private static void submit(ViewGroup form, String toast) {
		AppDriver.click(form.findViewById(R.id.write_event_submit));
		// Each submit is checked against the newest toast, which carries the form's verdict.
		assertEquals(toast, AppDriver.toast());
	}

	private static String fixture(String file) throws Exception {
		// The file is read from the server class's resources under /localapi/ and trimmed before
		// being compared with the screen text.
		try (InputStream in = AppDriver.server().getResourceAsStream("/localapi/" + file)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
	}
}

/*
 * Exercises a shop's reviews tab against the local server. openShop taps home premium cards until
 * main's current shop has the wanted name, then waits for the tab's list, and row finds a listed
 * review by its title. Writing and editing go through WriteActivity, reached after signIn taps the
 * Kakao button in the dialog the write button shows while signed out. Results are checked twice:
 * serverReview asks the server's list endpoint directly, and a freshly opened detail shows the
 * stored state. One test reorders the server's static reviews list by reflection before reopening
 * a shop.
 */
package kr.co.zalmevio.zalmevio_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The reviews tab of a shop's detail (이용후기): the list from the server, Kakao sign-in, and
 * writing, editing and deleting one's own review, each read back from the server on a reloaded tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

	/**
	 * The list endpoint that serverReview queries, sending the shop idx under the key user_idx.
	 */
	private static final String LIST_URL = "https://www.shopguide.example/php/api/guide_writing_after_use.php";

	@Test
	public void listShowsReviewsWithReplyAndNoResultRow() {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		ShopDetailActivity detail = openShop(main, "타이어월드 강남점");

		View row = row(detail, "친절하고 빨라요");
		// The row of a 10-point review shows writer, date, points and the shop's reply, headed
		// with the shop name.
		assertEquals("김민수", rowText(row, R.id.shop_detail_writing_after_use_inflate_writer));
		assertEquals("2024-03-02", rowText(row, R.id.shop_detail_writing_after_use_inflate_date));
		assertEquals("10점", rowText(row, R.id.shop_detail_writing_after_use_inflate_point));
		assertEquals("[타이어월드 강남점] 관리자", rowText(row, R.id.shop_detail_writing_after_use_inflate_shop_shop_name));
		assertEquals("방문해 주셔서 감사합니다. 다음에도 꼼꼼히 봐드리겠습니다.", rowText(row, R.id.shop_detail_writing_after_use_inflate_shop_reply));
		// Ten points give five full stars.
		assertEquals(Arrays.asList(R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star), stars(row));
		View edit = row.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_edite_layout);
		View reply = row.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_reply_layout);
		// Until the text is tapped, the edit controls are gone and the reply area has zero height;
		// the tap shows both.
		assertEquals(View.GONE, edit.getVisibility());
		assertEquals(0, reply.getLayoutParams().height);
		AppDriver.click(row.findViewById(R.id.shop_detail_writing_after_use_inflate_text));
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, reply.getLayoutParams().height);

		View eight = row(detail, "가격이 합리적이에요");
		assertEquals("8점", rowText(eight, R.id.shop_detail_writing_after_use_inflate_point));
		// Eight points give four full stars and one blank, so one star stands for two points.
		assertEquals(Arrays.asList(R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star_blank), stars(eight));
		assertNotNull(row(detail, "재방문 의사 있어요"));

		// A shop without reviews gets a single child, the no-result text, which also ends
		// openShop's wait for a non-empty list.
		ShopDetailActivity noReviews = openShop(main, "한성타이어 서초본점");
		LinearLayout list = noReviews.findViewById(R.id.shop_detail_writing_after_use_list_layout);
		assertEquals(1, list.getChildCount());
		assertEquals(R.id.no_result_text, list.getChildAt(0).getId());
	}

	@Test
	public void writingWhileSignedOutSignsInThroughKakaoDialog() {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		ShopDetailActivity detail = openShop(main, "타이어월드 강남점");

		AppDriver.click(detail.findViewById(R.id.shop_detail_writing_after_use_write));
		// While signed out, the write button opens a dialog instead of the form, and no user
		// profile exists yet.
		assertFalse(startedWrite(detail));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNull(SuperApplication.getGlobalApplicationContext().getUserProfile());

		AppDriver.click(dialog.findViewById(R.id.kakao_layout_kakao_login));
		// The Kakao button closes the dialog, toasts success and sets the global user profile.
		assertFalse(dialog.isShowing());
		assertEquals("로그인 성공", AppDriver.toast());
		assertNotNull(SuperApplication.getGlobalApplicationContext().getUserProfile());
	}

	@Test
	public void writePostsReviewAndReopenedShopShowsIt() throws Exception {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		ShopDetailActivity detail = openShop(main, "타이어월드 강남점");
		signIn(detail);

		WriteActivity write = writeReview(detail, "홍길동", "휠 밸런스 좋아요", "교체 후 떨림이 없어졌어요.");
		assertEquals("이용후기가 정상적으로 등록되었습니다", AppDriver.toast());
		// A successful post toasts and finishes the form.
		assertTrue(write.isFinishing());

		// Shop idx 101 is the shop listed as 타이어월드 강남점 in these tests.
		JSONObject posted = serverReview(main, "101", "휠 밸런스 좋아요");
		assertEquals("홍길동", posted.getString("name"));
		assertEquals("교체 후 떨림이 없어졌어요.", posted.getString("content"));
		assertEquals("8", posted.getString("point"));
		// The stored phone has its middle digits masked, and the review is tied to kakaoId 1, the
		// signed-in account.
		assertEquals("010****5678", posted.getString("phone"));
		assertEquals("1", posted.getString("kakaoId"));

		// A reopened detail reloads the list, so the new review shows with its writer and points.
		View row = row(openShop(main, "타이어월드 강남점"), "휠 밸런스 좋아요");
		assertEquals("홍길동", rowText(row, R.id.shop_detail_writing_after_use_inflate_writer));
		assertEquals("8점", rowText(row, R.id.shop_detail_writing_after_use_inflate_point));

		// With one's own review listed first, not last, the write button does nothing and takes no space.
		java.lang.reflect.Field field = AppDriver.server().getDeclaredField("reviews");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		java.util.List<Object> reviews = (java.util.List<Object>) field.get(null);
		// Removing the last element and inserting it at index 0 moves the review just written from
		// the end of the list to the front.
		reviews.add(0, reviews.remove(reviews.size() - 1));
		ShopDetailActivity again = openShop(main, "타이어월드 강남점");
		View button = again.findViewById(R.id.shop_detail_writing_after_use_write);
		AppDriver.click(button);
		assertFalse(startedWrite(again));
		// The idle lets layout run so that the button's measured height is final.
		AppDriver.idle(100);
		assertEquals(0, button.getHeight());
	}

	@Test
	public void editUpdatesOwnReviewAndRefusesOthers() throws Exception {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		ShopDetailActivity detail = openShop(main, "타이어월드 강남점");
		signIn(detail);
		writeReview(detail, "홍길동", "휠 밸런스 좋아요", "교체 후 떨림이 없어졌어요.");

		// A fresh detail is opened so that its list includes the review just written.
		detail = openShop(main, "타이어월드 강남점");
		View own = row(detail, "휠 밸런스 좋아요");
		AppDriver.click(own.findViewById(R.id.shop_detail_writing_after_use_inflate_text));
		AppDriver.click(own.findViewById(R.id.shop_detail_writing_after_use_inflate_edit_button));
		WriteActivity form = AppDriver.next(detail);
		// The form opened for editing is filled with the stored name, title, content and points.
		assertEquals("홍길동", AppDriver.text(form, R.id.write_name));
		assertEquals("휠 밸런스 좋아요", AppDriver.text(form, R.id.write_title));
		assertEquals("교체 후 떨림이 없어졌어요.", AppDriver.text(form, R.id.write_content));
		assertEquals("8점", AppDriver.text(form, R.id.write_point));
		((EditText) form.findViewById(R.id.write_title)).setText("다시 가도 좋아요");
		pickPoint(form, "6점");
		AppDriver.click(form.findViewById(R.id.write_submit));
		assertEquals("이용후기가 정상적으로 수정되었습니다", AppDriver.toast());
		assertTrue(form.isFinishing());
		// The server now holds the new title with 6 points.
		assertEquals("6", serverReview(main, "101", "다시 가도 좋아요").getString("point"));

		detail = openShop(main, "타이어월드 강남점");
		// The old title no longer lists after the edit, so the edit did not add a second review.
		assertNull(row(detail, "휠 밸런스 좋아요"));
		assertEquals("6점", rowText(row(detail, "다시 가도 좋아요"), R.id.shop_detail_writing_after_use_inflate_point));

		View other = row(detail, "가격이 합리적이에요");
		AppDriver.click(other.findViewById(R.id.shop_detail_writing_after_use_inflate_text));
		AppDriver.click(other.findViewById(R.id.shop_detail_writing_after_use_inflate_edit_button));
		// Another writer's review is refused with a toast, no form starts, and the server keeps
		// the review.
		assertEquals("본인이 작성한 글만 수정 가능합니다", AppDriver.toast());
		assertFalse(startedWrite(detail));
		assertNotNull(serverReview(main, "101", "가격이 합리적이에요"));
	}

	@Test
	public void deleteRemovesOwnReviewAndRefusesOthers() throws Exception {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		ShopDetailActivity detail = openShop(main, "타이어월드 강남점");
		signIn(detail);
		writeReview(detail, "홍길동", "휠 밸런스 좋아요", "교체 후 떨림이 없어졌어요.");

		ShopDetailActivity reopened = openShop(main, "타이어월드 강남점");
		View own = row(reopened, "휠 밸런스 좋아요");
		AppDriver.click(own.findViewById(R.id.shop_detail_writing_after_use_inflate_text));
		AppDriver.click(own.findViewById(R.id.shop_detail_writing_after_use_inflate_delete_button));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Deletion asks for confirmation first; the positive button confirms it.
		assertEquals("해당 게시물을 삭제 하시겠습니까?", shadowOf(ask).getMessage().toString());
		AppDriver.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
		assertNull(serverReview(main, "101", "휠 밸런스 좋아요"));
		// The same detail reloads its list after the delete, dropping the own row while keeping
		// the others.
		AppDriver.waitUntil(() -> row(reopened, "휠 밸런스 좋아요") == null && row(reopened, "친절하고 빨라요") != null);
		// The menu pager is still at item 2 after the reload.
		assertEquals(2, ((ViewPager) reopened.findViewById(R.id.shop_detail_menu_pager)).getCurrentItem());

		View other = row(reopened, "친절하고 빨라요");
		AppDriver.click(other.findViewById(R.id.shop_detail_writing_after_use_inflate_text));
		AppDriver.click(other.findViewById(R.id.shop_detail_writing_after_use_inflate_delete_button));
		// Deleting another writer's review is refused with a toast and leaves it on the server.
		assertEquals("본인이 작성한 글만 삭제 가능합니다", AppDriver.toast());
		assertNotNull(serverReview(main, "101", "친절하고 빨라요"));
	}

	/** Taps the home premium card of the shop and waits for its reviews tab. */
	private static ShopDetailActivity openShop(MainActivity main, String name) {
		LinearLayout cards = main.findViewById(R.id.nearby_me_premium_shops_list);
		// Premium cards sit at even child indexes. Each tap sets main's current shop JSON, whose
		// name is compared before the detail activity is taken.
		for (int i = 0; i < cards.getChildCount(); i += 2) {
			AppDriver.click(cards.getChildAt(i));
			if (name.equals(main.getJc().getStringFromJsonObject(main.getCurrentShopJsonObject(), "name"))) {
				ShopDetailActivity detail = AppDriver.next(main);
				// The list counts as loaded once it has any child, a review row or the no-result
				// row; the idle then lets the rest of the tab settle.
				AppDriver.waitUntil(() -> {
					LinearLayout list = detail.findViewById(R.id.shop_detail_writing_after_use_list_layout);
					return list != null && list.getChildCount() > 0;
				});
				AppDriver.idle(300);
				return detail;
			}
		}
		// No card's shop had the wanted name.
		throw new AssertionError("no card for " + name);
	}

	/** Signs in through the login dialog that the write button shows while signed out. */
	private static void signIn(ShopDetailActivity detail) {
		// This works only while signed out, when the write button shows the login dialog instead
		// of the form.
		AppDriver.click(detail.findViewById(R.id.shop_detail_writing_after_use_write));
		AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.kakao_layout_kakao_login));
	}

	/** Writes a review with 8 points through the write button's form. */
	private static WriteActivity writeReview(ShopDetailActivity detail, String name, String title, String content) {
		// Points are picked before the text fields are filled; the form is returned so callers can
		// check the toast and whether it finishes.
		AppDriver.click(detail.findViewById(R.id.shop_detail_writing_after_use_write));
		WriteActivity write = AppDriver.next(detail);
		pickPoint(write, "8점");
		((EditText) write.findViewById(R.id.write_name)).setText(name);
		((EditText) write.findViewById(R.id.write_title)).setText(title);
		((EditText) write.findViewById(R.id.write_content)).setText(content);
		AppDriver.click(write.findViewById(R.id.write_submit));
		return write;
	}

	private static void pickPoint(WriteActivity write, String point) {
		AppDriver.click(write.findViewById(R.id.write_point));
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The item's position is found by its label among the dialog's items, and the field must
		// then show that label.
		shadowOf(picker).clickOnItem(Arrays.asList(shadowOf(picker).getItems()).indexOf(point));
		AppDriver.idle(100);
		assertEquals(point, AppDriver.text(write, R.id.write_point));
	}

	/** The review row showing this title on the reviews tab, or null. */
	private static View row(ShopDetailActivity detail, String title) {
		LinearLayout list = detail.findViewById(R.id.shop_detail_writing_after_use_list_layout);
		// The null check on list lets callers probe a detail whose tab has no list yet; rows
		// without a title view, such as the no-result row, are skipped.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView t = row.findViewById(R.id.shop_detail_writing_after_use_inflate_title);
			// contentEquals compares the shown CharSequence without converting it to a String
			// first.
			if (t != null && title.contentEquals(t.getText())) {
				return row;
			}
		}
		return null;
	}

	/** Whether the activity last started (by any activity: Robolectric keeps one list) is the review form. */
	private static boolean startedWrite(ShopDetailActivity detail) {
		// peekNextStartedActivity reads the next started intent without removing it.
		Intent last = shadowOf(detail).peekNextStartedActivity();
		return last != null && WriteActivity.class.getName().equals(last.getComponent().getClassName());
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static java.util.List<Integer> stars(View row) {
		int[] ids = {R.id.shop_detail_writing_after_use_inflate_star1, R.id.shop_detail_writing_after_use_inflate_star2,
				R.id.shop_detail_writing_after_use_inflate_star3, R.id.shop_detail_writing_after_use_inflate_star4,
				R.id.shop_detail_writing_after_use_inflate_star5};
		java.util.List<Integer> res = new java.util.ArrayList<>();
		for (int id : ids) {
			// getCreatedFromResId gives the drawable resource each star image was created from,
			// star1 through star5 in order.
			res.add(shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId());
		}
		return res;
	}

	/** The shop's review with this title as the server lists it now, or null. */
	private static JSONObject serverReview(MainActivity main, String shopIdx, String title) throws Exception {
		// The list is fetched from the server at each call, and the first review whose title
		// matches is returned.
		JSONObject[] reviews = main.getCm().getJsonObjectsFromUrlData(LIST_URL, new String[]{"user_idx"}, new String[]{shopIdx});
		for (JSONObject review : reviews) {
			if (title.equals(review.getString("title"))) {
				return review;
			}
		}
		return null;
	}
}

/*
 * Collects the helpers one Activity uses for a shop-guide app: form posts and list fetches against
 * a PHP API, the user's stored position, and the building of shop rows, ratings, option badges,
 * event pagers and dialogs. Every network call goes through getDataFromUrl and
 * getConnectionTaskData, which block the calling thread on an HttpConnectionTask and turn any
 * non-OK response into a fixed failure text. Shared data sits on the SuperApplication singleton:
 * shopList, eventList, the region caches, and the flags locationGPSSearching and newMethodOpening,
 * which the background threads started here read and clear. A GPS fix flows through
 * getMyCurrentLocation, the listener from getLocationListener, gpsLoading and
 * pageResetAfterGPSSearching, which re-sorts shopList by distance and rebuilds the visible page.
 * Many methods cast the held Activity to MainActivity, so they only work when this helper was
 * built with one.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.kakao.sdk.share.ShareClient;
import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.Content;
import com.kakao.sdk.template.model.Link;
import com.kakao.sdk.template.model.LocationTemplate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kr.co.zalmevio.zalmevio_v01.AutoShopPredictActivity;
import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.ShopDetailActivity;
import kr.co.zalmevio.zalmevio_v01.SuperApplication;
import kr.co.zalmevio.zalmevio_v01.WriteActivity;
import kr.co.zalmevio.zalmevio_v01.adapter.EfficientPagerAdapter;
import kr.co.zalmevio.zalmevio_v01.constant.Constant;
import kr.co.zalmevio.zalmevio_v01.data.CustomRunnable;
import kr.co.zalmevio.zalmevio_v01.kakao.KakaoMethod;
import kr.co.zalmevio.zalmevio_v01.method.HomeMethod;
import kr.co.zalmevio.zalmevio_v01.method.LoadingMethod;
import kr.co.zalmevio.zalmevio_v01.view.ComplexPolygonView;
import kr.co.zalmevio.zalmevio_v01.view.HomeEventViewHolder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomMethod {
	/**
	 * Activity every helper works against: views are looked up in it, toasts and dialogs are shown
	 * on it, key-value data is stored through it, and permission checks use it. Methods that cast
	 * it to MainActivity throw ClassCastException for any other Activity.
	 */
	Activity activ = null;
	public CustomMethod(Activity activ) {
		super();
		this.activ = activ;
	}
	/**
	 * Set by loadingDialog and dismissed by loadingDialogClose; it stays null until the first
	 * loadingDialog call, which is why the close method checks it.
	 */
	public ProgressDialog loagindDialog = null;

	/**
	 * Posts the partnership form with user_idx fixed at "0". The body text travels under the key
	 * "address", so the server reads it there. A result above zero from the response JSON counts
	 * as success, shows a toast and leaves the screen through onBackPressed; zero or -1 keeps the
	 * user on the form with a failure toast.
	 */
	public void submitActionBusiness(EditText et_user_name, EditText et_phone_number,  EditText et_title, EditText et_content) {
		String name = et_user_name.getText().toString();
		String phone = et_phone_number.getText().toString();
		String title = et_title.getText().toString();
		String content = et_content.getText().toString();

		String url = "https://www.shop-guide.example/php/api/guide_writing_business_input.php";
		String[] key = {"user_idx", "title", "name", "address", "phone"};
		String[] val = { "0", title, name, content, phone};
		// Blocks until the HTTP task finishes, so the toast and navigation below only run after
		// the server has answered.
		int result = getResultFromUrlData(url, key, val);
		Log.d("ws", "___result :  " + result);
		if(result > 0){
			customToast("제휴 문의가 정상적으로 등록되었습니다");

			activ.onBackPressed();

		}else{
			customToast("제휴 문의가 등록되지 않았습니다");
		}
	}
	/**
	 * Same flow as submitActionBusiness against the event endpoint, with the body sent under
	 * "content" instead of "address".
	 */
	public void submitActionEvent(EditText et_user_name, EditText et_phone_number,  EditText et_title, EditText et_content) {

		String name = et_user_name.getText().toString();
		String phone = et_phone_number.getText().toString();
		String title = et_title.getText().toString();
		String content = et_content.getText().toString();
		String url = "https://www.shop-guide.example/php/api/guide_writing_event_input.php";
		String[] key = {"user_idx", "title", "name", "content", "phone"};
		String[] val = { "0", title, name, content, phone};
		int result = getResultFromUrlData(url, key, val);
		Log.d("ws", "___result :  " + result);
		if(result > 0){
			customToast("이벤트 신청이 정상적으로 등록되었습니다");
			activ.onBackPressed();
		}else{
			customToast("이벤트가 신청되지 않았습니다");
		}
	}

	/**
	 * Posts a new after-use post for the shop held in superApp.currentShopJsonObject. The shop idx
	 * is sent as user_idx, the rating label becomes the point value, and the id of the
	 * application's user profile is attached as kakaoId. Any exception thrown inside the try
	 * block, including one from the profile lookups or the MainActivity cast, ends in the generic
	 * failure toast instead of reaching the caller.
	 */
	public void submitAction(final WriteActivity writeActivity, EditText et_title, EditText et_content, EditText et_user_name, TextView reviewLevel) {
		// getPhoneNum returns null directly only when all three phone permissions are denied on
		// Android 11 and above; its other early exits return an empty string, which passes this
		// check and is then sent as the phone value.
		String phoneNum = getPhoneNum();
		if(phoneNum == null){
			return;
		}
		String title = null, content = null, user_name = null, user_idx = null;
		String pointStr = null;
		try{
			int shopIdx = new JsonControl().getIntFromJsonObject(((MainActivity) activ).superApp.currentShopJsonObject, "idx");
			// A shop idx of -1 is treated as no current shop, so nothing is sent.
			if(shopIdx == -1){
				customToast("오류 발생: 업체정보가 없습니다.");
				return;
			}
			user_idx = Integer.toString(shopIdx);
			title =  et_title.getText().toString();

			((MainActivity)activ).superApp.getUserProfile().getKakaoAccount().getName();
			user_name = et_user_name.getText().toString();
			content =  et_content.getText().toString();

			// A label such as "8점" becomes "8"; only that suffix character is removed, so any
			// other text in the label reaches the server unchanged.
			pointStr = reviewLevel.getText().toString().replaceAll("점", "");
			String[] keys = {"user_idx", "title", "name", "content", "point", "phone", "kakaoId"};
			String[] values = {user_idx, title, user_name, content, pointStr, phoneNum, Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId())};
			int result = getResultFromUrlData("https://www.shop-guide.example/php/api/guide_writing_after_use_input.php", keys,  values);
			// As in the other submit methods, only a result above zero counts as success; the
			// toast goes through writeActivity, the failure toast in the catch through activ.
			if(result > 0){
				CustomToast.getInstance(writeActivity).showToast("이용후기가 정상적으로 등록되었습니다", Toast.LENGTH_SHORT);
				writeActivity.onBackPressed();
			}else{
				CustomToast.getInstance(writeActivity).showToast("이용후기가 등록되지 않았습니다", Toast.LENGTH_SHORT);
			}
		}catch(Exception e){
			customToast("오류 발생: 등록에 실패 했습니다.");

			return;
		}
	}

	/**
	 * Sends the same fields as submitAction plus the post's own idx to the update endpoint. Unlike
	 * submitAction there is no try block, so an exception from the profile lookup or the
	 * MainActivity cast is thrown to the caller.
	 */
	public void updateAction(final WriteActivity writeActivity, EditText et_title, EditText et_content, EditText et_user_name, TextView reviewLevel, String idx) {
		String phoneNum = getPhoneNum();
		if(phoneNum == null){
			return;
		}
		String title = null, content = null, user_name = null, user_idx = null;
		String pointStr = null;
		JsonControl jc = new JsonControl();
		int shopIdx = jc.getIntFromJsonObject(((MainActivity) activ).superApp.currentShopJsonObject, "idx");
		if(shopIdx == -1){
			customToast("오류 발생: 업체정보가 없습니다.");
			return;
		}
		user_idx = Integer.toString(shopIdx);
		title =  et_title.getText().toString();

		((MainActivity)activ).superApp.getUserProfile().getKakaoAccount().getName();
		user_name = et_user_name.getText().toString();
		content =  et_content.getText().toString();
		pointStr = reviewLevel.getText().toString().replaceAll("점", "");
		String[] key = {"user_idx", "idx", "title", "name", "content", "point", "phone", "kakaoId"};
		String[] values = {user_idx, idx, title, user_name, content, pointStr, phoneNum, Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId())};
		Log.d("ws", "____ ____ COLUMN_USERIDX :" + user_idx);
		Log.d("ws", "____ ____ COLUMN_TITLE :" + title);
		Log.d("ws", "____ ____ COLUMN_NAME :" + user_name);
		Log.d("ws", "____ ____ COLUMN_CONTENT :" + content);
		Log.d("ws", "____ ____ COLUMN_POINT :" + pointStr);
		Log.d("ws", "____ ____ COLUMN_PHONE :" + phoneNum);
		Log.d("ws", "____ ____ COLUMN_KAKAOID :" + Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId()));
		Log.d("ws", "____ ____ COLUMN_IDX :" + idx);
		// Blocks until the server answers; on success the screen is left through writeActivity, as
		// in submitAction.
		int result = getResultFromUrlData("https://www.shop-guide.example/php/api/guide_writing_after_use_update.php", key,  values);
		Log.d("ws", "___ result:" + result);
		if(result > 0){
			CustomToast.getInstance(writeActivity).showToast("이용후기가 정상적으로 수정되었습니다", Toast.LENGTH_SHORT);
			writeActivity.onBackPressed();
		}else{
			CustomToast.getInstance(writeActivity).showToast("이용후기가 수정되지 않았습니다", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Deletes post idx for the current shop, identifying the author by phone number and the
	 * profile id. On success it only shows a toast and stays on the current screen, unlike update
	 * and submit, which go back.
	 */
	public void deleteAction(final WriteActivity writeActivity, String idx) {
		String user_idx = null;
		String phoneNum = getPhoneNum();
		if(phoneNum == null)
			return;
		int shopIdx = new JsonControl().getIntFromJsonObject(((MainActivity) activ).superApp.currentShopJsonObject, "idx");
		if(shopIdx == -1){
			customToast("오류 발생: 업체정보가 없습니다.");
			return;
		}
		user_idx = Integer.toString(shopIdx);

		((MainActivity)activ).superApp.getUserProfile().getKakaoAccount().getName();
		String[] key = {"user_idx", "idx", "phone", "kakaoId"};
		String[] values = {user_idx, idx, phoneNum, Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId())};
		Log.d("ws", "____ ___ DEL........");
		Log.d("ws", "____ ____ COLUMN_USERIDX :" + user_idx);
		Log.d("ws", "____ ____ COLUMN_PHONE :" + phoneNum);
		Log.d("ws", "____ ____ COLUMN_KAKAOID :" + Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId()));
		Log.d("ws", "____ ____ COLUMN_IDX :" + idx);
		int result = getResultFromUrlData("https://www.shop-guide.example/php/api/guide_writing_after_use_delete.php", key,  values);
		Log.d("ws", "___ result:" + result);
		if(result > 0){
			CustomToast.getInstance(writeActivity).showToast("이용후기가 정상적으로 삭제되었습니다", Toast.LENGTH_SHORT);
		}else{
			CustomToast.getInstance(writeActivity).showToast("이용후기가 삭제되지 않았습니다", Toast.LENGTH_SHORT);
		}

	}

	/**
	 * Reads the device line number through TelephonyManager, choosing the permission by API level:
	 * READ_PHONE_NUMBERS from Android 11 (R), READ_PHONE_STATE below. A missing permission starts
	 * a request with PERMISSION_REQUEST_PHONE_STATE_REGISTER and returns an empty string at once,
	 * so the user's answer only helps a later call. A number found is normalized by
	 * CustomStaticMethod.phoneNumberArrange; any exception gives a toast and an empty string.
	 */
	private String getPhoneNum() {
		String phoneNum = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (api23permissionCheck(Manifest.permission.READ_PHONE_NUMBERS)) {
					TelephonyManager telMgr = (TelephonyManager) activ.getSystemService(Context.TELEPHONY_SERVICE);
					if(telMgr==null){
						customToast("사용하시는 단말기에 부여된 연락처가 없습니다.");
						return ""; }
					// Returns null only when READ_SMS, READ_PHONE_NUMBERS and READ_PHONE_STATE are
					// all denied; any one granted lets the read go on.
					if (ActivityCompat.checkSelfPermission(activ.getBaseContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ.getBaseContext(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ.getBaseContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
						return null;
					}
					phoneNum = telMgr.getLine1Number();
					if(phoneNum != null){
						phoneNum = CustomStaticMethod.phoneNumberArrange(phoneNum);
					}else{
						customToast("사용하시는 단말기에 부여된 연락처가 없습니다.");
						return "";
					}
				}else{
					api23permissionRequest(new String[] { Manifest.permission.READ_PHONE_NUMBERS }, Constant.PERMISSION_REQUEST_PHONE_STATE_REGISTER);
					return "";
				}
			}else{
				// Below R a null TelephonyManager leaves phoneNum null, so it ends in the same
				// no-number toast and empty string as a device without a number.
				if(api23permissionCheck(Manifest.permission.READ_PHONE_STATE)){
					TelephonyManager telMgr = (TelephonyManager) activ.getSystemService(Context.TELEPHONY_SERVICE);
					if(telMgr!=null){
						phoneNum = telMgr.getLine1Number();
					}
					if(phoneNum != null){
						phoneNum = CustomStaticMethod.phoneNumberArrange(phoneNum);
					}else{
						customToast("사용하시는 단말기에 부여된 연락처가 없습니다.");
						return "";
					}

				}else{
					api23permissionRequest(new String[] { Manifest.permission.READ_PHONE_STATE }, Constant.PERMISSION_REQUEST_PHONE_STATE_REGISTER);
					return "";
				}
			}

			return phoneNum;
		}catch(Exception e){
			customToast("단말기 정보를 불러올수 없습니다");
			return "";
		}
	}

	/**
	 * Resets the stored position to a fixed default pair, then fills the global caches in order:
	 * the address filter is always refetched, shopList is cleared and rebuilt sorted by distance
	 * from that default, and events, regions and search regions are fetched only while still null.
	 * Each fetch blocks the calling thread until its response arrives. The app width and height
	 * are read last from the decor view, which reports 0 before the window has been laid out.
	 */
	public void initSetting() {
		setMyLatitude(37.497942);
		setMyLongitude(127.027621);
		String url = "https://www.shop-guide.example/php/api/guide_address_filter.php";
		SuperApplication.getGlobalApplicationContext().addressFilter = getJsonObjectsFromUrlData(url);
		// Clearing shopList first makes getListByArrangeFromMyLocation download a fresh list
		// instead of re-sorting the cached one.
		SuperApplication.getGlobalApplicationContext().shopList = null;
		url = "https://www.shop-guide.example/php/api/guide_shops1.php";
		getListByArrangeFromMyLocation(url);
		if(SuperApplication.getGlobalApplicationContext().eventList == null){
			SuperApplication.getGlobalApplicationContext().eventList = getJsonObjectsFromUrlData("https://www.shop-guide.example/php/api/guide_events.php");
		}
		if(SuperApplication.getGlobalApplicationContext().regionList == null){
			SuperApplication.getGlobalApplicationContext().regionList = getJsonObjectsFromUrlData("https://www.shop-guide.example/php/api/guide_region_list.php");
		}
		if(SuperApplication.getGlobalApplicationContext().regionSearchList == null){
			SuperApplication.getGlobalApplicationContext().regionSearchList = getJsonObjectsFromUrlData("https://www.shop-guide.example/php/api/guide_search_region_list.php");
		}

		SuperApplication.getGlobalApplicationContext().appWidth = activ.getWindow().getDecorView().getWidth();
		SuperApplication.getGlobalApplicationContext().appHeight = activ.getWindow().getDecorView().getHeight();
	}


	/**
	 * Returns the cached region list, refetching it when it is null or empty; when that fetch
	 * yields null the cache stays null and null is returned.
	 */
	public JSONObject[] getRegionList(){
		if(SuperApplication.getGlobalApplicationContext().regionList == null || SuperApplication.getGlobalApplicationContext().regionList.length <=0 ){
			SuperApplication.getGlobalApplicationContext().regionList = getJsonObjectsFromUrlData("https://www.shop-guide.example/php/api/guide_region_list.php");
		}
		return SuperApplication.getGlobalApplicationContext().regionList;
	}
	/**
	 * Logs a like toggle; likeProcess passes "N" on removal and "Y" on adding. The shop reported
	 * is the one in currentShopJsonObject, as read by sendLogData.
	 */
	public void sendLikeData(String likeDataValue) {
		String url = "https://www.shop-guide.example/php/api/guide_like.php";
		sendLogData(url, likeDataValue);
	}
	public void sendCallData(){
		String url = "https://www.shop-guide.example/php/api/guide_call.php";
		sendLogData(url);
	}

	public void sendViewData() {
		String url = "https://www.shop-guide.example/php/api/guide_view.php";
		sendLogData(url);
	}

	/**
	 * Call and view logs use the same four-value request as likes, with the flag fixed at "Y".
	 */
	public void sendLogData(String url) {
		sendLogData(url, "Y");
	}
	/**
	 * Sends the keys from CustomStaticMethod.getGeneralParams() paired by index with four values:
	 * current shop idx (-1 when none), local IP address, the flag and the phone number.
	 * getPhoneNum may start a permission request or show a toast on the way, and whatever it
	 * returns, null included, is sent as the fourth value.
	 */
	public void sendLogData(String url, String likeDataValue) {
		JsonControl jc = new JsonControl();
		int shopIdx = jc.getIntFromJsonObject(SuperApplication.getGlobalApplicationContext().currentShopJsonObject, "idx");
		getResultFromUrlData(url, CustomStaticMethod.getGeneralParams(), new String[]{Integer.toString(shopIdx), CustomStaticMethod.getLocalIpAddress(), likeDataValue, getPhoneNum()});
	}

	/**
	 * Adds the no-data text only while the list has no children, so a list that already holds rows
	 * is left unchanged.
	 */
	public void noResultInRegion(LinearLayout shopsList) {
		if(shopsList.getChildCount() <= 0){
			View inflateNoResult = View.inflate(activ, R.layout.no_result_text, null);
			((TextView) inflateNoResult.findViewById(R.id.no_result_text)).setText("지역분류 데이터가 없습니다.");
			shopsList.addView(inflateNoResult);
		}
	}


	/**
	 * Rounds to one decimal by scaling: 3.46 becomes 34.6, Math.round gives 35, and dividing by 10
	 * gives 3.5. Math.round rounds halves upward, so -0.25 gives -2.5, then -2, then -0.2.
	 */
	public double doubleToOneDemical(double orgin) {
		orgin *= 10;
		orgin = Math.round(orgin);
		return orgin/10;
	}

	/**
	 * Replaces the view's whole layout params, so margins and gravity set earlier are lost; the
	 * Frame and Linear variants exist because the params class has to match the parent layout
	 * type.
	 */
	public void setWidthAndHeightFrame(View targetView, int width, int height) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		targetView.setLayoutParams(layoutParams);
	}
	public void setWidthAndHeightLinear(View targetView, int width, int height) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		targetView.setLayoutParams(layoutParams);
	}
	/**
	 * Returns false instead of throwing when the service is missing or the copy fails; the
	 * confirmation toast is shown on the held Activity, not on ctx.
	 */
	public boolean copyToClipboard(Context ctx, String text) {
		try {
			ClipboardManager manager = (ClipboardManager)(ctx.getSystemService(Context.CLIPBOARD_SERVICE));
			ClipData clipData = ClipData.newPlainText("클립보드 복사", text);
			manager.setPrimaryClip(clipData);
			Toast.makeText(activ, "클립보드에 복사되었습니다.", Toast.LENGTH_SHORT).show();
			return true;
		} catch (Exception e) {
			return false;
		}
	}


	/**
	 * Liked shops live in key-value data as a 1-based list: like_idx holds the count and like1 to
	 * likeN hold shop idx values. Returns the 0-based slot whose value equals idx, or -1 when none
	 * does. When like_idx reads -1, which likeProcess also treats as an empty list, the loop does
	 * not run.
	 */
	public int getLikeIdxPosition(int idx){
		int maxLikeIdx = CustomStaticMethod.getIntData(activ, "like_idx");

		int shopIdx = -1;
		int returnIdx= -1;
		for (int i = 0; i < maxLikeIdx; i++) {
			shopIdx = CustomStaticMethod.getIntData(activ, "like" + (i + 1));
			System.out.println("idx: " + idx+" / /shopIdx: "+shopIdx);
			if(shopIdx == idx){
				returnIdx = i;
				break;
			}
		}
		System.out.println("returnIdx: " + returnIdx + " /maxLikeIdx: "+maxLikeIdx);
		return returnIdx;
	}

	/**
	 * Toggles the like for targetShopJson in the stored list. Removal shifts each later slot down:
	 * with likes [7, 9, 4] and idx 9 at position 1, like2 takes like3's 4, like3 takes whatever
	 * like4 holds, and the count drops to 2, so that tail slot falls outside the list. Adding
	 * stores idx at like(count + 1) and raises the count. Each branch also switches the heart icon
	 * and sends the matching like log.
	 */
	public void likeProcess(JSONObject targetShopJson, ImageView heart_img) {
		JsonControl jc = new JsonControl();
		int idx = jc.getIntFromJsonObject(targetShopJson, "idx");

		int position = getLikeIdxPosition(idx);
		int maxLikeIdx = CustomStaticMethod.getIntData(activ, "like_idx");
		if(maxLikeIdx == -1){
			maxLikeIdx = 0;
		}
		if(position != -1){
			// Shift the remaining liked shops down by one slot
			for (int i = position; i < maxLikeIdx; i++) {
				int nextShopIdx = CustomStaticMethod.getIntData(activ, "like" + (i + 2));
				CustomStaticMethod.setIntData(activ, nextShopIdx, "like"+(i+1));
			}
			CustomStaticMethod.setIntData(activ, maxLikeIdx-1, "like_idx");
			heart_img.setImageResource(R.drawable.heart_gray);
			sendLikeData("N");
		}else{
			maxLikeIdx += 1;
			CustomStaticMethod.setIntData(activ, idx, "like"+(maxLikeIdx));
			CustomStaticMethod.setIntData(activ, maxLikeIdx, "like_idx");
			heart_img.setImageResource(R.drawable.icon_heart_full);
			sendLikeData("Y");
		}

	}

	/**
	 * Removes the heart only when it is a direct child of top_inflate_layout. If the layout itself
	 * is missing the cast value is null and a NullPointerException is thrown, which
	 * setBackIconRemove catches and this method does not.
	 */
	public void setHeartIconRemove() {
		((LinearLayout) activ.findViewById(R.id.top_inflate_layout)).removeView((ImageView)activ.findViewById(R.id.shop_detail_heart));
	}

	public void setBackIconRemove() {
		try{
			((LinearLayout) activ.findViewById(R.id.top_inflate_layout)).removeView((ImageView)activ.findViewById(R.id.shop_detail_back));
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
	}
	public void setBackIcon(int res) {
		((ImageView)activ.findViewById(R.id.shop_detail_back)).setImageResource(res);
	}



	/**
	 * Shows the reverse-geocoded stored position as the title. getGeocode puts a space before each
	 * address line, so a leading space plus the four-character country name is five characters,
	 * and substring(5) drops them when the country comes first. A null geocode is passed on as the
	 * title.
	 */
	public void setTitleByAddress() {
		String geocode = getMyAddress();
		if(geocode != null && geocode.contains("대한민국"))
			setTitleName(geocode.substring(5));
		else
			setTitleName(geocode);
	}
	/**
	 * The null checks here and in the two location setters let them run on layouts that lack these
	 * views.
	 */
	public void setTitleName(String title) {
		TextView titleName = activ.findViewById(R.id.shop_detail_name);
		if(titleName != null)
			titleName.setText(title);
	}
	public void setLocationName(String location) {
		TextView shopLocation = activ.findViewById(R.id.shop_detail_location);
		if(shopLocation != null)
			shopLocation.setText(location);
	}
	public void setLocationName2(String location) {
		TextView shopLocation = activ.findViewById(R.id.shop_detail_location_2);
		if(shopLocation != null)
			shopLocation.setText(location);
	}
	/**
	 * Builds the KakaoMethod on the static ShopDetailActivity.activ_detail rather than on activ,
	 * so it depends on that detail screen having been created.
	 */
	public void kakaoLogin() {
		Log.d("ws", "____ kakaoLogin");
		KakaoMethod zalmevioKakaoMethod = new WeakReference<>(new KakaoMethod(ShopDetailActivity.activ_detail)).get();
		zalmevioKakaoMethod.isKakaoLogin();
	}

	/**
	 * Exact, case-sensitive match: null, "y" and "N" all give false.
	 */
	public boolean isValueY(String value){
		if(value != null && value.equals("Y")){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Highlights the eight feature rows of the shop detail: for each flag equal to "Y" the icon
	 * switches to its red drawable and the label turns black. Flags that are not "Y" are left
	 * untouched, so the inflated layout's default look has to be the off state.
	 */
	public void setOptionsWithIconMenu(View inflateView, JSONObject jsonObject) {
		ImageView parkingPossibleIcon = inflateView.findViewById(R.id.shop_detail_info_detail_parking_possible_icon);
		ImageView sleepPossibleIcon = inflateView.findViewById(R.id.shop_detail_info_detail_sleep_possible_icon);
		ImageView alwaysDiscountIcon = inflateView.findViewById(R.id.shop_detail_info_detail_always_discount_icon);
		ImageView showerPossibleIcon = inflateView.findViewById(R.id.shop_detail_info_detail_shower_possible_icon);
		ImageView evetOnIcon = inflateView.findViewById(R.id.shop_detail_info_detail_event_on_icon);
		ImageView coupleDisCountIcon = inflateView.findViewById(R.id.shop_detail_info_detail_couple_discount_icon);
		ImageView newOpenIcon = inflateView.findViewById(R.id.shop_detail_info_detail_new_open_icon);
		ImageView popularSopIcon = inflateView.findViewById(R.id.shop_detail_info_detail_popular_shop_icon);

		TextView parkingPossibleText = inflateView.findViewById(R.id.shop_detail_info_detail_parking_possible_text);
		TextView sleepPossibleText = inflateView.findViewById(R.id.shop_detail_info_detail_sleep_possible_text);
		TextView alwaysDiscountText = inflateView.findViewById(R.id.shop_detail_info_detail_always_discount_text);
		TextView showerPossibleText = inflateView.findViewById(R.id.shop_detail_info_detail_shower_possible_text);
		TextView evetOnText = inflateView.findViewById(R.id.shop_detail_info_detail_event_on_text);
		TextView coupleDisCountText = inflateView.findViewById(R.id.shop_detail_info_detail_couple_discount_text);
		TextView newOpenText = inflateView.findViewById(R.id.shop_detail_info_detail_new_open_text);
		TextView popularSopText = inflateView.findViewById(R.id.shop_detail_info_detail_popular_shop_text);

		JsonControl jc = new JsonControl();
		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isParkingPossible"))){	
			parkingPossibleIcon.setImageResource(R.drawable.icon_parking_red);
			parkingPossibleText.setTextColor(inflateView.getResources().getColor(R.color.black));
		}

		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isSleepPossible"))){	
			sleepPossibleIcon.setImageResource(R.drawable.icon_bed_red);
			sleepPossibleText.setTextColor(inflateView.getResources().getColor(R.color.black));
		}

		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isAlwaysDiscount"))){	
			alwaysDiscountIcon.setImageResource(R.drawable.icon_24h_red);
			alwaysDiscountText.setTextColor(inflateView.getResources().getColor(R.color.black));
		}

		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isShowerPossible"))){	
			showerPossibleIcon.setImageResource(R.drawable.icon_shower_red);
			showerPossibleText.setTextColor(inflateView.getResources().getColor(R.color.black));
		}

		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isEventOn"))){	
			evetOnIcon.setImageResource(R.drawable.icon_event_red);
			evetOnText.setTextColor(inflateView.getResources().getColor(R.color.black));
		}

		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isCoupleDiscount"))){	
			coupleDisCountIcon.setImageResource(R.drawable.icon_heart_red);
			coupleDisCountText.setTextColor(inflateView.getResources().getColor(R.color.black));
		}

		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isNewOpen"))){	
			newOpenIcon.setImageResource(R.drawable.icon_open_red);
			newOpenText.setTextColor(inflateView.getResources().getColor(R.color.black));
		}

		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isPopularShop"))){	
			popularSopIcon.setImageResource(R.drawable.icon_bookmark_red);
			popularSopText.setTextColor(inflateView.getResources().getColor(R.color.black));
		}
	}	

	/**
	 * Computes each shop's distance in meters from the stored position, writes it into that shop's
	 * JSONObject as "distance", sorts by it and stores the sorted array as shopList. clone()
	 * copies only the array, so the new distance values also appear in any older array holding the
	 * same objects. A shop without coordinates falls back to geocoding its address, and a failed
	 * geocode yields 0,0, which still receives a distance.
	 */
	public void getListByArrangeFromMyLocation(String url) {
		JSONObject[] shopList = SuperApplication.getGlobalApplicationContext().shopList;
		if(shopList == null){
			shopList = getJsonObjectsFromUrlData(url);
		}
		if(shopList != null){
			// Sorted in a copy, so lists still being drawn from the stored array keep their order.
			shopList = shopList.clone();
			// The stored position, not a live fix, is the origin; an unset position reads as 0,0.
			Location oLocation = getMyLocation();
			for (int i = 0; i < shopList.length; i++) {
				JSONObject jsonObject = shopList[i];
				Location location = getShopLocation(jsonObject);
				if(location != null){
					float[] results = new float[1];
					Location.distanceBetween(oLocation.getLatitude(), oLocation.getLongitude(),
							location.getLatitude(), location.getLongitude(),
							results);
					try {
						jsonObject.put("distance", results[0]);
					} catch (JSONException e) {
						System.out.println(e.getMessage());
					}
					shopList[i] = jsonObject;
				}
			}
			// Bubble sort by distance
			for (int i = 0; i < shopList.length; i++) {
				// Each pass swaps neighbours whose distances are out of order, and n passes
				// guarantee the array is sorted. A shop whose distance cannot be read throws
				// inside the try, so that comparison is skipped and the pair keeps its order.
				for (int j = 0; j < (shopList.length - 1); j++) {
					JSONObject left = shopList[j];
					JSONObject right = shopList[j+1];
					try{
						if (left.getDouble("distance") > right.getDouble("distance")) {
							shopList[j] = right;
							shopList[j+1] = left;
						}
					} catch (JSONException e) {
						System.out.println(e.getMessage());
					}
				}
			}
			SuperApplication.getGlobalApplicationContext().shopList = shopList;
		}
	}

	/**
	 * With both location permissions granted, asks for a single fix when GPS is on, otherwise
	 * opens the system location settings under REQUEST_CODE_GPS. Without permission it only shows
	 * a toast and does not request the permission.
	 */
	public void askGPSUse() {
		LocationManager locationManager = (LocationManager) activ.getSystemService( Context.LOCATION_SERVICE );
		if(api23permissionCheck(Manifest.permission.ACCESS_FINE_LOCATION) && api23permissionCheck(Manifest.permission.ACCESS_COARSE_LOCATION)){
			if ( locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
				getMyCurrentLocation();
				return;
			}else {
				Intent goSetting = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
				activ.startActivityForResult( goSetting, Constant.REQUEST_CODE_GPS );
			}
		}else{
			customToast("지도를 사용하려면 위치기반 서비스 사용 권한을 설정해주시기 바랍니다.");
		}
	}

	/**
	 * The picked result arrives in the Activity's onActivityResult under REQUEST_CODE_NAME.
	 */
	public void searchShop() {
		Intent intent = new Intent(activ, AutoShopPredictActivity.class);
		activ.startActivityForResult(intent, Constant.REQUEST_CODE_NAME);
	}
	/**
	 * Geocodes the stored position, not a live fix; the Geocoder call blocks, and an I/O failure
	 * returns null.
	 */
	public String getMyAddress() {
		double latitude = getMyLatitude();
		double longitude = getMyLongitude();
		return getGeocode(latitude, longitude);
	}

	/**
	 * Shows meters under 1 km and kilometers with one decimal above it: 742.6 m gives "743m", and
	 * 12345 m gives 12.345 km, rounded to "12.3km". The meter test truncates, so 999.7 m passes as
	 * 999 but rounds to "1000m". A shop at exactly 0 latitude or longitude, which is what a failed
	 * geocode returns, shows "-.-km".
	 */
	public void setDistanceMark(JSONObject jsonObject, TextView distance) {
		Location location = getShopLocation(jsonObject);
		Location oLocation = getMyLocation();
		float[] results = new float[1];
		if(oLocation != null){
			if(location.getLatitude() != 0 && location.getLongitude() != 0){
				Location.distanceBetween(oLocation.getLatitude(), oLocation.getLongitude(),
						location.getLatitude(), location.getLongitude(),
						results);
				float dis = results[0];
				if((int)dis < 1000){
					distance.setText(Integer.toString(Math.round(dis)) + "m");
				}else{
					double disKm = (double)dis/1000;
					distance.setText(Double.toString(doubleToOneDemical(disKm)) + "km");
				}
			}else{
				distance.setText("-.-km");	
			}
			
		}else{
			distance.setText("-.-km");
		}
	}

	/**
	 * Prefers the shop's latitude and longitude fields, treating the text "null" as absent;
	 * otherwise geocodes the address field. Coordinate text that is not a number throws
	 * NumberFormatException to the caller.
	 */
	public Location getShopLocation(JSONObject jsonObject) {
		Location location = null;
		JsonControl jc = new JsonControl();
		String latitude = jc.getStringFromJsonObject(jsonObject, "latitude");
		String longitude = jc.getStringFromJsonObject(jsonObject, "longitude");
		if(latitude!= null && longitude != null){
			location = new Location("location");
			if(!latitude.equals("null")&&!longitude.equals("null")){
				location.setLatitude(Double.parseDouble(latitude));
				location.setLongitude(Double.parseDouble(longitude));
				return location;
			}
		}

		String address = jc.getStringFromJsonObject(jsonObject, "address");
		location = getShopLocation(address);
		return location;
	}

	public Location getShopLocation(String address) {
		//지오코딩 하자!
		return getLocationFromGeocoder(address);
	}

	/**
	 * Asks the Korean-locale Geocoder for one match and takes the first address whose coordinates
	 * are both non-zero. No match, an I/O error or zero coordinates all leave 0,0, so the result
	 * is never null. A null strAddress makes getFromLocationName throw IllegalArgumentException,
	 * which is not caught here.
	 */
	public Location getLocationFromGeocoder(String strAddress){
		Location oLocation = new Location("location ");
		oLocation.setLatitude(0);
		oLocation.setLongitude(0);
		Geocoder coder = new Geocoder(activ, Locale.KOREAN);

		List<Address> addresses;
		try {
			addresses = coder.getFromLocationName(strAddress,1);
			if(addresses != null)
			{
				Iterator<Address> iterator = addresses.iterator();
				while(iterator.hasNext())
				{
					Address address = iterator.next();
					if (address != null) {
						double lat = address.getLatitude();
						double lon = address.getLongitude();

						if (lat != 0 && lon != 0) {
							oLocation.setLatitude(lat);
							oLocation.setLongitude(lon);
							return  oLocation;
						}
					}
				}
				return oLocation;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return oLocation;
	}

	/**
	 * Builds one string from the reverse-geocoded addresses: each address's lines are added from
	 * the last index down to 0, each with a leading space, so a non-empty result starts with a
	 * space. No address gives an empty string and an I/O error gives null, so callers see both.
	 */
	public String getGeocode(double latitude, double longitude){
		String result = "";
		Geocoder coder = new Geocoder(activ, Locale.KOREAN);
		List<Address> addresses;
		try {
			addresses = coder.getFromLocation(latitude, longitude, 1);
			if(addresses != null)
			{
				Iterator<Address> iterator = addresses.iterator();
				while(iterator.hasNext())
				{
					Address addr = iterator.next();
					int max = addr.getMaxAddressLineIndex();
					String str = "";
					for (int i = max; i >= 0; i--) {
						str += " " + addr.getAddressLine(i);
					}
					result += str;
				}
			}
			return result;
		} catch (IOException e) {
			Log.e("geocode", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * The listener keeps the JSONObject and photo path passed here, so a tap opens the shop this
	 * row was built for even after shopList is replaced.
	 */
	public void setShopDetailListener(View view, final JSONObject  targetObject, final String lastViewShopImage) {
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToShopDetailView(targetObject, lastViewShopImage);
			}
		};
		view.setOnClickListener(listener);
	}

	/**
	 * Stores the tapped shop as current and its photo path as lastViewShopImage before starting
	 * ShopDetailActivity; setBitmapImageFromUrl compares loaded paths with that value to give the
	 * matching image focus.
	 */
	public void goToShopDetailView(JSONObject targetObject, String lastViewShopImage) {
		MainActivity mainView = (MainActivity)activ;
		mainView.setCurrentShopJsonObject(targetObject);
		mainView.superApp.lastViewShopImage = lastViewShopImage;
		Intent intent = new Intent(mainView, ShopDetailActivity.class);
		mainView.startActivity(intent);
	}

	/**
	 * Maps the JSON text "null" to an empty string; a real null passes through unchanged.
	 */
	public String setStringIfStrNull(String targetData){
		if(targetData == null)
			return targetData;
		return targetData.equals("null")?"":targetData;
	}


	/**
	 * The position is kept as text in key-value data under "latitude"; the double overload only
	 * converts before storing.
	 */
	public void setMyLatitude(double myLatitude) {
		setMyLatitude(Double.toString(myLatitude));
	}
	public void setMyLatitude(String myLatitude) {
		CustomStaticMethod.setData(activ, myLatitude, "latitude");
	}
	/**
	 * Parsed through getDoubleFromString, so a missing or unparsable value reads as 0.
	 */
	public double getMyLatitude() {
		return getDoubleFromString(CustomStaticMethod.getData(activ, "latitude"));
	}


	public void setMyLongitude(double myLongitude) {
		setMyLongitude(Double.toString(myLongitude));
	}
	public void setMyLongitude(String myLongitude) {
		CustomStaticMethod.setData(activ, myLongitude, "longitude");
	}
	public double getMyLongitude() {
		return getDoubleFromString(CustomStaticMethod.getData(activ, "longitude"));
	}


	/**
	 * Any parse failure, such as "abc", gives 0.0 without an error, the same as a null input.
	 */
	public double getDoubleFromString(String paramString) {
		if(paramString == null)
			return 0;
		double result = 0.0;
		try{
			result = Double.parseDouble(paramString);
		}catch(Exception e){ }
		return result;
	}
	public void setFavoriteRegion(String region) {
		CustomStaticMethod.setData(activ, region, "favorite_region");
	}
	public String getFavoriteRegion() {
		return CustomStaticMethod.getData(activ, "favorite_region");
	}

	/**
	 * Stored under "push_receive"; the getter's value for an unset key comes from
	 * CustomStaticMethod.getBooleanData.
	 */
	public void setPushReceiveOption(boolean isReceive){
		CustomStaticMethod.setBooleanData(activ, isReceive, "push_receive");
	}
	public boolean  getPushReceiveOption(){
		return CustomStaticMethod.getBooleanData(activ, "push_receive");
	}

	public void setAutoLoginOption(boolean isAutoLogin){
		CustomStaticMethod.setBooleanData(activ, isAutoLogin, "auto_login");
	}
	public boolean getAutoLoginOption() {
		boolean autologin = CustomStaticMethod.getBooleanData(activ, "auto_login");
		return autologin;
	}

	/**
	 * Shows the average score by integer division: point 29 from 3 people gives 9, shown as "9.0".
	 * A -1 from either field counts as 0, and zero raters show "0.0" without dividing.
	 */
	public void setPointData(JSONObject jsonObject, TextView pointTextView) {
		JsonControl jc = new JsonControl();
		int point = jc.getIntFromJsonObject(jsonObject, "point");
		int pointPeople = jc.getIntFromJsonObject(jsonObject, "pointPeople");
		if(point == -1)
			point = 0;
		if(pointPeople == -1)
			pointPeople = 0;
		int dataPoint = 0;
		if(pointPeople != 0)
			dataPoint = point/pointPeople;
		double totalPoint = dataPoint;
		pointTextView.setText(Double.toString(totalPoint));
	}

	/**
	 * Scores use a 0 to 10 scale, and each star covers two points. The average is integer
	 * division, so point 17 from 4 people gives 4, which is two full stars. When pointPeopleText is
	 * null, the raw point is used without averaging.
	 */
	public void setStarByPoint(ImageView starImage1, ImageView starImage2, ImageView starImage3, ImageView starImage4, ImageView starImage5, TextView pointText, TextView pointPeopleText, JSONObject jsonObject) {
		JsonControl jc = new JsonControl();
		int point = jc.getIntFromJsonObject(jsonObject, "point");
		int pointPeople = jc.getIntFromJsonObject(jsonObject, "pointPeople");
		if(point == -1)
			point = 0;
		if(pointPeople == -1)
			pointPeople = 0;
		int dataPoint = 0;
		if(pointPeople != 0)
			dataPoint = point/pointPeople;
		double totalPoint = dataPoint;

		starImage1.setImageResource(R.drawable.icon_star_blank);
		starImage2.setImageResource(R.drawable.icon_star_blank);
		starImage3.setImageResource(R.drawable.icon_star_blank);
		starImage4.setImageResource(R.drawable.icon_star_blank);
		starImage5.setImageResource(R.drawable.icon_star_blank);
		if(pointPeopleText != null){
			pointText.setText(Double.toString(totalPoint)+"점");
			pointPeopleText.setText(Integer.toString(pointPeople)+"명");
		}else{
			totalPoint = point;
			pointText.setText(Integer.toString(point)+"점");
		}

		// Each star covers two points: half star at odd, full star at even
		{
			// Worked through the bands below: an average of 7 fills stars 1 to 3 and halves star
			// 4, and anything 10 or above fills all five.
			if(totalPoint >=1 && totalPoint<2){
				starImage1.setImageResource(R.drawable.icon_star_half);
			}else if(totalPoint >=2){
				starImage1.setImageResource(R.drawable.icon_star);
			}
			if(totalPoint >=3 && totalPoint<4){
				starImage2.setImageResource(R.drawable.icon_star_half);
			}else if(totalPoint >=4){
				starImage2.setImageResource(R.drawable.icon_star);
			}
			if(totalPoint >=5 && totalPoint<6){
				starImage3.setImageResource(R.drawable.icon_star_half);
			}else if(totalPoint >=6){
				starImage3.setImageResource(R.drawable.icon_star);
			}
			if(totalPoint >=7 && totalPoint<8){
				starImage4.setImageResource(R.drawable.icon_star_half);
			}else if(totalPoint >=8){
				starImage4.setImageResource(R.drawable.icon_star);
			}
			if(totalPoint >=9 && totalPoint<10){
				starImage5.setImageResource(R.drawable.icon_star_half);
			}else if(totalPoint >=10){
				starImage5.setImageResource(R.drawable.icon_star);
			}
		}
	}

	/**
	 * Lets background work drop its result once the user has moved to another layout, since
	 * currentLayoutResId changes with the screen.
	 */
	public boolean isResMatchCurrent(int res){
		return SuperApplication.getGlobalApplicationContext().currentLayoutResId == res;
	}

	public void setBitmapImageFromUrl(final String filePath, final int width, final  int ratio, final ImageView targetView, final int customThreadPriority, final int resIdInnerLayout, final int resId){
		setBitmapImageFromUrl(  filePath,  width,   ratio,  targetView,  customThreadPriority, resIdInnerLayout,  resId, false);
	}
	/**
	 * Loads an uploaded photo on GeneralThreadPool and sets it on the UI thread only while the
	 * current layout still equals resId, so images for a screen already left are dropped. null and
	 * the text "null" are ignored. When the path equals lastViewShopImage, the image's parent is
	 * asked to give it focus.
	 */
	public void setBitmapImageFromUrl(final String filePath, final int width, final  int ratio, final ImageView targetView, final int customThreadPriority, final int resIdInnerLayout, final int resId, final boolean workImmediateNow){
		if(filePath == null)
			return;
		if(filePath.equals("null"))
			return;

		CustomRunnable customRunnable = new WeakReference<CustomRunnable>(new CustomRunnable(customThreadPriority, resId, workImmediateNow){
			@Override
			public void run() {
				WeakReference<ImageView> targetViewCopy = new WeakReference<ImageView>(targetView);
				// Blocks this pool thread on PhotoGet unless the bitmap is already in the cache.
				Bitmap bitmap = getPhotoFromUrl("https://www.shop-guide.example/guide/php/photo/uploads/", filePath, width, ratio, customThreadPriority, resId, workImmediateNow);
				if(isResMatchCurrent(resId)){
					if(bitmap != null){
						targetViewCopy.get().post(new Runnable() {
							@Override
							public void run() {
								// On nearby_me with a MATCH_PARENT width, the top 100 pixels are
								// cut off; createBitmap needs the bitmap taller than 100 pixels
								// here and throws IllegalArgumentException otherwise.
								if(resId == R.layout.nearby_me && targetView.getLayoutParams().width == LinearLayout.LayoutParams.MATCH_PARENT){
									targetViewCopy.get().setImageBitmap(Bitmap.createBitmap(bitmap, 0, 100, bitmap.getWidth(), bitmap.getHeight()-100));
								}else{
									targetViewCopy.get().setImageBitmap(bitmap);
								}
								if(SuperApplication.getGlobalApplicationContext().lastViewShopImage.equals(filePath)){
									targetViewCopy.get().getParent().requestChildFocus(targetViewCopy.get(), targetViewCopy.get());
								}
							}
						});
					}

				}
				super.run();
			}
		}).get();
		GeneralThreadPool.getInstance().execute(customRunnable);
	}

	/**
	 * Adds option badges in a fixed order: couple, sleep, shower, event, new open, popular, always
	 * discount, parking. With arrange true all eight appear and unset ones are greyed by
	 * getOptionView; with arrange false only set ones appear. idx always names the next free slot:
	 * if the couple badge is placed it takes slot 0 and the next starts at 1, otherwise without
	 * arrange the next starts at 0.
	 */
	public void setOptionAdaptProcess(JSONObject jsonObject, LinearLayout allOption1, LinearLayout allOption2, boolean arrange) {
		View optionView = null;
		int idx =1;
		JsonControl jc = new JsonControl();
		String isCoupleDiscount = jc.getStringFromJsonObject(jsonObject, "isCoupleDiscount");
		if(isCoupleDiscount != null && isCoupleDiscount.equals("Y")){
			optionView = View.inflate(activ, R.layout.couple_discount, null);
			setOption(0, allOption1, allOption2, optionView);
		}else if(arrange){
			optionView = getOptionView(R.layout.couple_discount, false, R.id.couple_discount);
			setOption(0, allOption1, allOption2, optionView);
			idx = 1;
		}else{
			idx =0;
		}

		String isSleepPossible = jc.getStringFromJsonObject(jsonObject, "isSleepPossible");
		if(isSleepPossible != null && isSleepPossible.equals("Y")){
			optionView = View.inflate(activ, R.layout.sleep_possible, null);
			setOption(idx++, allOption1, allOption2, optionView);
		}else if(arrange){
			optionView = getOptionView(R.layout.sleep_possible, false, R.id.sleep_possible);
			setOption(idx++, allOption1, allOption2, optionView);
		}

		String isShowerPossible = jc.getStringFromJsonObject(jsonObject, "isShowerPossible");
		if(isShowerPossible != null && isShowerPossible.equals("Y")){
			optionView = View.inflate(activ, R.layout.shower_possible, null);
			setOption(idx++, allOption1, allOption2, optionView);
		}else if(arrange){
			optionView = getOptionView(R.layout.shower_possible, false, R.id.shower_possible);
			setOption(idx++, allOption1, allOption2, optionView); 
		}

		String isEventOn = jc.getStringFromJsonObject(jsonObject, "isEventOn");
		if(isEventOn != null && isEventOn.equals("Y") ){
			optionView = View.inflate(activ, R.layout.event_on, null);
			setOption(idx++, allOption1, allOption2, optionView);
		}else if(arrange){
			optionView = getOptionView(R.layout.event_on, false, R.id.event_on);
			setOption(idx++, allOption1, allOption2, optionView); 
		}

		String isNewOpen = jc.getStringFromJsonObject(jsonObject, "isNewOpen");
		if(isNewOpen != null && isNewOpen.equals("Y")){
			optionView = View.inflate(activ, R.layout.new_open, null);
			setOption(idx++, allOption1, allOption2, optionView);
		}else if(arrange){
			optionView = getOptionView(R.layout.new_open, false, R.id.new_open);
			setOption(idx++, allOption1, allOption2, optionView);
		}

		String isPopularShop = jc.getStringFromJsonObject(jsonObject, "isPopularShop");
		if(isPopularShop != null && isPopularShop.equals("Y")){
			optionView = View.inflate(activ, R.layout.popular_shop, null);
			setOption(idx++, allOption1, allOption2, optionView); 
		}else if(arrange){
			optionView = getOptionView(R.layout.popular_shop, false, R.id.popular_shop);
			setOption(idx++, allOption1, allOption2, optionView);
		}

		String isAlwaysDiscount = jc.getStringFromJsonObject(jsonObject, "isAlwaysDiscount");
		if(isAlwaysDiscount != null && isAlwaysDiscount.equals("Y")){
			optionView = View.inflate(activ, R.layout.always_discount, null);
			setOption(idx++, allOption1, allOption2, optionView);
		}else if(arrange){
			optionView = getOptionView(R.layout.always_discount, false, R.id.always_discount);
			setOption(idx++, allOption1, allOption2, optionView);
		}

		String isParkingPossible = jc.getStringFromJsonObject(jsonObject, "isParkingPossible");
		if(isValueY(jc.getStringFromJsonObject(jsonObject, "isParkingPossible"))){
			optionView = View.inflate(activ, R.layout.parking_possible, null);
			setOption(idx++, allOption1, allOption2, optionView);
		}else if(arrange){

			optionView = getOptionView(R.layout.parking_possible, false, R.id.parking_possible);
			setOption(idx++, allOption1, allOption2, optionView);
		}
	}

	/**
	 * selected is false at every call in this class, so each view built here gets the grey
	 * background on its icon.
	 */
	private View getOptionView(int res, boolean selected, int optionIcon) {
		View optionView;
		optionView = View.inflate(activ, res, null);
		if(!selected){
			optionView.findViewById(optionIcon).setBackgroundColor(activ.getResources().getColor(R.color.gray_optionlayout));
		}
		return optionView;
	}

	/**
	 * Slots 0 to 3 go to the first row and 4 onward to the second; dividers follow slots 0, 1, 2
	 * and 4, 5, 6, so the last badge of each four-badge row has none. With all eight badges each
	 * row gets four badges and three dividers.
	 */
	private void setOption(int idx, LinearLayout allOption1, LinearLayout allOption2, View optionView) {
		if(idx < 4)
			allOption1.addView(optionView);
		else
			allOption2.addView(optionView);
		if(idx < 3)
			allOption1.addView(View.inflate(activ, R.layout.home_premium_shop_inflate_between_item, null));	
		else if(idx>3&&idx<7)
			allOption2.addView(View.inflate(activ, R.layout.home_premium_shop_inflate_between_item, null));	
	}

	/**
	 * Adds one dot per adapter page and turns the selected one white and the rest grey. The
	 * adapter has to be set before the call, since getAdapter() is read at once. Calling
	 * setCurrentItem(0) on a pager already at 0 does not fire onPageSelected, so the dots keep
	 * their layout look until the first page change.
	 */
	public void setRingNavi(LinearLayout navi_ll, ViewPager pager) {
		final List<ImageView> naviList = new ArrayList<>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			View inflate = View.inflate(activ, R.layout.navi_view, null);
			navi_ll.addView(inflate);
			naviList.add((ImageView)inflate.findViewById(R.id.navi_view));
		}

		ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < naviList.size(); i++) {
					naviList.get(i).setImageResource(R.drawable.ring_navi_gray);
				}
				naviList.get(position).setImageResource(R.drawable.ring_navi_white);
			}
		};
		// setOnPageChangeListener replaces any listener set earlier through the same method.
		pager.setOnPageChangeListener(listener);
		if(pager.getAdapter().getCount()>0)
			pager.setCurrentItem(0);
	}

	/**
	 * Runs PhotoUpload and blocks until it finishes; interruption or failure is logged and gives
	 * null.
	 */
	public String uploadPhoto(String url, String filePath){
		String response = null;
		try {
			PhotoUpload photoUpload = new PhotoUpload( url, filePath, this);
			response = photoUpload.execute().get();
		} catch (ExecutionException e) {
			Log.e("photo", e.getMessage(), e);
		} catch (InterruptedException e) {
			Log.e("photo", e.getMessage(), e);
		}
		return response;
	}

	public String getTextFromTextView(int res) {
		return ((TextView)activ.findViewById(res)).getText().toString();
	}

	/**
	 * Rebuilds the text from a plain string first, so any existing spans are dropped before the
	 * underline covers its whole length.
	 */
	public void setUnderLine(TextView targetView) {
		SpannableString content = new SpannableString(targetView.getText().toString());
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		targetView.setText(content);
	}

	/**
	 * Always returns a Location; an unset stored position gives 0,0.
	 */
	public Location getMyLocation() {
		Location location = new Location("My Location");
		location.setLatitude(getMyLatitude());
		location.setLongitude(getMyLongitude());
		return location;
	}

	/**
	 * Requests one coarse fix when GPS is enabled and both location permissions are granted. While
	 * locationGPSSearching is true it returns true without a new request, so repeated taps share
	 * one search. Returns false when GPS is off or permission is missing.
	 */
	public boolean getMyCurrentLocation() {
		LocationManager lm = null;
		lm = (LocationManager)activ.getSystemService(Context.LOCATION_SERVICE); 
		if(api23permissionCheck(Manifest.permission.ACCESS_FINE_LOCATION) && api23permissionCheck(Manifest.permission.ACCESS_COARSE_LOCATION)){
			if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				if (ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					customToast("지도를 사용하려면 위치기반 서비스 사용 권한을 설정해주시기 바랍니다.");
					return false;
				}
				if(SuperApplication.getGlobalApplicationContext().locationGPSSearching){
					return true;
				}
				Criteria criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				criteria.setAltitudeRequired(false);            
				criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
				criteria.setBearingRequired(false);             
				criteria.setSpeedRequired(false);               
				criteria.setCostAllowed(true);
				lm.getBestProvider(criteria, true); 
				// getLocationListener raises locationGPSSearching and starts the MainActivity
				// progress view while it is built, before the request is made; the null looper
				// means callbacks come on the calling thread's looper.
				lm.requestSingleUpdate(criteria, getLocationListener(), null);
				return true;
			}else{
				return false;
			}
		}else{
			customToast("지도를 사용하려면 위치기반 서비스 사용 권한을 설정해주시기 바랍니다.");
			return false;
		}
	}
	/**
	 * Runs after a new position is stored. A background thread re-sorts the shop list and then
	 * rebuilds the current page on the UI thread; because shopList is still set, the cached list
	 * gets new distances instead of being downloaded again.
	 */
	public void gpsLoading() {
		WeakReference<Thread> weakThread = new WeakReference<Thread>(new Thread() {
			@Override
			public void run() {
				String url = "https://www.shop-guide.example/php/api/guide_shops1.php";
				getListByArrangeFromMyLocation(url);

				activ.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pageResetAfterGPSSearching();
					}
				});
			}
		});
		Thread nextProcess = weakThread.get();
		nextProcess.start();
		// Cleared as soon as the thread starts, not after the rebuild, and the toast shows at the
		// same moment; pageResetAfterGPSSearching clears the flag again when it runs.
		SuperApplication.getGlobalApplicationContext().locationGPSSearching = false;

		Toast.makeText(activ, "데이터가 조회되었습니다.", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Only a fix that arrives while locationGPSSearching is true stores the position and starts
	 * gpsLoading; any fix then unregisters the listener when a location permission is held.
	 * Building the listener raises the flag and shows progress, so it should only be built when a
	 * fix is actually requested.
	 */
	public LocationListener getLocationListener() {
		SuperApplication.getGlobalApplicationContext().locationGPSSearching = true;
		((MainActivity)activ).progressStart();
		LocationListener oLocationListener = new LocationListener() {
			@Override
			public void onStatusChanged(String s, int i, Bundle bundle) { }
			@Override
			public void onProviderEnabled(String s) { }
			@Override
			public void onProviderDisabled(String s) { }
			@Override
			public void onLocationChanged(Location location) {
				if(location != null){
					if(SuperApplication.getGlobalApplicationContext().locationGPSSearching){
						setMyLatitude(location.getLatitude());
						setMyLongitude(location.getLongitude());
						gpsLoading();
					}

					LocationManager lm =  (LocationManager)activ.getSystemService(Context.LOCATION_SERVICE);
					if (ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					lm.removeUpdates(this);
				}
			}
		};
		return oLocationListener;
	}

	/**
	 * Rebuilds the page on top of MainActivity's layout stack: home goes to setHomeMethodReArrange
	 * and nearby_me to setNearbyMeMethodReArrange, while other layouts only get the flag cleared.
	 * When a scroll view exists it is moved to the top afterwards; scrollY is read only to tell
	 * that one was found.
	 */
	public void pageResetAfterGPSSearching() {
		MainActivity maineActivity = (MainActivity)activ;
		int topLayoutId = maineActivity.getResStack().peek();
		int scrollY = -1;
		ScrollView scroll = activ.findViewById(R.id.scroll);
		if(scroll != null)
			scrollY = scroll.getScrollY();
		if(topLayoutId == R.layout.home){
			setHomeMethodReArrange();
		}else if(topLayoutId ==  R.layout.nearby_me){
			setNearbyMeMethodReArrange();
		}
		maineActivity.superApp.locationGPSSearching = false;
		if(scrollY!=-1){
			if(scroll != null){
				scroll.scrollTo(0, 0);
			}
		}
	}

	/**
	 * Rebuilds the nearby_me header and lists. The event pager and the premium list are looked up
	 * when it is called, so a home built meanwhile keeps its own list. On the UI thread it sets
	 * the title and location labels, then loads events, whose completion starts the premium list
	 * thread. The outer thread clears the opening and GPS-search flags right after posting,
	 * possibly before the UI work runs.
	 */
	public void afterDialog() {
		final LinearLayout premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
		final ViewPager eventViewPager = activ.findViewById(R.id.nearby_me_event);
		WeakReference<Thread> nextProcessWeak = new WeakReference<Thread>(new Thread(){
			@Override
			public void run() {
				activ.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setBackIconRemove();
						setTitleByAddress();
						setLocationName("위치지정 ");
						setLocationName2("| 내위치 |");
						WeakReference<Thread> premiumListWeak = new WeakReference<Thread>(new Thread(){
							@Override
							public void run() {
						        listShowProcess((MainActivity)activ, premiumShopsListLayout);
							}
						});
				        // premiumListWeak is not started here; eventShowProcess starts it once
				        // the pager is set.
				        eventShowProcess((MainActivity)activ, eventViewPager, premiumListWeak);
					}
				});
				SuperApplication.getGlobalApplicationContext().newMethodOpening = false;
				SuperApplication.getGlobalApplicationContext().locationGPSSearching = false;
			}
		});
		Thread nextProcess = nextProcessWeak.get();
		nextProcess.start();
	}

	/**
	 * Works on the nearby_me views: sets the title, recycles the nearby_me premium list, drops
	 * pending layout-change work and asks for a GC, then constructs LoadingMethod and HomeMethod
	 * on the MainActivity and lets afterDialog refill the header, events and premium list. Neither
	 * object is kept, so whatever they do happens in their constructors.
	 */
	public void setHomeMethodReArrange() {
		setTitleByAddress();
        LinearLayout premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        recycleViewInLinearLayout(premiumShopsListLayout);
        layoutChangeEventByGPS();
        new WeakReference<LoadingMethod>(new LoadingMethod((MainActivity)activ)).get();
		new WeakReference<HomeMethod>(new HomeMethod((MainActivity)activ, true));
		afterDialog();
	}

	/**
	 * Fills the premium layout from premiumList and the distance layout from the whole sorted
	 * shopList, flagging the final entry so no divider follows it. The limits apply per row
	 * through the nearby_me layout id: each row adds two children, so the premium list holds at
	 * most 5 shops (counts 0 to 8) and the distance list at most 51 (counts 0 to 100), each within
	 * 50,000 m.
	 */
	public void nearbyMeMethodArrange(List<JSONObject> premiumList, LinearLayout premiumShopsListLayout, LinearLayout shopsByDistanceListLayout, JsonControl jc) {
		if(premiumList != null){
            for (int i = 0; i < premiumList.size(); i++) {
            	JSONObject jsonObject = premiumList.get(i);
            	premiumShopShow(premiumShopsListLayout, jsonObject, jc, R.layout.nearby_me);
            }
        }
        
        boolean last = false;
        Log.d("ws", "____________ : START HERE");
        
        if(SuperApplication.getGlobalApplicationContext().shopList != null){
            for (int i = 0; i < SuperApplication.getGlobalApplicationContext().shopList.length; i++) {
            	if(i == SuperApplication.getGlobalApplicationContext().shopList.length-1){
            		last = true;
            	}else{
            		last = false;
            	}
            	JSONObject jsonObject =
            			SuperApplication.getGlobalApplicationContext().shopList[i];
            	shopsByDistanceShow(shopsByDistanceListLayout, jsonObject, last, jc, R.layout.nearby_me);
            }
        }
        Log.d("ws", "____________ : END HERE");
        
        // When no shop made it into the list, only the section title is set with its highlight
        // markup; the list itself stays empty.
        if(shopsByDistanceListLayout.getChildCount() <= 0){
        	TextView shops_by_distance_title = activ.findViewById(R.id.home_shops_by_distance_title);
        	shops_by_distance_title.setText(Html.fromHtml("<font color='red'>거리순</font> 업체"));
        }
	}


	/**
	 * Works on the home layout's views: recycles both home lists, drops pending layout-change
	 * work, then refills them from the current shopList with the nearby_me limits passed to the
	 * row builders.
	 */
	public void setNearbyMeMethodReArrange() {
		setTitleByAddress();
		LinearLayout premiumShopsListLayout = activ.findViewById(R.id.home_premium_shops_list);
		recycleViewInLinearLayout(premiumShopsListLayout);
		LinearLayout shopsByDistanceListLayout = activ.findViewById(R.id.home_shops_by_distance_list);
		recycleViewInLinearLayout(shopsByDistanceListLayout);
		layoutChangeEventByGPS();
		JsonControl jc = new JsonControl();
		List<JSONObject> premiumList = getPremiumList();
		nearbyMeMethodArrange(premiumList, premiumShopsListLayout, shopsByDistanceListLayout, jc);
	}

	/**
	 * A background thread fetches events if they are not cached and keeps those whose user_idx is
	 * 1; the UI thread then sets the pager adapter, or collapses the pager to zero height when
	 * none remain, and starts next. If the pager already has children the thread returns early and
	 * next is never started. An exception on the UI side before next.start() is swallowed, which
	 * also leaves next unstarted.
	 */
	public void eventShowProcess(final MainActivity activ, final ViewPager eventViewPager, final WeakReference<Thread> nextProcess) {
		// Held here until it is started: the caller keeps it only weakly, and a GC on the way
		// (each screen change calls System.gc()) would drop the premium list.
		final Thread next = nextProcess.get();
		WeakReference<Thread> weakReference = new WeakReference<Thread>(new Thread(){
			@Override
			public void run(){
				if(eventViewPager.getChildCount() > 0)
					return;
				List<JSONObject> eventListFinal = new ArrayList<JSONObject>();
				if(activ.superApp.eventList == null)
					activ.superApp.eventList = getJsonObjectsFromUrlData("https://www.shop-guide.example/php/api/guide_events.php");
				// The offscreen limit is the count of all fetched events minus one, at least 1: 4
				// events give 3, and 1 event gives 1. The 2 stays only when the fetch fails.
				int pageLimit = 2;
				if(activ.superApp.eventList != null){
					pageLimit = activ.superApp.eventList.length -1;
					if(pageLimit<=0)
						pageLimit = 1;
					for (int i = 0; i < activ.superApp.eventList.length; i++) {
						JSONObject object = activ.superApp.eventList[i];
						int user_idx = activ.getJc().getIntFromJsonObject(object, "user_idx");
						if(user_idx==1)
							eventListFinal.add(activ.superApp.eventList[i]);
					}
				}
				int offsetFinal = pageLimit;
				activ.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try{
							if(eventListFinal.size() > 0){
								eventViewPager.setOffscreenPageLimit(offsetFinal);
								EfficientPagerAdapter adapter = new EfficientPagerAdapter<>(R.layout.image_view_page, HomeEventViewHolder.class, eventListFinal);
								eventViewPager.setAdapter(adapter);
								eventViewPager.setCurrentItem(0);
							}else{
								eventViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
							}
							next.start();
						}catch(Exception e){

						}
					}
				});
			}
		});
		Thread eventThread = weakReference.get();
		eventThread.start();
	}

	/**
	 * Same steps as the overload above, without a follow-up thread and without the catch, so a
	 * failure on the UI thread is thrown there.
	 */
	public void eventShowProcess(final MainActivity activ, final ViewPager eventViewPager) {
		WeakReference<Thread> weakReference = new WeakReference<Thread>(new Thread(){
			@Override
			public void run(){
				if(eventViewPager.getChildCount() > 0)
					return;
				List<JSONObject> eventListFinal = new ArrayList<JSONObject>();
				if(activ.superApp.eventList == null)
					activ.superApp.eventList = getJsonObjectsFromUrlData("https://www.shop-guide.example/php/api/guide_events.php");
				int pageLimit = 2;
				if(activ.superApp.eventList != null){
					pageLimit = activ.superApp.eventList.length -1;
					if(pageLimit<=0)
						pageLimit = 1;

					for (int i = 0; i < activ.superApp.eventList.length; i++) {
						JSONObject object = activ.superApp.eventList[i];
						int user_idx = activ.getJc().getIntFromJsonObject(object, "user_idx");
						if(user_idx==1)
							eventListFinal.add(activ.superApp.eventList[i]);
					}
				}
				int offsetFinal = pageLimit;
				activ.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(eventListFinal.size() > 0){
							eventViewPager.setOffscreenPageLimit(offsetFinal);
							EfficientPagerAdapter adapter = new EfficientPagerAdapter<>(R.layout.image_view_page, HomeEventViewHolder.class, eventListFinal);
							eventViewPager.setAdapter(adapter);
							eventViewPager.setCurrentItem(0);
						}else{
							eventViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
						}
					}
				});
			}
		});
		Thread eventThread = weakReference.get();
		eventThread.start();
	}

	/**
	 * Scans shopList on a background thread and posts one premiumShopShow per premium shop, using
	 * the home limits. The child-count guard is checked once, before the scan. Each posted
	 * runnable reads activ.superApp.shopList again when it runs, at the index found during the
	 * scan.
	 */
	public void listShowProcess(final MainActivity activ, final LinearLayout premiumShopsListLayout) {
		WeakReference<Thread> weakReference = new WeakReference<Thread>(new Thread() {
			@Override
			public void run() {
				if(premiumShopsListLayout.getChildCount() > 0)
					return;
				if (activ.superApp.shopList != null) {
					for (int i = 0; i < activ.superApp.shopList.length; i++) {
						final int count = i;
						String isPremium = activ.getJc().getStringFromJsonObject(activ.superApp.shopList[i], "isPremium");
						if(isPremium!=null && isPremium.equals("Y")){
							activ.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									premiumShopShow(premiumShopsListLayout, activ.superApp.shopList[count], activ.getJc(), R.layout.home); 
								}
							});
						}
					}
				}
			}
		});
		Thread thread = weakReference.get();
		thread.start();
	}

	/**
	 * Keeps the order of shopList, so premium shops come out nearest first once shopList has been
	 * sorted.
	 */
	public List<JSONObject> getPremiumList() {
		List<JSONObject> premiumList = new ArrayList<JSONObject>();
		if(SuperApplication.getGlobalApplicationContext().shopList != null){
			JsonControl jc = new JsonControl();
			for (int i = 0; i < SuperApplication.getGlobalApplicationContext().shopList.length; i++) {
				String isPremium = jc.getStringFromJsonObject(SuperApplication.getGlobalApplicationContext().shopList[i], "isPremium");
				if(isPremium != null && isPremium.equals("Y")){
					premiumList.add(SuperApplication.getGlobalApplicationContext().shopList[i]);
				}
			}
		}
		return premiumList;
	}


	/**
	 * Drops pending layout-change notices on both the application and the thread pool before a
	 * rebuild; System.gc() is only a request to the VM.
	 */
	public void layoutChangeEventByGPS() {
		SuperApplication.getGlobalApplicationContext().layoutChangeNoticeJustRemove();
		GeneralThreadPool.getInstance().layoutChangeNoticeJustRemove();
		System.gc();
	}

	/**
	 * Recycles every child through RecycleUtils first and removes them all afterwards, so the
	 * count read before the loop stays valid.
	 */
	private void recycleViewInLinearLayout(LinearLayout linearLayout) {
		final int count = linearLayout.getChildCount();
		for (int i = 0; i < count; ++i) {
			View child = linearLayout.getChildAt(i);
			RecycleUtils.recurisveRecycle(child);
		}
		linearLayout.removeAllViews();
	}

	/**
	 * Inflates one distance-list row and fills it from the shop JSON. For nearby_me it stops once
	 * the list has more than 100 children and skips shops farther than 50,000 m; a missing
	 * distance is only logged and the row is still added. The price shows with thousands
	 * separators, so 12000 becomes "12,000" with the won suffix, and "0" hides it. reduced_price
	 * and the three isEvent fields must be present, since equalsIgnoreCase is called on them
	 * directly.
	 */
	public void shopsByDistanceShow(LinearLayout shopsByDistanceListLayout, final JSONObject jsonObject, boolean isLast, JsonControl jc, int layoutId) {
		if(layoutId == R.layout.nearby_me){
			if(shopsByDistanceListLayout.getChildCount() > 100){
				return;
			}else{
				try{
					double distanceDouble = jsonObject.getDouble("distance");
					if(distanceDouble>50000.0){
						return;
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		WeakReference<View> viewWeak = new WeakReference<>(View.inflate(activ, R.layout.home_shop_by_distance_inflate, null));
		View inflateView = viewWeak.get();
		shopsByDistanceListLayout.addView(inflateView);
		if(!isLast){
			WeakReference<View> viewBetweenWeak = new WeakReference<>(View.inflate(activ, R.layout.line_divide_vertical, null));
			shopsByDistanceListLayout.addView(viewBetweenWeak.get());
		}


		final String photoPath = jc.getStringFromJsonObject(jsonObject, "list_photo");
		String reducedPrice = jc.getStringFromJsonObject(jsonObject, "reduced_price");
		String isEvent1 = jc.getStringFromJsonObject(jsonObject, "isEvent1");
		String isEvent2 = jc.getStringFromJsonObject(jsonObject, "isEvent2");
		String isEvent3 = jc.getStringFromJsonObject(jsonObject, "isEvent3");

		setShopDetailListener(inflateView, jsonObject, photoPath);

		WeakReference<ImageView> imageWeak = new WeakReference<ImageView>((ImageView)inflateView.findViewById(R.id.home_shop_by_distance_image));
		ImageView shop_by_distance_image = imageWeak.get();
		TextView shop_by_distance_name = inflateView.findViewById(R.id.home_shop_by_distance_name);
		ImageView shop_by_distance_star = inflateView.findViewById(R.id.home_shop_by_distance_star);
		TextView shop_by_distance_point = inflateView.findViewById(R.id.home_shop_by_distance_point);
		ImageView home_shop_by_distance_marker = inflateView.findViewById(R.id.home_shop_by_distance_marker);
		TextView shop_by_distance_dis = inflateView.findViewById(R.id.home_shop_by_distance_distance);

		TextView shop_by_distance_adress = inflateView.findViewById(R.id.home_shop_by_distance_address);

		TextView shop_by_distance_price = inflateView.findViewById(R.id.home_shop_by_distance_price);
		TextView home_shop_by_distance_event1 = inflateView.findViewById(R.id.home_shop_by_distance_event1);
		TextView home_shop_by_distance_event2 = inflateView.findViewById(R.id.home_shop_by_distance_event2);
		TextView home_shop_by_distance_event3 = inflateView.findViewById(R.id.home_shop_by_distance_event3);

		if(reducedPrice.equalsIgnoreCase("0")){
			shop_by_distance_price.setText("");
			shop_by_distance_price.setVisibility(View.GONE);
		}else{
			shop_by_distance_price.setText(String.format("%,d", Integer.parseInt(reducedPrice))+"원");
			shop_by_distance_price.setVisibility(View.VISIBLE);
		}

		if(isEvent1.equalsIgnoreCase("Y")){
			home_shop_by_distance_event1.setVisibility(View.VISIBLE);
		}else{
			home_shop_by_distance_event1.setVisibility(View.GONE);
		}
		if(isEvent2.equalsIgnoreCase("Y")){
			home_shop_by_distance_event2.setVisibility(View.VISIBLE);
		}else{
			home_shop_by_distance_event2.setVisibility(View.GONE);
		}
		if(isEvent3.equalsIgnoreCase("Y")){
			home_shop_by_distance_event3.setVisibility(View.VISIBLE);
		}else{
			home_shop_by_distance_event3.setVisibility(View.GONE);
		}

		LinearLayout allOption1 = inflateView.findViewById(R.id.home_shop_by_distance_option_layout1);
		LinearLayout allOption2 = inflateView.findViewById(R.id.home_shop_by_distance_option_layout2);
		shop_by_distance_name.setText(jc.getStringFromJsonObject(jsonObject, "name"));
		// setPointData below replaces this raw point text with the average.
		shop_by_distance_point.setText(jc.getStringFromJsonObject(jsonObject, "point"));
		shop_by_distance_adress.setText(jc.getStringFromJsonObject(jsonObject, "address"));
		setPointData(jsonObject, shop_by_distance_point);
		setOptionAdaptProcess(jsonObject, allOption1, allOption2, true);

		// Glide loads asynchronously and ties the request to activ's lifecycle.
		if(photoPath != null){
			Glide.with(activ)
					.load("https://www.shop-guide.example/guide/php/photo/uploads/" +photoPath)
					.into(shop_by_distance_image);
		}
		setDistanceMark(jsonObject, shop_by_distance_dis);
	}


	/**
	 * Adds one premium card plus a spacer, so each shop adds two children. home stops when more
	 * than 60 children exist, which allows 31 shops; nearby_me stops above 8, which allows 5, and
	 * skips shops beyond 50,000 m. From the third card on, when more than two children existed
	 * before the call, the opening and GPS-search flags are cleared. nearby_me images are cropped
	 * to 1600 by 650 keeping the bottom, home images are fitted to center.
	 */
	public void premiumShopShow(LinearLayout premiumShopsListLayout, final JSONObject jsonObject, JsonControl jc, int layoutId) {
		WeakReference<View> viewWeak = null;
		int childCount = premiumShopsListLayout.getChildCount();
		if(layoutId == R.layout.home){
			if(childCount > 60)
				return;
		}else if(layoutId == R.layout.nearby_me){
			if(childCount>8)
				return;
			else{
				try{
					double distanceDouble = jsonObject.getDouble("distance");
					if(distanceDouble>50000.0){
						return;
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		viewWeak = new WeakReference<View>(View.inflate(activ, R.layout.home_premium_shop_inflate, null));
		View inflateView = viewWeak.get();
		premiumShopsListLayout.addView(inflateView);
		premiumShopsListLayout.addView(new WeakReference<>(View.inflate(activ, R.layout.empty_between_layout, null)).get());
		if(childCount > 2){
			SuperApplication.getGlobalApplicationContext().newMethodOpening = false;
			SuperApplication.getGlobalApplicationContext().locationGPSSearching = false;
		}

		final String photoPath = jc.getStringFromJsonObject(jsonObject, "home_photo");
		setShopDetailListener(inflateView, jsonObject, photoPath);

		WeakReference<ImageView> imageWeak = new WeakReference<ImageView>((ImageView)inflateView.findViewById(R.id.home_premium_shop_inflate_image));
		ImageView shopImage = imageWeak.get();
		LinearLayout allOption1 = inflateView.findViewById(R.id.home_premium_shop_inflate_option_layout1);
		LinearLayout allOption2 = inflateView.findViewById(R.id.home_premium_shop_inflate_option_layout2);
		TextView event1 = inflateView.findViewById(R.id.home_shop_by_distance_event1);
		TextView event2 = inflateView.findViewById(R.id.home_shop_by_distance_event2);
		TextView event3 = inflateView.findViewById(R.id.home_shop_by_distance_event3);
		// getString throws when a flag is missing, and all three reads come before any label
		// changes, so one missing flag leaves all three event labels at their layout defaults.
		try {
			String e1 = jsonObject.getString("isEvent1");
			String e2 = jsonObject.getString("isEvent2");
			String e3 = jsonObject.getString("isEvent3");

			if(e1.equalsIgnoreCase("Y")){
				event1.setVisibility(View.VISIBLE);
			}else{
				event1.setVisibility(View.GONE);
			}
			if(e2.equalsIgnoreCase("Y")){
				event2.setVisibility(View.VISIBLE);
			}else{
				event2.setVisibility(View.GONE);
			}
			if(e3.equalsIgnoreCase("Y")){
				event3.setVisibility(View.VISIBLE);
			}else{
				event3.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		setOptionAdaptProcess(jsonObject, allOption1, allOption2, false);
		if(photoPath != null){
			if(layoutId == R.layout.nearby_me){
				Glide.with(activ)
						.load("https://www.shop-guide.example/guide/php/photo/uploads/" +photoPath)
						.bitmapTransform(new CropTransformation(activ, 1600, 650, CropTransformation.CropType.BOTTOM))
						.into(shopImage);
			}else {
				Glide.with(activ)
						.load("https://www.shop-guide.example/guide/php/photo/uploads/" +photoPath)
						.fitCenter()
						.into(shopImage);
			}
		}
	}

	public void setContent(LinearLayout inflateContent, String contentStr) {
		View contentInflateView = View.inflate(activ, R.layout.board_content, null);
		inflateContent.addView(contentInflateView);
		TextView contentView = contentInflateView.findViewById(R.id.board_content);
		contentView.setText(contentStr);
	}



	/**
	 * Decodes the picked image with inSampleSize 4, a quarter of each side and a sixteenth of the
	 * pixels, saves it as JPEG to the temp file for position and shows that file as the
	 * background. Every failure path still shows whatever the temp file already holds, so an
	 * earlier pick for the same position stays visible.
	 */
	public void setBackgroundImageFile(Intent data, int position, LinearLayout linearLayout) {
		AssetFileDescriptor fileDescriptor = null;
		if(data!=null){
			Uri selectedImageUri = data.getData();
			try {
				fileDescriptor = activ.getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
			} catch (Exception e) {
				Log.e("DCTIRE", e.getMessage(), e);
			}
			if (fileDescriptor != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
				try {
					fileDescriptor.close();
				} catch (IOException e) {
					Log.e("DCTIRE", e.getMessage(), e);
				}
				if(bitmap!=null&&bitmap.getByteCount()>0){
					saveImage(bitmap, position);
					setBackGroundImage(linearLayout, position);
				}else{
					setBackGroundImage(linearLayout, position);
				}
			}else{
				setBackGroundImage(linearLayout, position);
			}
		}else{
			setBackGroundImage(linearLayout, position);
		}
	}
	/**
	 * Same steps as setBackgroundImageFile, showing the temp file for position in an ImageView
	 * instead of as a background.
	 */
	public void setLogoImageFile(Intent data, int position, ImageView imageView) {
		AssetFileDescriptor fileDescriptor = null;
		if(data!=null){
			Uri selectedImageUri = data.getData();
			try {
				fileDescriptor = activ.getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
			} catch (Exception e) {
				Log.e("DCTIRE", e.getMessage(), e);
			}
			if (fileDescriptor != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
				try {
					fileDescriptor.close();
				} catch (IOException e) {
					Log.e("DCTIRE", e.getMessage(), e);
				}
				if(bitmap!=null&&bitmap.getByteCount()>0){
					saveImage(bitmap, position);
					setLogoImage(imageView, position);
				}else{
					setLogoImage(imageView, position);
				}
			}else{
				setLogoImage(imageView, position);
			}
		}else{
			setLogoImage(imageView, position);
		}
	}
	/**
	 * decodeFile returns null when the file is missing or cannot be decoded, which clears the
	 * image.
	 */
	public void setLogoImage(ImageView imageView, int position) {
		Bitmap bitmap = BitmapFactory.decodeFile(CustomStaticMethod.getTempFile(position).getAbsolutePath());
		imageView.setImageBitmap(bitmap);
	}
	/**
	 * createFromPath returns null for a missing file, which removes the background.
	 */
	public void setBackGroundImage(LinearLayout linearLayout, int position) {
		linearLayout.setBackground(BitmapDrawable.createFromPath(CustomStaticMethod.getTempFile(position).getAbsolutePath()));
	}
	/**
	 * Overwrites the temp file for position with a quality-100 JPEG; the stream is closed in
	 * finally even when compress fails.
	 */
	public void saveImage(Bitmap bitmap, int position){
		Log.e("DCTIRE", "saveImage");
		File file = CustomStaticMethod.getTempFile(position);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (FileNotFoundException e) {
			Log.e("DCTIRE", e.getMessage(), e);
		} finally {
			try{
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				Log.e("DCTIRE", e.getMessage(), e);
			}
		}
	}

	/**
	 * Removing the key listener stops typing and making the field unfocusable keeps the keyboard
	 * away, while code can still set the text.
	 */
	public void setEditTextDisabled(EditText editText) {
		editText.setKeyListener(null);
		editText.setCursorVisible(false);
		editText.setPressed(false);
		editText.setFocusable(false);
	}

	/**
	 * The order of levels fixes which corner of the polygon each value takes; setRotation(270)
	 * then turns the whole view, and setRotation itself triggers another redraw.
	 */
	public void setTireOctagonValue(int valueNumber, int valueTemperature,
			int valueWear, int valueDamage, int valuePulling,
			ComplexPolygonView background) {
		int[] levels = new int[] {
				valueNumber, valueTemperature, // 올려놓는 순서대로 각도에 배치 됨
				valueWear, valueDamage, valuePulling
		};
		background.setLevel(levels);
		background.setShapeRadiusRatio(0.3f);
		background.invalidate();
		background.setRotation(270);

	}
	/**
	 * Only the exact string "C" counts as a company; null and any other value give false.
	 */
	public boolean checkUserTypeAsCompany(String userType) {
		if(userType == null)
			return false;
		if(userType.equals("C"))
			return true;
		else
			return false;
	}
	public String getUserType(JSONObject jsonObject) {
		String userType = new JsonControl().getStringFromJsonObject(jsonObject, "type");
		return userType;
	}
	/**
	 * Requests both location permissions and CALL_PHONE in one system prompt; the answer reaches
	 * the Activity's onRequestPermissionsResult under REQUEST_CODE_PERMISSION_REGISTER.
	 */
	public void api23permissionProcess() {
		String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE};
		api23permissionRequest(PERMISSIONS, Constant.REQUEST_CODE_PERMISSION_REGISTER);
	}
	public void api23permissionRequest(String[] PERMISSIONS, int reqPermissionNum) {
		activ.requestPermissions( PERMISSIONS, reqPermissionNum);
	}
	public boolean api23permissionCheck(String permission) {
		// Runtime permission check (API 23+)
		int permissionCheck = activ.checkSelfPermission(permission);
		if(permissionCheck == PackageManager.PERMISSION_GRANTED)
			return true;
		else
			return false;
	}


	/**
	 * Starts target with no extra, since -1 is the value that means none.
	 */
	public void activateMethod(Class<?> target) {
		activateMethod(target, null, -1);
	}

	/**
	 * Unlike getPhoneNum it requests nothing and shows no toast: it reads the line number and
	 * replaces a "+82" prefix with "0", so "+821012345678" becomes "01012345678". It returns null
	 * only when all three phone permissions are denied.
	 */
	public String getPhoneNumber(){
		TelephonyManager telMgr = (TelephonyManager) activ.getSystemService(Context.TELEPHONY_SERVICE);

		if (ActivityCompat.checkSelfPermission(activ.getBaseContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ.getBaseContext(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ.getBaseContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		String phoneNum = telMgr.getLine1Number();
		if(phoneNum!= null && phoneNum.contains("+82")){
			phoneNum = phoneNum.replace("+82", "0");
		}
		return  phoneNum;
	}


	/**
	 * A putValue of -1 means no extra, so -1 itself can never be sent as an extra value.
	 */
	public void activateMethod(Class<?> target, String putName, int putValue) {
		Intent intent = new Intent(activ, target);
		if(putValue!=-1){
			intent.putExtra(putName, putValue);
		}
		activ.startActivity(intent);
	}

	/**
	 * The cache is keyed by the photo path without the upload directory, and null keys are never
	 * looked up or stored.
	 */
	public Bitmap getBitmapCache(String photoDir){
		if(photoDir == null)
			return null;
		return ImageCacheFactory.getInstance().get().getBitmap(photoDir);
	}
	public void setBitmapCache(String photoDir, Bitmap bitmap){
		if(photoDir == null || bitmap == null){
			return;
		}
		ImageCacheFactory.getInstance().get().addBitmap(photoDir, bitmap);
	}
	public Bitmap getPhotoFromUrl(String uploadDir, String photoDir, int width, int ratio, int customThreadPriority, int resId) {
		return getPhotoFromUrl(uploadDir, photoDir,  width,  ratio,  customThreadPriority,  resId, false);
	}
	/**
	 * Returns the cached bitmap for photoDir when there is one; otherwise, for paths longer than
	 * three characters, runs PhotoGet on uploadDir + photoDir, blocks for its result and caches it
	 * when non-null. Shorter paths, interruption and failure return null.
	 */
	public Bitmap getPhotoFromUrl(String uploadDir, String photoDir, int width, int ratio, int customThreadPriority, int resId, boolean workImmediateNow) {
		if(uploadDir == null) {
			return null;
		} else if(uploadDir.equals("null")) {
			return null;
		}
		Bitmap bitmapCache = getBitmapCache(photoDir);
		if(bitmapCache != null)
			return bitmapCache;
		if(photoDir != null && photoDir.length() > 3){
			PhotoGet photoGet = new WeakReference<PhotoGet>(new PhotoGet(uploadDir + photoDir,width, ratio, customThreadPriority, resId, workImmediateNow)).get();
			try {
				bitmapCache = photoGet.execute().get();
				setBitmapCache(photoDir, bitmapCache);
			} catch (InterruptedException e) {
				Log.e("photo", e.getMessage(), e);
			} catch (ExecutionException e) {
				Log.e("photo", e.getMessage(), e);
			}
		}
		return bitmapCache;
	}

	/**
	 * Converts dp to pixels by the display density and truncates: 100 dp at density 2.75 gives
	 * 275, and 15 dp at 1.5 gives 22.5, stored as 22.
	 */
	public int getDisplayPixel(int width) {
		DisplayMetrics metrics = new DisplayMetrics();
		activ.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return (int)(width*metrics.density);
	}


	/**
	 * Sums each object's point. A missing or non-numeric point stops the loop at that entry and
	 * returns the sum so far: points 100 and 250 followed by a bad entry give 350. A null element
	 * throws NullPointerException, which is not caught.
	 */
	public int getChargeData(JSONObject[] charges) {
		int totalCharge = 0;
		if(charges!=null && charges.length>0){
			try {
				for (int i = 0; i < charges.length; i++) {
					JSONObject jsonObject = charges[i];
					totalCharge += jsonObject.getInt("point");
				}
			} catch (JSONException e) {
				Log.e("log", "charge data parsing error");
			}
		}
		return totalCharge;
	}

	/**
	 * The cancel listener here is empty, so the cancel button runs no code of its own.
	 */
	public void customSelectDialog(final String sbStr,final String cbStr,
			final View.OnClickListener sbListener, String message) {
		View.OnClickListener cbListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
			}
		};
		SelectDialog selectDialog = new SelectDialog(
				activ, message, sbStr, cbStr, sbListener, cbListener);
		View dialogView = View.inflate(activ,R.layout.popup_select, null);
		selectDialog.setDialogView(dialogView); 
	}

	public void customSelectDialog(final String sbStr,final String cbStr,
			final View.OnClickListener sbListener,
			final View.OnClickListener cbListener,
			String message) {
		SelectDialog selectDialog = new SelectDialog(
				activ, message, sbStr, cbStr, sbListener, cbListener);
		View dialogView = View.inflate(activ,R.layout.popup_select, null);
		selectDialog.setDialogView(dialogView); 
	}

	public void toast(String message) {
		Toast.makeText(activ, message,Toast.LENGTH_SHORT).show();
	}
	public void customToast(String message) {
		CustomToast.getInstance(activ).showToast(message, Toast.LENGTH_SHORT);
	}
	/**
	 * Indeterminate and not cancelable by the user. A second call replaces the field, so
	 * loadingDialogClose only dismisses the latest dialog.
	 */
	public void loadingDialog() {
		loagindDialog = ProgressDialog.show(activ, "로딩중" , "Loading. Please wait...",true,false);		

	}
	public void loadingDialogClose() {
		if(loagindDialog!=null)
			loagindDialog.dismiss();
	}
	public int getResult(String request){
		int result = -1;
		result = new JsonControl().getIntFromJsonObject(request, "result");
		return result;
	}

	/**
	 * Logs and returns null when the object is null or the key is missing.
	 */
	public String getStrDataFromJson(JSONObject jsonObject, String dataName){
		String data = null;
		if(jsonObject!=null){
			try {
				data = jsonObject.getString(dataName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
	/**
	 * Returns -1 when the object is null or the key is missing or not a number, so a -1 stored in
	 * the JSON looks the same as a missing key.
	 */
	public int getIntDataFromJson(JSONObject jsonObject, String dataName){
		int data = -1;
		if(jsonObject!=null){
			try {
				data = jsonObject.getInt(dataName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 * On continue it opens target and finishes the current Activity, so back does not return here;
	 * cancel does nothing. checkedData is shown in the message as the number of checked items.
	 */
	public void showMessageForIntrstData(final Class<?> target,
			final int checkedData) {
		View.OnClickListener sbListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activ.startActivity(new Intent(activ, target));
				activ.finish();
			}
		};
		View.OnClickListener cbListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {		

			}
		};
		String message = "총 "+checkedData+"개의 항목을 체크하셨습니다. "+
				"항목을 선택하지 않으면 다른 회원들의 프로필에서 이 항목 정보를 열람 할 수 없습니다. ";
		String sbStr = "계속하기";
		String cbStr = "취소";
		SelectDialog selectDialog = new SelectDialog(
				activ, message, sbStr, cbStr, sbListener, cbListener);
		View dialogView = View.inflate(activ,R.layout.popup_select, null);
		selectDialog.setDialogView(dialogView);
	}
	/**
	 * Same continue and cancel behaviour as showMessageForIntrstData, with a fixed message.
	 */
	public void showMessageForIntroduceData(final Class<?> target) {
		View.OnClickListener sbListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activ.startActivity(new Intent(activ, target));
				activ.finish();
			}
		};
		View.OnClickListener cbListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
			}
		};
		String message = "자기소개가 10자 이하이면 다른 회원들의 자기소개 내용을 볼 수 없습니다.";
		String sbStr = "계속하기";
		String cbStr = "취소";
		SelectDialog selectDialog = new SelectDialog(
				activ, message, sbStr, cbStr, sbListener, cbListener);
		View dialogView = View.inflate(activ,R.layout.popup_select, null);
		selectDialog.setDialogView(dialogView);
	}
	/**
	 * Same continue and cancel behaviour as showMessageForIntrstData, with a fixed message.
	 */
	public void showMessageForLevelData(final Class<?> target) {
		View.OnClickListener sbListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activ.startActivity(new Intent(activ, target));
				activ.finish();
			}
		};
		View.OnClickListener cbListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {		

			}
		};
		String message = "이 항목을 선택하지 않으면 다른 회원들의 프로필에서 이 항목 정보를 열람 할 수 없습니다. ";
		String sbStr = "계속하기";
		String cbStr = "취소";
		SelectDialog selectDialog = new SelectDialog(
				activ, message, sbStr, cbStr, sbListener, cbListener);
		View dialogView = View.inflate(activ,R.layout.popup_select, null);
		selectDialog.setDialogView(dialogView);
	}


	/**
	 * Builds a location template whose title is name followed by paramMessage in parentheses, and
	 * shares it through the Kakao SDK only when KakaoTalk sharing is available on the device;
	 * otherwise nothing happens. On success the SDK's intent is started from activ, and its
	 * warning and argument messages are logged.
	 */
	public void sendKakaoMessage(String mainPhoto, String address, String name, String paramMessage) {
		Log.d("ws", ">>> sendKakaoMessage");
		Content content;
		content = new Content(name +" ("+paramMessage+")", mainPhoto,
				new Link("https://developers.com", "https://developers.kakao.com"), address);
		LocationTemplate params = new LocationTemplate(address,
				content,
				name,
				null, null, null);

		Map<String, String> serverCallbackArgs = new HashMap<String, String>();
		serverCallbackArgs.put("user_id", "${current_user_id}");
		serverCallbackArgs.put("product_id", "${shared_product_id}");

		if(ShareClient.getInstance().isKakaoTalkSharingAvailable(activ)){
			ShareClient.getInstance().shareDefault(activ, params, new Function2<SharingResult, Throwable, Unit>() {
				@Override
				public Unit invoke(SharingResult sharingResult, Throwable error) {
					if (error != null) {
						Log.e("ws", "카카오톡 공유 실패", error);
					}
					else if (sharingResult != null) {
						Log.d("ws", "카카오톡 공유 성공 " + sharingResult.getIntent());
						activ.startActivity(sharingResult.getIntent());

						Log.w("ws", "Warning Msg: " + sharingResult.getWarningMsg());
						Log.w("ws", "Argument Msg: " + sharingResult.getArgumentMsg());
					}
					return null;
				}
			});
		}
	}
	/**
	 * Builds the dialog with SelectDialog's own button labels, unlike the overload below that
	 * takes them.
	 */
	public void showSelect(String message, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		SelectDialog selectDialog = new SelectDialog(
				activ, message, okListener, cancelListener);
		View dialogView = View.inflate(activ,R.layout.popup_select, null);
		selectDialog.setDialogView(dialogView);

	}
	public void showSelect(String message,
			String okStr,
			String cancelStr,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		SelectDialog selectDialog = new SelectDialog(
				activ, message, okStr, cancelStr, okListener, cancelListener);
		View dialogView = View.inflate(activ,R.layout.popup_select, null);
		selectDialog.setDialogView(dialogView);

	}

	/**
	 * Returns false without a request when value is empty. With a parsed object and a non-zero
	 * data size, it returns true when the object lacks key and false when key is present; every
	 * other case returns true. value must not be null.
	 */
	public boolean doubleCheck(String key, String value, String url) {
		boolean result = false;
		if(value.equals(""))
			return result;
		String dataFromUrl = getDataFromUrl(url,key,value);
		JsonControl jc = new JsonControl();
		JSONObject jsonObject = jc.getFirstJsonObjectFromData(dataFromUrl);
		if(jsonObject != null){
			String jsonCheck = jc.getStringFromJsonObject(jsonObject, key);
			if(jc.getJsonDataSize()>0)
				if(jsonCheck== null){
					return true;
				}
				else{
					return false;
				}
		}
		return true;
	}

	//url 로부터 결과로 받아오는 json값의 result 값을 가져옴
	public int getResultFromUrlData(String url, String[] key, String[] data){
		String dataFromUrl = getDataFromUrl(url, key, data);
		// Callers in this class treat only values above zero as success.
		int result = -1;
		if(dataFromUrl != null) {
			result = new JsonControl().getIntFromJsonObject(dataFromUrl, "result");
		}
		return result;
	}
	public int getResultFromUrlData(String url, String key, String data){
		String dataFromUrl = getDataFromUrl(url, key, data);
		int result = -1;
		if(dataFromUrl != null) {
			result = new JsonControl().getIntFromJsonObject(dataFromUrl, "result");
		}
		return result;
	}
	//url로부터 결과로 받아오는 json 객체 배열을(전체배열)을 가져옴
	public JSONObject[] getJsonObjectsFromUrlData(String url){
		// Parses the whole response through JsonControl and returns its array; null only when the
		// response body is null.
		String dataFromUrl = getDataFromUrl(url);
		JSONObject[] jsonObjects = null;
		if(dataFromUrl != null) {
			JsonControl jc = new JsonControl();
			jc.jsonParsingToObject(dataFromUrl);
			jsonObjects = jc.getJsonDatas();
		}
		return jsonObjects;
	}
	public JSONObject[] getJsonObjectsFromUrlData(String url, String key, String data){
		String dataFromUrl = getDataFromUrl(url, key, data);
		JSONObject[] jsonObjects = null;
		if(dataFromUrl != null) {
			JsonControl jc = new JsonControl();
			jc.jsonParsingToObject(dataFromUrl);
			jsonObjects = jc.getJsonDatas();
		}
		return jsonObjects;
	}
	public JSONObject[] getJsonObjectsFromUrlData(String url, String[] key, String[] data){
		String dataFromUrl = getDataFromUrl(url, key, data);
		JSONObject[] jsonObjects = null;
		if(dataFromUrl != null) {
			JsonControl jc = new JsonControl();
			jc.jsonParsingToObject(dataFromUrl);
			jsonObjects = jc.getJsonDatas();
		}
		return jsonObjects;
	}

	/**
	 * Reads dataName from the first object of the response; any failure, including no object at
	 * all, ends in the catch and gives -1.
	 */
	public int getIntFromUrlData(String url, String[] key, String[] data, String dataName ){
		String dataFromUrl = getDataFromUrl(url, key, data);
		int result = -1;
		if(dataFromUrl != null) {
			JSONObject resultJsonObject = new JsonControl().getFirstJsonObjectFromData(dataFromUrl);
			try{
				result = resultJsonObject.getInt(dataName);
			}catch(Exception e){
				result = -1;
			}
		}
		return result;
	}

	public int getIntFromUrlData(String url, String key, String data, String dataName ){
		String dataFromUrl = getDataFromUrl(url, key, data);
		int result = -1;
		if(dataFromUrl != null) {
			JSONObject resultJsonObject = new JsonControl().getFirstJsonObjectFromData(dataFromUrl);
			try{
				result = resultJsonObject.getInt(dataName);
			}catch(Exception e){
				result = -1;
			}
		}
		return result;
	}
	
	/**
	 * Reads dataName from the first object of the response; any failure, including no object,
	 * gives null.
	 */
	public String getStringFromUrlData(String url, String key, String data, String dataName ){
		String dataFromUrl = getDataFromUrl(url, key, data);
		String result = null;
		if(dataFromUrl != null) {
			JSONObject resultJsonObject = new JsonControl().getFirstJsonObjectFromData(dataFromUrl);
			try{
				result = resultJsonObject.getString(dataName);
			}catch(Exception e){
				result = null;
			}
		}
		return result;
	}
	public String getStringFromUrlData(String url, String[] key, String[] data, String dataName ){
		String dataFromUrl = getDataFromUrl(url, key, data);
		String result = null;
		if(dataFromUrl != null) {
			JSONObject resultJsonObject = new JsonControl().getFirstJsonObjectFromData(dataFromUrl);
			try{
				result = resultJsonObject.getString(dataName);
			}catch(Exception e){
				result = null;
			}
		}
		return result;
	}
	/**
	 * Hex-encodes the MD5 digest of the string's bytes in the platform default charset. Adding
	 * 0x100 to each unsigned byte and dropping the first digit keeps leading zeros: byte 0x0A
	 * gives "10a", then "0a".
	 */
	public String createMD5(String s) {
		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(s.getBytes());
			byte[] digest = m.digest();
			StringBuffer buffer = new StringBuffer();
			for(int i=0; i<digest.length; ++i) {
				buffer.append(Integer.toString((digest[i]&0xff) + 0x100, 16).substring(1));
			}
			return buffer.toString();
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * Only warns when offline; the request still runs, and getConnectionTaskData then returns its
	 * failure text. A null parameter list goes to the task.
	 */
	public String getDataFromUrl(String url) {
		if(!CustomStaticMethod.internetCheck(activ)){
			customToast("인터넷에 연결할 수 없습니다.");
		}
		return getConnectionTaskData(url, null, 92);
	}

	/**
	 * Pairs key[i] with data[i]; data must be at least as long as key or the loop throws
	 * ArrayIndexOutOfBoundsException. When either array is null, no parameters are sent.
	 */
	public String getDataFromUrl(String url, String[] key, String[] data) {
		if(!CustomStaticMethod.internetCheck(activ)){
			customToast("인터넷에 연결할 수 없습니다.");
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if(key != null && data != null){
			for (int i = 0; i < key.length; i++) {
				params.add(new BasicNameValuePair(key[i], data[i]));
			}
		}
		return getConnectionTaskData(url, params, Constant.METHOD_TYPE_POST);		
	}
	/**
	 * A null key or data sends an empty parameter list rather than skipping the request.
	 */
	public String getDataFromUrl(String url, String key, String data) {
		if(!CustomStaticMethod.internetCheck(activ)){
			customToast("인터넷에 연결할 수 없습니다.");
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if(key != null && data != null){
			params.add(new BasicNameValuePair(key, data));
		}
		return getConnectionTaskData(url, params, Constant.METHOD_TYPE_POST);		
	}
	/**
	 * Runs the HttpConnectionTask and blocks until it completes, ignoring the returned value and
	 * reading the body from the task instead. Any response code other than RESPONSE_OK replaces
	 * the body with a fixed failure text, so callers receive that text rather than null.
	 * Interruption and failure are only printed, and the body and response code are read
	 * regardless.
	 */
	private String getConnectionTaskData(String url, List<NameValuePair> params, int method){
		ArrayList<String> taskKey = new ArrayList<String>();
		ArrayList<String> taskData = new ArrayList<String>();
		HttpConnectionTask postTask = new HttpConnectionTask(url, params, taskKey, taskData, method, activ);
		try {
			String execute = postTask.execute().get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		String result = postTask.getBody();
		if(postTask.getResponse()!=HttpConnectionTask.RESPONSE_OK)
			result = "연결실패: 인터넷 연결상태를 확인해주세요";
		Log.e("http", result);

		return result;
	}


	/**
	 * Returns -1 when the key is missing or not a number; a null jsonObject throws
	 * NullPointerException.
	 */
	public int getJsonIntData(JSONObject jsonObject, String key){
		int data = -1;
		try {
			data = jsonObject.getInt(key);
		} catch (JSONException e) {
			data = -1;
		}
		return data;
	}


	/**
	 * Looks a package up by its exact name; NameNotFoundException means it is not installed.
	 */
	public boolean isPackageInstalled(String pkgName, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

    /**
     * When isPackageInstalled finds the given name, it starts a generic ACTION_SEND text intent
     * without a target package, so the system picks the receiving app. Otherwise it opens a web
     * share link in a browser. UTF-8 is always supported, so the empty catch only satisfies the
     * checked exception.
     */
    public void sendTwitterMessage(Context context) {
        try {
            if(isPackageInstalled("com.twitter.android.PostActivity", context)){

                String url = String.format("http://twitter.com/intent/tweet?text=%s", URLEncoder.encode("아마 좋은일이~~~~", "utf-8"));
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_TEXT, "Content to share");
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_SEND);
                context.startActivity(intent);
            }else{
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_VIEW);
                shareIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                shareIntent.setData(Uri.parse("http://twitter.com/intent/tweet?text=&url="+"http://naver.com"));
                context.startActivity(shareIntent);
            }

        }catch(UnsupportedEncodingException e){
        } 
    }

	/**
	 * Targets the ACTION_SEND intent at the first resolving activity whose package starts with the
	 * app's package name. When none is found it shows a toast and opens, through a chooser, a web
	 * share page for this app's store listing built from getPackageName().
	 */
	public void sendFacebookShare(Context context){
		String subject = "나눔Tv";
		String msg = "http://www.ajunews.com/view/20140609101252520";
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
		boolean fbExists = false;
		if(isPackageInstalled("com.facebook.katana",context)){
			List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(sharingIntent, 0);  
			for (ResolveInfo info : resInfo) {  
				if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {  
					sharingIntent.setPackage(info.activityInfo.packageName);  
					fbExists = true;  
					break;  
				}  
			}  
		}
		if(fbExists){
			context.startActivity(sharingIntent);
		}else{
			Toast.makeText(context, "페이스북 앱 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();
			String appPackageName = context.getPackageName();
			String url = "https://www.facebook.com/sharer/sharer.php?u=";
			url += "https://play.google.com/store/apps/details?id="+appPackageName; 
			Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activ.startActivity(Intent.createChooser(sendIntent, "선택"));

		}
	}

    /**
     * Returns -1 when nothing is checked, since findViewById(-1) gives null and indexOfChild(null)
     * finds no match. The index counts every child of the group, not only radio buttons.
     */
    public int getIndexFromRadioGroup(RadioGroup targetRadioGroup) {
        View selectedRadioButton = targetRadioGroup.findViewById(targetRadioGroup.getCheckedRadioButtonId());
        int idx = targetRadioGroup.indexOfChild(selectedRadioButton);
        return idx;
    }

    /**
     * Returns an empty string when nothing is checked.
     */
    public String getTextFromRadioGroup(RadioGroup targetRadioGroup) {
        String selectedText = "";
        RadioButton selectedRadioButton = targetRadioGroup.findViewById(targetRadioGroup.getCheckedRadioButtonId());
        if(selectedRadioButton != null){
            selectedText = selectedRadioButton.getText().toString();
        }
        return selectedText;
    }
    public void checkStayAbroad() {}
    public String getUserType(String user_index) { return "U";}

    public void submitAction(EditText et_title, EditText et_content, TextView reviewLevel) {}
}

/*
 * Hosts the app's screens inside one base layout and keeps the navigation history in resStack, a
 * stack of layout resource ids whose top is the screen shown now. onCreate inflates the base, then
 * either asks for the location and phone permissions or, when all three are held, calls
 * nextProcess; a granted result with REQUEST_CODE_PERMISSION_REGISTER calls nextProcess too.
 * nextProcess opens a shop detail from a link or builds the home screen, and onBackPressed
 * rebuilds an earlier screen from the stack or counts presses toward quitting. Shop selection and
 * loading flags live on the shared SuperApplication, which the background tasks read and reset.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.zalmevio.zalmevio_v01.constant.Constant;
import kr.co.zalmevio.zalmevio_v01.controller.ParentActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.functions.CustomStaticMethod;
import kr.co.zalmevio.zalmevio_v01.functions.HttpConnectionTask;
import kr.co.zalmevio.zalmevio_v01.functions.JsonControl;
import kr.co.zalmevio.zalmevio_v01.method.HomeMethod;
import kr.co.zalmevio.zalmevio_v01.method.LikeListMethod;
import kr.co.zalmevio.zalmevio_v01.method.LocalSearchMethod;
import kr.co.zalmevio.zalmevio_v01.method.LocalSearchResultMethod;
import kr.co.zalmevio.zalmevio_v01.method.LocalSearchSecondMethod;
import kr.co.zalmevio.zalmevio_v01.method.NearbyMeMethod;
import kr.co.zalmevio.zalmevio_v01.method.NoticeMethod;
import kr.co.zalmevio.zalmevio_v01.method.SearchListMethod;
import kr.co.zalmevio.zalmevio_v01.method.SettingMethod;
import kr.co.zalmevio.zalmevio_v01.method.TextViewMethod;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MainActivity extends ParentActivity implements OnMapReadyCallback {

	private static final String TAG = "zalmevio";
	/**
	 * Set to the newest instance in onCreate; ShopDetailActivity reads it to reach this activity.
	 */
	public static MainActivity instance;
	
	CustomMethod cm;
	JsonControl jc;
	/**
	 * True from onCreate until nextProcess first takes its plain path, so the GPS prompt shows at
	 * most once per instance.
	 */
	public boolean start;

	// 세번 연속 눌러야 어플 종료되도록
	public static final int QUIT_COUNT_LIMIT = 3;
	/**
	 * Back presses counted toward QUIT_COUNT_LIMIT; a timer sets it back to 0
	 * QUIT_COUNT_RECOVERY_TIME ms after each press.
	 */
	int quitCount = 0;
	public static final int QUIT_COUNT_RECOVERY_TIME = 1000 * 5; // 5초 안에는
	
	int loginIdx = -1;
	
	/**
	 * Layout resource ids of the screens visited, newest on top; onBackPressed, the tasks and
	 * nextProcess all read it.
	 */
	Stack<Integer> resStack;

	public SuperApplication superApp; // Application 클래스 상속한 것
	
	View currentView = null; // 현재화면
	
	/**
	 * Point of the last geocoded address from onActivityResult; onMapReady centres the camera on
	 * it.
	 */
	LatLng latLng;
	
	View baseView = null; // baseView
	
	/**
	 * 0 means not measured yet; getWidthMax and getHeightMax fill these lazily.
	 */
	int widthMax = 0;
	int heightMax = 0;
	
	/**
	 * Filled by getMyLocation; a null result is not cached, so the next call asks again.
	 */
	Location myLocation = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		
		start = true;
		setCm(new CustomMethod(MainActivity.this));
		setJc(new JsonControl());
		setResStack(new Stack<Integer>());
		
		// Application 클래스 상속한 것
		superApp = (SuperApplication) getApplicationContext();
	
		// Inflated once and kept in baseView; setLayoutView adds screens into its base_view frame.
		baseView = View.inflate(MainActivity.this, R.layout.base, null);
		setContentView(baseView);

		// All three permissions must be held to go straight on; otherwise nextProcess waits until
		// onRequestPermissionsResult sees REQUEST_CODE_PERMISSION_REGISTER granted.
		if (
				!cm.api23permissionCheck(Manifest.permission.ACCESS_FINE_LOCATION) ||
				!cm.api23permissionCheck(Manifest.permission.ACCESS_COARSE_LOCATION) ||
				!cm.api23permissionCheck(Manifest.permission.CALL_PHONE)) { // 전화와 위치정보 권한
        	this.cm.api23permissionProcess();
        } else {
        	nextProcess();
        }
	}

	// URL에서 데이터를 받아옴
	public String getDataFromUrl(String url, String[] keyArray, final String[] valueArray) {
		// keyArray[i] is paired with valueArray[i]; no parameters are sent unless both arrays are
		// non-null, and valueArray needs at least keyArray.length entries.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (keyArray != null && valueArray != null) {
			for (int i = 0; i < keyArray.length; i++) {
				nameValuePairs.add(new BasicNameValuePair(keyArray[i], valueArray[i]));
			}
		}
		HttpConnectionTask connectionTask = new HttpConnectionTask(url, nameValuePairs);
		connectionTask.execute();
		// The body is returned only on RESPONSE_OK; any other response yields a fixed Korean
		// message asking to check the connection, returned as a string in place of the body.
		return (connectionTask.getResponse() == HttpConnectionTask.RESPONSE_OK) ? connectionTask.getBody() : "연결실패: 인터넷 연결상태를 확인해주세요";
	}

	/**
	 * Adds v on top of whatever base_view already holds; nothing is removed here.
	 */
	public void setLayoutView(View v) {
		FrameLayout frameLayout = findViewById(R.id.base_view);
		frameLayout.addView(v);
	}
	
	public void progressStart() {
		// Each call builds a fresh task, since an AsyncTask instance can run only once.
		ProgressTask task = new ProgressTask();
		WeakReference<ProgressTask> weakTask = new WeakReference<ProgressTask>(task);
		task.execute();
	}

	public void newMethodStart() {
		NewMethodTask task = new NewMethodTask();
		WeakReference<NewMethodTask> weakTask = new WeakReference<NewMethodTask>(task);
		task.execute();
	}
	
	/**
	 * Waits up to about 5 seconds for superApp.locationGPSSearching to go false, then clears the
	 * flag and checks whether the home screen got any premium shops.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Void> {

		// 리스트를 읽는 도중 보여줄 다이얼로그
		ProgressDialog asyncDialog = null;
		
		@Override
		protected void onPreExecute() {
			// The spinner shows only when the screen on top of resStack is one that isLoadingMenu
			// accepts.
			if (CustomStaticMethod.isLoadingMenu(getResStack().peek())) {
				asyncDialog = new ProgressDialog(MainActivity.this);
				asyncDialog.setCancelable(false);
				asyncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				asyncDialog.setMessage("GPS 기반 데이터를 조회중입니다..");
				asyncDialog.show();
			}
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... voids) {
			// 10 x 500 ms = 5 sec
			for (int permitTime = 0; permitTime < 10; permitTime++) {
        		try {
        			// Polled every 500 ms: if the flag is already false at the first check the
        			// wait ends at once, otherwise it gives up after 10 checks.
        			if (superApp.locationGPSSearching == false) {
        				// GPS 통해서 주변업체 검색이 완료되면 탈출
        				break;
        			}
        			Thread.sleep(500); // 0.5초
        		} catch (InterruptedException e) {
        			e.printStackTrace();
        			break;
        		}
        	}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Cleared even after a timeout, so a search still running past 5 seconds no longer
			// counts as searching.
			superApp.locationGPSSearching = false;
			
			if (asyncDialog != null) {
				asyncDialog.dismiss();
				asyncDialog = null;
			}
			
			// With home on top and an empty premium shop list, setting is pushed above home before
			// a HomeMethod is constructed.
			if (getResStack().peek() == R.layout.home) {
				LinearLayout premiumShopsList = findViewById(R.id.nearby_me_premium_shops_list);
				int shopListChildCount = premiumShopsList.getChildCount();
				if (shopListChildCount == 0) {
					getResStack().push(R.layout.setting);
					
					WeakReference<HomeMethod> home = new WeakReference<HomeMethod>(new HomeMethod(MainActivity.this));
				}
			}
			
			super.onPostExecute(aVoid);
		}
	}
	
	/**
	 * Shows a loading spinner for loading screens, waits a fixed 500 ms, then clears
	 * superApp.newMethodOpening.
	 */
	private class NewMethodTask extends AsyncTask<Void, Void, Void> {

		// 리스트를 읽는 도중 보여줄 다이얼로그
		ProgressDialog asyncDialog = null;
		
		@Override
		protected void onPreExecute() {
			if (CustomStaticMethod.isLoadingMenu(getResStack().peek())) {
				asyncDialog = new ProgressDialog(MainActivity.this);
				asyncDialog.setCancelable(false);
				asyncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				asyncDialog.setMessage("로딩중입니다..");
				asyncDialog.show();
			}
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... voids) {
			try {
				Thread.sleep(500); // 0.5초
			} catch (InterruptedException e) {
				// An interrupt only ends the wait early; the flag is still cleared in
				// onPostExecute.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			superApp.newMethodOpening = false;
			
			if (asyncDialog != null) {
				asyncDialog.dismiss();
				asyncDialog = null;
			}
			
			super.onPostExecute(aVoid);
		}
	}
	
	public int getLoginIdx() {
		return loginIdx;
	}

	public void setLoginIdx(int loginIdx) {
		this.loginIdx = loginIdx;
	}

	public Stack<Integer> getResStack() {
		return resStack;
	}

	public void setResStack(Stack<Integer> resStack) {
		this.resStack = resStack;
	}

	public int getCurrentShopIdx() {
		return superApp.currentShopIdx;
	}

	public void setCurrentShopIdx(int currentShopIdx) {
		superApp.currentShopIdx = currentShopIdx;
	}

	public JSONObject getCurrentShopJsonObject() {
		return superApp.currentShopJsonObject;
	}

	public void setCurrentShopJsonObject(JSONObject currentShopJsonObject) {
		superApp.currentShopJsonObject = currentShopJsonObject;
	}

	public View getCurrentView() {
		return currentView;
	}

	public void setCurrentView(View currentView) {
		this.currentView = currentView;
	}
	
	public View getBaseView() {
		return baseView;
	}

	public void setBaseView(View baseView) {
		this.baseView = baseView;
	}

	public CustomMethod getCm() {
		return cm;
	}

	public void setCm(CustomMethod cm) {
		this.cm = cm;
	}

	public JsonControl getJc() {
		return jc;
	}

	public void setJc(JsonControl jc) {
		this.jc = jc;
	}

	public int getQuitCount() {
		return quitCount;
	}

	public void setQuitCount(int quitCount) {
		this.quitCount = quitCount;
	}
	
	public int getWidthMax() {
		// Before layout the decor view reads 0 wide, so nothing is cached and the next call
		// measures again.
		if (widthMax == 0) {
			widthMax = getWindow().getDecorView().getWidth();
		}
		return widthMax;
	}

	public void setWidthMax(int widthMax) {
		this.widthMax = widthMax;
	}

	public int getHeightMax() {
		// Same lazy rule as getWidthMax: a 0 height is measured again on the next call.
		if (heightMax == 0) {
			heightMax = getWindow().getDecorView().getHeight();
		}
		return heightMax;
	}

	public void setHeightMax(int heightMax) {
		this.heightMax = heightMax;
	}

	public Location getMyLocation() {
		if (myLocation == null) {
			myLocation = cm.getMyLocation();
		}
		return myLocation;
	}

	public void setMyLocation(Location myLocation) {
		this.myLocation = myLocation;
	}

	@Override
	public void onBackPressed() {
		// 단말기의 백버튼 클릭시 작동
		try {

			// Popping an empty stack throws, and the catch below swallows it so the press still
			// counts toward quitting.
			int currentRes = resStack.pop(); // 현재 화면 res.

			// For these screens a second pop takes the screen beneath and its screen class is
			// constructed; e.g. stack [home, X] with X such a screen pops X, then home, and builds
			// a HomeMethod, skipping quit counting.
			if (CustomStaticMethod.isNotMenuInBottomButton(currentRes)) {
				// 하단 메뉴바에서 들어온 적이 없는 화면에서만 발동... 홈으로 가거나 해야
				int beforeRes = resStack.pop();

				switch (beforeRes) {
				case R.layout.home:
					WeakReference<HomeMethod> home = new WeakReference<HomeMethod>(new HomeMethod(MainActivity.this));
					return;
				case R.layout.local_search:
					WeakReference<LocalSearchMethod> localSearch = new WeakReference<LocalSearchMethod>(new LocalSearchMethod(MainActivity.this));
					return;
				case R.layout.local_search_second:
					WeakReference<LocalSearchSecondMethod> ss = new WeakReference<LocalSearchSecondMethod>(new LocalSearchSecondMethod(MainActivity.this));
					return;
				case R.layout.local_search_result:
					WeakReference<LocalSearchResultMethod> lsr = new WeakReference<LocalSearchResultMethod>(new LocalSearchResultMethod(MainActivity.this));
					return;
				case R.layout.nearby_me:
					WeakReference<NearbyMeMethod> nm = new WeakReference<NearbyMeMethod>(new NearbyMeMethod(MainActivity.this));
					return;
				case R.layout.notice:
				// A shop_detail beneath rebuilds the notice screen as well.
				case R.layout.shop_detail:
					WeakReference<NoticeMethod> notice = new WeakReference<NoticeMethod>(new NoticeMethod(MainActivity.this));
					return;
				case R.layout.setting:
					WeakReference<SettingMethod> setting = new WeakReference<SettingMethod>(new SettingMethod(MainActivity.this));
					return;
				case R.layout.like_shop_list:
					WeakReference<LikeListMethod> likeList = new WeakReference<LikeListMethod>(new LikeListMethod(MainActivity.this));
					return;
				case R.layout.text_view:
					WeakReference<TextViewMethod> tvm = new WeakReference<TextViewMethod>(new TextViewMethod(MainActivity.this));
					return;
				default:
					// An id not listed leaves both entries popped and falls through to quit
					// counting.
					break;
				}
			} else {
				// 하단 메뉴바에서 들어온 적이 있는 화면에서의 백버튼 클릭시 결과... 현재화면 다시 재사용되는 것과...
				resStack.push(currentRes);
			}
		} catch (Exception e) {
		}

		// With QUIT_COUNT_LIMIT 3, the second counted press shows the warning toast and the third
		// calls finish.
		quitCount++;
		if (quitCount == QUIT_COUNT_LIMIT - 1) {
			cm.toast("한번 더 뒤로가기 버튼을 누르시면 종료됩니다.");
		} else if (quitCount == QUIT_COUNT_LIMIT) {
			finish();
		}
		// 다시 뽑기 시간 차이 설정
		final Timer timer = new Timer();
		// 5초 안에 선택이 없으면 다시 초기화
		TimerTask resetTask = new TimerTask() {
			@Override
			public void run() {
				quitCount = 0;
				// Its only task has run, so the timer's thread ends here.
				timer.cancel();
			}
		};
		// Each press schedules its own reset, so the earliest pending timer zeroes the count:
		// presses at 0 s and 4 s are reset at 5 s, and a press at 5.5 s counts as the first again.
		timer.schedule(resetTask, QUIT_COUNT_RECOVERY_TIME);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// 권한 받아왔음을 체크
		// An interrupted request comes back with empty arrays and counts as not granted.
		boolean accept = grantResults.length > 0;

		// 권한에 대한 체크
		for (int i = 0; i < permissions.length; i++) { // 하나라도 승인되지 않았으면 중단
			// Stops at the first denial, showing one toast however many were refused.
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				cm.customToast("앱 권한을 승인하지 않을 경우 앱 사용이 불가능합니다.");
				accept = false;
				break;
			}
		}
		if (accept) { // 위에서 false가 되질 않았다면 모두 수락한 것..

			// Reached only when every permission was granted; request codes other than these two
			// are ignored.
			switch (requestCode) {
			case Constant.REQUEST_CODE_PERMISSION_REGISTER: // 전화와 위치정보 처리를 위한 코드
	        	nextProcess();
				break;

			case Constant.PERMISSION_REQUEST_PHONE_STATE_REGISTER: // 후기쓰기 관련
				// Resumes the review submission with the write form's title, content and point
				// fields from the current screen.
				cm.submitAction(
						(EditText)findViewById(R.id.write_title),
						(EditText)findViewById(R.id.write_content),
						(TextView)findViewById(R.id.write_point));
				break;
				
			default:
				break;
			}
			
		}
	}
	
	@Override
	public void onMapReady(GoogleMap googleMap) {
		Log.d("ws", "___>>> onMapReady");
		// latLng is set only by an address result in onActivityResult.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, Constant.GOOGLE_MAP_ZOOM_DEFAULT));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		View view = null;
		
		Log.d("ws", "___>>> requestCode:" + requestCode);
		Log.d("ws", "___resultCode:" + resultCode);
		
		// Acts only when a map_view is on screen; an address the geocoder can't resolve leaves the
		// map where it is.
		if (requestCode == Constant.REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
			view = findViewById(R.id.map_view);
			if (view != null) {
				String address = data.getStringExtra("address");
				Location loc = cm.getLocationFromGeocoder(address);
				if (loc != null) {
					
					latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
					// The map on screen is the Daum MapView: move it there, which also retitles it.
					((MapView) view).setMapCenterPointAndZoomLevel(MapPoint.mapPointWithGeoCoord(latLng.latitude, latLng.longitude), 2, true);
				}
			}
		}
		if (requestCode == Constant.REQUEST_CODE_NAME && resultCode == RESULT_OK) {
			String name = data.getStringExtra("name");
			// Constructing SearchListMethod with the returned name is the whole action here.
			WeakReference<SearchListMethod> weakTask = new WeakReference<SearchListMethod>(new SearchListMethod(MainActivity.this, name));
			Log.d("ws", "__1_REQUEST_CODE_NAME:" + name);
		}
		if (requestCode == Constant.REQUEST_CODE_GPS && resultCode == RESULT_CANCELED) {
			Log.d("ws", "__2_REQUEST_CODE_GPS:");
			// Return from the location settings screen opened in nextProcess: cm.askGPSUse() runs
			// only when cm.getMyCurrentLocation() returns true.
			if (cm.getMyCurrentLocation()) {
				cm.askGPSUse();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void nextProcess() {
		boolean validAccess = false;
		// The launching intent's data URI carries the link's query parameters resLayout and
		// shop_idx.
		Uri param = getIntent().getData();

		if (param != null) {

			String passCode = param.getQueryParameter("resLayout");
			String passIdx = param.getQueryParameter("shop_idx");
			
			// A link counts only when resLayout equals the decimal text of R.layout.shop_detail
			// and shop_idx is present; any other URI takes the plain path below.
			if (passCode != null && passCode.equals(Integer.toString(R.layout.shop_detail)) &&
					passIdx != null) {

				try {
					// A non-numeric shop_idx throws here, and the catch shows a toast and returns
					// without building any screen.
					int idx = Integer.parseInt(passIdx);
					superApp.currentShopIdx = idx;
					
					// Opened straight from the link, IntroActivity has not loaded the data.
					if (superApp.shopList == null) {
						cm.initSetting();
					}
					if (superApp.shopList != null) {
						// No break, so the last shop whose idx matches wins; with no match
						// currentShopJsonObject keeps its earlier value.
						for (int i = 0; i < superApp.shopList.length; i++) {
							if (getJc().getIntFromJsonObject(superApp.shopList[i], "idx") == idx) {
								superApp.currentShopJsonObject = superApp.shopList[i];
							}
						}
					}
					
					// Draws home beneath the detail screen, for the back button, when the app was
					// opened straight onto it.
					if (getResStack().size() == 0) {
						new HomeMethod(MainActivity.this, true);
						cm.afterDialog();
					}
					cm.goToShopDetailView(
						superApp.currentShopJsonObject, 
						jc.getStringFromJsonObject(superApp.currentShopJsonObject, "home_photo"));
					validAccess = true;
				} catch (Exception e) {
					Toast.makeText(MainActivity.this, "업체 상세페이지를 조회하는 도중 에러가 발생하였습니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				
			}
		}
		
		// A plain launch, or a link that is not a shop detail, builds the home screen and, on the
		// first run only, checks GPS.
		if (!validAccess) {
			// 일반적인 방법의 접근인 경우
			HomeMethod home = new WeakReference<HomeMethod>(
					new HomeMethod(MainActivity.this, true)).get();

			if (start) {

				start = false;

				// When location can't be obtained, asks whether to open the location settings;
				// that screen reports back to onActivityResult as REQUEST_CODE_GPS.
				if (cm.getMyCurrentLocation() == false) { // GPS 기능켜지지 못하면
					android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(MainActivity.this);
					ab.setTitle("알림").setMessage("GPS 기능을 사용할 수 없습니다.\n주변업체 검색을 하시려면 GPS 기능을 켜주세요.");
					// 예 버튼 클릭시 발동
					ab.setPositiveButton("네", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = (new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
							startActivityForResult(intent, Constant.REQUEST_CODE_GPS);
							cm.afterDialog();
						}
					});
					// 아니오 버튼 클릭시 발동
					ab.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Both buttons call cm.afterDialog once the dialog is dismissed.
							cm.afterDialog();
						}
					});
					ab.show();
				}
			}
		}
	}

}

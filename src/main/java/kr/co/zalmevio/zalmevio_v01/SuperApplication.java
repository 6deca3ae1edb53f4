package kr.co.zalmevio.zalmevio_v01;

import android.app.Application;

import com.kakao.sdk.user.model.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.functions.PhotoGet;

import org.json.JSONObject;

/**
 * Application object holding the data shared by every screen: the lists loaded at start, the shop
 * and layout that are showing, and the signed-in user's profile.
 */
public class SuperApplication extends Application {

	private static SuperApplication instance;

	public JSONObject[] shopList;
	public JSONObject[] eventList;
	public JSONObject[] regionList;
	public JSONObject[] regionSearchList;
	public JSONObject[] addressFilter;

	public JSONObject currentShopJsonObject;
	public int currentShopIdx;
	public int currentLayoutResId;

	// 화면 로딩중 여부, GPS 조회중 여부 (다른 스레드에서 읽음)
	public volatile boolean newMethodOpening = false;
	public volatile boolean locationGPSSearching = false;

	public String lastViewShopImage = "";
	public String webViewUrl;
	public String linkPolicy;

	public int regionIdx;
	public String regionBig;
	public String regionString;
	public String[] regions;

	public int appWidth;
	public int appHeight;
	public int threadType;

	// 진행중인 이미지 다운로드 목록
	private final List<PhotoGet> photoGetList = new ArrayList<PhotoGet>();

	private User userProfile;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static SuperApplication getGlobalApplicationContext() {
		return instance;
	}

	/**
	 * Drops the downloads that belong to another layout than the one now showing.
	 */
	public void layoutChangeNotice() {
		synchronized (photoGetList) {
			Iterator<PhotoGet> it = photoGetList.iterator();
			while (it.hasNext()) {
				if (it.next().getResId() != currentLayoutResId) {
					it.remove();
				}
			}
		}
	}

	/**
	 * Drops every download, whatever its layout.
	 */
	public void layoutChangeNoticeJustRemove() {
		synchronized (photoGetList) {
			photoGetList.clear();
		}
	}

	public void addPhotoGet(PhotoGet photoGet) {
		synchronized (photoGetList) {
			photoGetList.add(photoGet);
		}
	}

	public void removePhotoGet(PhotoGet photoGet) {
		synchronized (photoGetList) {
			photoGetList.remove(photoGet);
		}
	}

	public User getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(User userProfile) {
		this.userProfile = userProfile;
	}
}

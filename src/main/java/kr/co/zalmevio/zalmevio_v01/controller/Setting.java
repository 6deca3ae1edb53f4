/*
 * Stores and reads small pieces of app state in one private SharedPreferences file named by
 * PREF_NAME, using static get, set and remove methods that each open that file again from the
 * given Context. Getters return a fixed default when a key is missing: 0 for ints, an empty string
 * for strings and false for booleans. Setters and removers write through commit(), so they block
 * until the write finishes and then report whether it succeeded. Indexed values use a key prefix
 * followed by the decimal index, so one prefix can hold many slots.
 */
package kr.co.zalmevio.zalmevio_v01.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 서비스간 혹은 액티비티간 공용으로 사용하는 상태변수들을 저장하는데 사용되는 메소드.
 */
public class Setting {
	public final static int FRONT_SET = 8888;

	/**
	 * Every method here opens the file with this name, so renaming it leaves values stored under
	 * the old name unread.
	 */
	public final static String PREF_NAME = "pref";

	public final static String DOUBLE = "double";
	public final static String INT = "int";
	public static final String STRING = "string";

	/**
	 * Int key; getRegisteredSet falls back to 0 when nothing was stored under it.
	 */
	public final static String REGISTERED_SET = "registered";

	public final static String NOTI_AMOUNT = "notinum";
	/**
	 * Boolean flags whose getters default to false, so both read as false until a setter has
	 * committed true.
	 */
	public final static String FRONT_ACTIVATED = "frontactiv";
	public final static String APP_FOCUS = "appfocus";

	//각종 이름과 번호 저장 값
	public final static String SAVED_LOGAMOUNT = "savedamount";
	public final static String SAVED_LOGTITLE = "savedlogtitle";
	/**
	 * The log methods also use this as a prefix joined with an index.
	 */
	public final static String SAVED_LOG = "savedlog";

	/**
	 * These are prefixes rather than full keys: each one is joined with an int index, so
	 * SAVED_NAME with 2 gives the key savedname2.
	 */
	public final static String SAVED_NAME = "savedname";
	public final static String SAVED_LINE = "savedline";
	public final static String SAVED_IP = "savedip";
	public final static String SAVED_PORT = "savedport";

	/**
	 * SharedPreference pref에 저장된 회원가입 상태를 리턴해주는 함수
	 */
	public static int getRegisteredSet(Context context){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// getInt throws ClassCastException if this key already holds a value of another type.
		return pref.getInt(Setting.REGISTERED_SET, 0);
	}

	/**
	 * SharedPreference pref에 회원가입 상태를 저장해주는 함수
	 */
	public static boolean setRegisteredSet(Context context, int set){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(Setting.REGISTERED_SET, set);
		// commit() writes synchronously on the calling thread and returns false if the write to
		// storage fails.
		return editor.commit();
	}

	public static String getSavedIp(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// The index is appended as text, so num -1 gives the key savedip-1; a slot that was never
		// set, or was removed, returns the empty default.
		return pref.getString(Setting.SAVED_IP+num, "");
	}

	//각종 이름과 번호 저장 값 삭제
	public static boolean removeSavedIp(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Deletes only this one slot; other slots under the same prefix keep their values, and
		// reading this slot afterwards gives the default again.
		editor.remove(Setting.SAVED_IP+num);
		return editor.commit();
	}

	public static boolean setSavedIp(Context context, String str, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(Setting.SAVED_IP+num, str);
		return editor.commit();
	}

	//각종 이름과 번호 저장 값
	public static String getSavedName(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// Uses the same slot scheme as the IP methods with SAVED_NAME as the prefix, so index 0
		// reads the key savedname0.
		return pref.getString(Setting.SAVED_NAME+num, "");
	}

	//각종 이름과 번호 저장 값 삭제
	public static boolean removeSavedName(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(Setting.SAVED_NAME+num);
		return editor.commit();
	}

	public static boolean setSavedName(Context context, String str, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(Setting.SAVED_NAME+num, str);
		return editor.commit();
	}

	/**
	 * 저장된 라인 값 가져옴
	 */
	public static String getSavedLine(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// Line slots follow the same prefix-plus-index rule as names and IPs.
		return pref.getString(Setting.SAVED_LINE+num, "");
	}

	/**
	 * 저장된 라인 값 삭제
	 */
	public static boolean removeSavedLine(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(Setting.SAVED_LINE+num);
		return editor.commit();
	}

	/**
	 * 라인 값 저장
	 */
	public static boolean setSavedLine(Context context, String str, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(Setting.SAVED_LINE+num, str);
		return editor.commit();
	}

	//각종 이름과 번호 저장 값
	public static String getSavedPort(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// The port is kept as a string rather than an int, so whatever text setSavedPort stored
		// comes back unchanged.
		return pref.getString(Setting.SAVED_PORT+num, "");
	}

	//각종 이름과 번호 저장 값 삭제
	public static boolean removeSavedPort(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(Setting.SAVED_PORT+num);
		return editor.commit();
	}

	/**
	 * 번호 저장
	 */
	public static boolean setSavedPort(Context context, String str, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(Setting.SAVED_PORT+num, str);
		return editor.commit();
	}

	/**
	 * 받은 알림의 갯수를 받아오기
	 */
	public static int getNotiNum(Context context){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// A single key with no index; it reads 0 before any count has been set.
		return pref.getInt(Setting.NOTI_AMOUNT, 0);
	}

	/**
	 * 받은 알림의 갯수를 설정
	 */
	public static boolean setNotiNum(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(Setting.NOTI_AMOUNT, num);
		// Overwrites the stored count instead of adding to it, so callers pass the full new total.
		return editor.commit();
	}

	/**
	 * 저장된 로그 가져오기
	 */
	public static String getSavedLog(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// Log slots are read by index, with an empty default for a slot that is missing.
		return pref.getString(Setting.SAVED_LOG+num, "");
	}

	/**
	 * 저장된 로그 삭제
	 */
	public static boolean removeSavedLog(Context context, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(Setting.SAVED_LOG+num);
		return editor.commit();
	}

	/**
	 * 로그 저장
	 */
	public static boolean setSavedLog(Context context, String str, int num){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(Setting.SAVED_LOG+num, str);
		return editor.commit();
	}

	/**
	 * 어플 퍼스트 실행여부
	 * SharedPreference pref에서 값을 불러온다.
	 * 
	 * @return frontactiv의 상태값
	 */
	public static boolean getFrontActivated(Context context){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// Reads false until setFrontActivated has committed a value.
		return pref.getBoolean(Setting.FRONT_ACTIVATED, false);
	}

	/**
	 * 어플 퍼스트 실행여부
	 * SharedPreference pref에 값을 저장한다.
	 * 
	 * @return 저장 성공 여부
	 */
	public static boolean setFrontActivated(Context context, boolean activated){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(Setting.FRONT_ACTIVATED, activated);
		// Returns commit()'s result, so false means the flag may not have been saved.
		return editor.commit();
	}

	/**
	 * 어플 최종 실행여부
	 * SharedPreference pref에서 값을 불러온다.
	 * 
	 * @return app_focus의 상태값
	 */
	public static boolean getAppFocus(Context context){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		// Defaults to false when the key has never been written.
		return pref.getBoolean(Setting.APP_FOCUS, false);
	}

	/**
	 * 어플 최종 실행여부
	 * SharedPreference pref에 값을 저장한다.
	 * 
	 * @return 저장 성공 여부
	 */
	public static boolean setAppFocus(Context context, boolean focus){
		SharedPreferences pref = context.getSharedPreferences(Setting.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(Setting.APP_FOCUS, focus);
		// Writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
}

package kr.co.zalmevio.zalmevio_v01;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.controller.ParentActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.method.ShopDetailMethod;

/**
 * Shows one shop's details; its content is built by ShopDetailMethod using both this activity and
 * MainActivity.
 */
public class ShopDetailActivity extends ParentActivity {

	static final int pageCount = 3; // 몇 개의 페이지를 보여줄 것인가.

	SuperApplication superApp;
	MainActivity activ;
	public static ShopDetailActivity activ_detail;
	
	ViewPager menuPager;
	ViewPager menuBarPager;
	
	View currentView = null;
	View baseView = null;
	
	String phoneNumber = null;
    
	ImageView back;
	ImageView heart;
	
    CustomMethod cm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.shop_detail);
		
		// MainActivity must already have been created, or activ is null.
		activ = MainActivity.instance;
		
		activ_detail = this;
		
        WeakReference<ShopDetailMethod> method = new WeakReference<ShopDetailMethod>(new ShopDetailMethod(activ, activ_detail));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer detail screen may already have taken the field.
		if (activ_detail == this) {
			activ_detail = null;
		}
	}

	public View getCurrentView() {
		return currentView;
	}
	
	public void setCurrentView(View toSet) {
		currentView = toSet;
	}
	
	/**
	 * Starts the walk at the decor view of this screen's window.
	 */
	protected void setAllViewListener(View.OnClickListener listener) {
		// 메소드 오버로딩
		setAllViewListener(getWindow().getDecorView(), listener);
	}
	
	// 현재 화면의 모든 View들에 리스너를 부여함.
	// 이를 통하여 View 클릭시 백그라운드로 실행되는 통로 차단
	protected void setAllViewListener(View v, View.OnClickListener listener) {
		
		if (v == null) {
            return;
        }
		else if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				setAllViewListener(vg.getChildAt(i), listener);
			}
		}
		else {
			v.setOnClickListener(listener);
			v.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					// ACTION_UP on a still pressed view is consumed after performClick; every other
					// action, and a lift after the finger slid off, returns false, so the event
					// passes on.
					if (action == MotionEvent.ACTION_UP && v.isPressed()) {
						// performClick 작동을 시켜주어야
						// 클릭리스너가 작동함 (접근성을 위해)
						v.performClick();
						return true;
					}
					return false;
				}
			});

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void setLayoutView(View view) {
		
	}

	public void newMethodStart() {
		NewMethodTask task = new NewMethodTask();
		WeakReference<NewMethodTask> weakTask = new WeakReference<NewMethodTask>(task);
		task.execute();
	}
	
	private class NewMethodTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog asyncDialog = null;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... voids) {
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
		}
	}
	
}

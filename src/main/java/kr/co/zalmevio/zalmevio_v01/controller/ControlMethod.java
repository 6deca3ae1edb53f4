package kr.co.zalmevio.zalmevio_v01.controller;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.ShopDetailActivity;
import kr.co.zalmevio.zalmevio_v01.WriteActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.functions.CustomStaticMethod;
import kr.co.zalmevio.zalmevio_v01.functions.GeneralThreadPool;
import kr.co.zalmevio.zalmevio_v01.functions.ImageCacheFactory;
import kr.co.zalmevio.zalmevio_v01.functions.RecycleUtils;
import kr.co.zalmevio.zalmevio_v01.method.HomeMethod;
import kr.co.zalmevio.zalmevio_v01.method.LocalSearchMethod;
import kr.co.zalmevio.zalmevio_v01.method.NearbyMeMethod;
import kr.co.zalmevio.zalmevio_v01.method.SettingMethod;

/**
 * Base for each screen controller. The constructor itself swaps the layout, wires the listeners
 * and starts setCustomInit, so creating an instance is what opens a screen.
 */
public class ControlMethod {
	protected ViewGroup view;
	protected MainActivity activ;
	protected ShopDetailActivity activ_detail;

	protected CustomMethod cm;
	
	protected ControlMethod controlMethod;
	protected WeakReference<ControlMethod> weakReference;

	public ControlMethod(MainActivity _activ, ShopDetailActivity _activ_detail, final int _currentLayoutResId){
		init(_activ, _activ_detail, _currentLayoutResId, false);
	}

	public ControlMethod(WriteActivity _activ_write, final int _currentLayoutResId){
		init(_activ_write, _currentLayoutResId, false);
	}

	public ControlMethod(MainActivity _activ, final int _currentLayoutResId){
		init(_activ, _currentLayoutResId, false);
	}
	
	public ControlMethod(MainActivity _activ, final int _currentLayoutResId, boolean overlap){
		init(_activ, _currentLayoutResId, overlap);
	}
	
	private void init(WriteActivity _activ_write, final int _currentLayoutResId, boolean overlap){
		// get() right after building the reference returns this, because the constructor still
		// holds it. controlMethod is therefore this object.
		weakReference = new WeakReference<ControlMethod>(this);
		controlMethod = weakReference.get();
		try{
			// This path assigns no activ, cm or view. Only setCustomInit runs, and it must not
			// rely on those fields.
			if(!overlap){
				new Thread(new Runnable(){
					@Override
					public void run() {
						try{
							setCustomInit();
						} catch(java.lang.OutOfMemoryError e){
						}
					}
				}).start();
			}
		} catch(java.lang.OutOfMemoryError e){
		}
		memoryRelease();
	}
	
	private void init(MainActivity _activ, final int _currentLayoutResId, boolean overlap) {
		weakReference = new WeakReference<ControlMethod>(this);
		controlMethod = weakReference.get();
		try {
			// Opening the layout that is already on top of the stack does nothing, so a repeated
			// tap keeps the current screen.
			if((_activ.getResStack().size() > 0) && _currentLayoutResId == _activ.getResStack().peek()){
				return;
			}
			// The id is pushed before the busy check, so the early return below must pop it again.
			// Otherwise the stack would name a screen that never opened.
			_activ.getResStack().push(_currentLayoutResId);
			if(!overlap){
				if(_activ.superApp.newMethodOpening){
					_activ.getResStack().pop();
					return;
				} else if(CustomStaticMethod.isLoadingMenu(_currentLayoutResId)){
					// Set before newMethodStart so that any further screen request returns at the
					// check above while this one loads.
					_activ.superApp.newMethodOpening = true;
					_activ.newMethodStart();
					Toast.makeText(_activ, "데이터 로딩중...", Toast.LENGTH_SHORT).show();
				}
			}

			controlMethod.activ = _activ;
			controlMethod.cm = _activ.getCm();

			// The new layout id and both change notices go out before the old view tree is
			// recycled.
			_activ.superApp.currentLayoutResId = _currentLayoutResId;
			_activ.superApp.layoutChangeNotice();
			GeneralThreadPool.getInstance().layoutChangeNotice();
			System.gc();

			RecycleUtils.recurisveRecycle(_activ.getCurrentView());
			// The WeakReference is dropped at once. get() just hands back the freshly inflated
			// view, which setCurrentView then holds.
			_activ.setCurrentView(new WeakReference<View>(View
					.inflate(_activ, _currentLayoutResId, null)).get());

			controlMethod.view = (ViewGroup) _activ.getCurrentView();

			_activ.setLayoutView(view);

			// The listener walk runs after setLayoutView because it starts at the window's decor
			// view and must reach the new layout's views.
			View.OnClickListener listener = getListener();

			setAllViewListener(listener);

			// Only this MainActivity path sets the bottom buttons; the detail path below skips
			// them.
			setBottomButton();
			if(!overlap){
				// setCustomInit runs on a plain new thread, so subclass code there must post any
				// view changes to the UI thread.
				new Thread(new Runnable(){
					@Override
					public void run() {
						try{
							setCustomInit();
						} catch(java.lang.OutOfMemoryError e){
							CustomStaticMethod.outOfMemoryMessage(_activ.superApp);
						}
					}
				}).start();
			}
			if(!overlap){
				_activ.superApp.locationGPSSearching = false;
			}
		} catch (java.lang.OutOfMemoryError e) {
			CustomStaticMethod.outOfMemoryMessage(_activ.superApp);
		}
		memoryRelease();
	}
	
	/**
	 * Detail screens use no layout stack: no same-layout check, no push and no loading toast.
	 */
	private void init(MainActivity _activ, ShopDetailActivity _activ_detail, final int _currentLayoutResId, boolean overlap) {
		weakReference = new WeakReference<ControlMethod>(this);
		controlMethod = weakReference.get();
		try {
			if(!overlap){
				if(_activ.superApp.newMethodOpening){
					return;
				} else if(CustomStaticMethod.isLoadingMenu(_currentLayoutResId)){
					_activ.superApp.newMethodOpening = true;
					_activ_detail.newMethodStart();
				}
			}

			controlMethod.activ_detail = _activ_detail;
			controlMethod.activ = _activ;
			controlMethod.cm = _activ.getCm();

			_activ.superApp.currentLayoutResId = _currentLayoutResId;
			_activ.superApp.layoutChangeNotice();
			GeneralThreadPool.getInstance().layoutChangeNotice();
			System.gc();

			RecycleUtils.recurisveRecycle(_activ_detail.getCurrentView());
			_activ_detail.setCurrentView(new WeakReference<View>(View
					.inflate(_activ_detail, _currentLayoutResId, null)).get());

			controlMethod.view = (ViewGroup) _activ_detail.getCurrentView();

			_activ_detail.setLayoutView(view);

			View.OnClickListener listener = getListener();

			setAllViewListener_detail(listener);

			if(!overlap){
				new Thread(new Runnable(){
					@Override
					public void run() {
						try{
							setCustomInit();
						} catch(java.lang.OutOfMemoryError e){
							CustomStaticMethod.outOfMemoryMessage(_activ.superApp);
						}
					}
				}).start();
			}
			if(!overlap){
				_activ.superApp.locationGPSSearching = false;
			}
		} catch (java.lang.OutOfMemoryError e) {
			CustomStaticMethod.outOfMemoryMessage(_activ.superApp);
		}
		memoryRelease();
	}
	
	
	/**
	 * 힙 여유가 부족하면 이미지 캐시 일부를 비워주는 함수.
	 */
	private void memoryRelease(){
		// This uses integer division. With maxMemory 256 MB and totalMemory 160 MB the ratio is 1,
		// so some cache is dropped; at 128 MB it is 2 and nothing is dropped. Trimming starts once
		// the heap has grown past half its limit.
		if((Runtime.getRuntime().maxMemory()/Runtime.getRuntime().totalMemory()) < 2){
			ImageCacheFactory.getInstance().removeSomeCache();
		}
	}

	/**
	 * 각각의 메뉴별 메소드를 초기화시켜줄 때 사용. 별도 스레드에서 호출된다.
	 */
	protected void setCustomInit(){
	}

	protected void setBottomButton(){
		//하단 메뉴 버튼 적용기능 설정
		setButton1(R.string.home);
		setButton2(R.string.nearby_me);
		setButton3(R.string.region_search);
		setButton4(R.string.my);
	}
	
	/**
	 * 모든 레이아웃 화면에서 공통적으로 거치는 함수.
	 * 
	 * @return 공용 View.OnClickListener 객체를 반환.
	 */
	protected View.OnClickListener getListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				// Only shop_detail_back is handled here. A screen built through the detail
				// constructor goes back through its own activity.
				if (id == R.id.shop_detail_back) {
					(activ_detail != null ? activ_detail : activ).onBackPressed();
				}
			}
		};
	}
	
	/**
	 * 모든 레이아웃 화면에서 작동하게 될 공용 ViewOnClickListener 지정.
	 * 해당 화면에서 모든 뷰를 조사하여 해당되는 공용 기능들을 지정시킨다.
	 * @param listener 기능을 수행할 리스너 클래스
	 */
	protected void setAllViewListener(View.OnClickListener listener){
		setAllViewListener(activ.getWindow().getDecorView(), listener);
	}
	
	/**
	 * 모든 레이아웃 화면에서 작동하게 될 공용 ViewOnClickListener 지정.
	 * 해당 화면에서 모든 뷰를 조사하여 해당되는 공용 기능들을 지정시킨다.
	 * ShopDetailActivity 클래스용
	 * @param listener 기능을 수행할 리스너 클래스
	 */
	protected void setAllViewListener_detail(View.OnClickListener listener){
		setAllViewListener(activ_detail.getWindow().getDecorView(), listener);
	}
	
	/**
	 * 모든 레이아웃 화면에서 작동하게 될 공용 ViewOnClickListener 지정.
	 * 해당 뷰의 자식뷰들까지 조사하며, 자식 없는 뷰(TextView, ImageView 등)에만
	 * 리스너가 지정된다.
	 * @param view 해당 공용기능을 적용시킬 부모 View
	 * @param listener 기능을 수행할 리스너 클래스
	 */
	protected void setAllViewListener(View view, View.OnClickListener listener){
		if(view == null){
			return;
		}
		// Listeners go only on leaf views; ViewGroups themselves never get one. Null children are
		// skipped by the check above.
		if(view instanceof ViewGroup){
			ViewGroup container = (ViewGroup) view;
			for(int i = 0, count = container.getChildCount(); i < count; i++){
				View childView = container.getChildAt(i);
				setAllViewListener(childView, listener);
			}
		} else{
			//버튼 등 자식이 없는 View의 경우 실제적인 onClickListener 설정
			view.setOnClickListener(listener);
			view.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					// Returning true on ACTION_UP after performClick keeps the view's own touch
					// handling from firing the click a second time. A lift after the finger slid
					// off the view (no longer pressed) and other actions return false and are
					// handled normally.
					if(MotionEvent.ACTION_UP == event.getAction() && view.isPressed()){
						view.performClick();
						return true;
					}
					return false;
				}
			});
		}
	}

	/**
     * 상단 제목 텍스트 설정 메소드. 문자열로 설정.
     */
    protected void setTopTitleText(String title){
    	// The title view is looked up through activ, even when called from the detail screen.
    	TextView top_text = activ.findViewById(R.id.top_text);
    	setNameOnTextView(top_text, title);
    }

    /**
     * 상단 제목 텍스트 설정 메소드. 리소스 id로 설정.
     */
    protected void setTopTitleText(int top_title){
    	TextView top_text = activ.findViewById(R.id.top_text);
    	setNameOnTextView(top_text, top_title);
    }

    /**
     * 버튼 이름 및 기능 설정可
     * 하단 왼쪽 1번째 버튼
     */
    protected void setButton1(int button_type){
    	// findViewById gives null on layouts without a bottom bar. The null checks in the helpers
    	// then skip that part.
    	TextView button_view = activ.findViewById(R.id.bottom_button1_text);
    	ImageView button_img = activ.findViewById(R.id.bottom_button1_image);
    	LinearLayout button_layout = activ.findViewById(R.id.bottom_button1_layout);
    	setButtonSetting(button_type, button_view, button_img, button_layout);
    }

    /**
     * 버튼 이름 및 기능 설정可
     * 하단 왼쪽 2번째 버튼
     */
    protected void setButton2(int button_type){
    	TextView button_view = activ.findViewById(R.id.bottom_button2_text);
    	ImageView button_img = activ.findViewById(R.id.bottom_button2_image);
    	LinearLayout button_layout = activ.findViewById(R.id.bottom_button2_layout);
    	setButtonSetting(button_type, button_view, button_img, button_layout);
    }

    /**
     * 버튼 이름 및 기능 설정可
     * 하단 왼쪽 3번째 버튼
     */
    protected void setButton3(int button_type){
    	TextView button_view = activ.findViewById(R.id.bottom_button3_text);
    	ImageView button_img = activ.findViewById(R.id.bottom_button3_image);
    	LinearLayout button_layout = activ.findViewById(R.id.bottom_button3_layout);
    	setButtonSetting(button_type, button_view, button_img, button_layout);
    }

    /**
     * 버튼 이름 및 기능 설정可
     * 하단 왼쪽 4번째 버튼
     */
    protected void setButton4(int button_type){
    	TextView button_view = activ.findViewById(R.id.bottom_button4_text);
    	ImageView button_img = activ.findViewById(R.id.bottom_button4_image);
    	LinearLayout button_layout = activ.findViewById(R.id.bottom_button4_layout);
    	setButtonSetting(button_type, button_view, button_img, button_layout);
    }

    /**
     * 버튼 이름 및 기능 설정可
     * @param button_type 정의된 button_type 값들을 판단하여 텍스트 및 기능 변경
     * @param button_view 버튼 텍스트뷰 해당 뷰
     * @param button_img 버튼 이미지뷰 해당 뷰
     * @param button_layout 버튼 레이아웃 해당 뷰
     */
    protected void setButtonSetting(int button_type, TextView button_view, ImageView button_img, LinearLayout button_layout){
    	/**
    	 * 버튼 텍스트 값 설정
    	 */
    	setNameOnTextView(button_view, button_type);

    	// For an id with no case the listener is null, which clears any click handler already set
    	// on the three views.
    	View.OnClickListener listener = getOnClickListenerByTextId(button_type);
    	setOnClickListenerOnTextView(button_view, button_img, button_layout, listener);
    }

    /**
     * 버튼 이름에 따른 기능 반환
     * @param id 버튼 이름의 문자열 리소스 id
     * @return 해당 메뉴로 이동하는 리스너, 해당 없으면 null
     */
    protected View.OnClickListener getOnClickListenerByTextId(int id){
    	View.OnClickListener listener = null;
    	switch(id){
    	case R.string.home:
    		listener = new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				// The Integer from peek is unboxed for the comparison. The screen opens only
    				// if its layout is not already on top.
    				if(activ.getResStack().peek() != R.layout.home){
    					// Only the constructor's side effects matter. The WeakReference is
    					// discarded at once and does not keep the new object alive.
    					new WeakReference<HomeMethod>(new HomeMethod(activ));
    				}
    			}
    		};
    		break;
    	case R.string.nearby_me:
    		listener = new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				if(activ.getResStack().peek() != R.layout.nearby_me){
    					new WeakReference<NearbyMeMethod>(new NearbyMeMethod(activ));
    				}
    			}
    		};
    		break;
    	case R.string.region_search:
    		listener = new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				if(activ.getResStack().peek() != R.layout.local_search){
    					new WeakReference<LocalSearchMethod>(new LocalSearchMethod(activ));
    				}
    			}
    		};
    		break;
    	case R.string.my:
    		listener = new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				if(activ.getResStack().peek() != R.layout.setting){
    					new WeakReference<SettingMethod>(new SettingMethod(activ));
    				}
    			}
    		};
    		break;
    	}
    	return listener;
    }

    /**
     * 텍스트뷰의 텍스트 설정하기. 문자열로 삽입.
     * @param name_view 텍스트를 설정할 TextView 객체
     * @param name 삽입할 텍스트 
     */
    private void setNameOnTextView(TextView name_view, String name) {
		if(name_view != null){
			name_view.setText(name);
		}
	}
    
    /**
     * 텍스트뷰의 텍스트 설정하기. 리소스 id를 삽입.
     * @param name_view 텍스트를 설정할 TextView 객체
     * @param name_id 삽입할 텍스트의 리소스 값 
     */
    private void setNameOnTextView(TextView name_view, int name_id) {
    	if(name_view != null){
    		name_view.setText(name_id);
    	}
    }

    /**
     * 해당 TextView, ImageView, LinearLayout에 기능 지정하기.
     * @param text_view TextView 객체
     * @param img_view ImageView 객체
     * @param layout LinearLayout 객체
     * @param listener 부여할 리스너 객체
     */
    private void setOnClickListenerOnTextView(TextView text_view, ImageView img_view, LinearLayout layout, View.OnClickListener listener) {
		if(text_view != null){
			text_view.setOnClickListener(listener);
		}
		if(img_view != null){
			img_view.setOnClickListener(listener);
		}
		if(layout != null){
			layout.setOnClickListener(listener);
		}
	}
}

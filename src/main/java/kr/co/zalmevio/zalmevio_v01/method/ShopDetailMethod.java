/*
 * Builds the shop detail screen for the current shop. It reads the shop's index, name and phone
 * from the current shop JSON object, then posts view setup to the UI thread, where a three-page
 * content pager and a nine-page tab bar pager are created. Page changes in the content pager flow
 * through pagerChangePositionEvent, which recolours the three tab labels and moves both pagers to
 * matching positions. The bar pager recentres itself so it can be swiped without reaching an end.
 * Clicks route through getListener to back navigation, the like toggle, the call dialog or a tab
 * switch, and a view record is sent on a separate thread.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.ShopDetailActivity;
import kr.co.zalmevio.zalmevio_v01.adapter.EfficientPagerAdapter;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;
import kr.co.zalmevio.zalmevio_v01.view.ShopDetailMenuBarViewHolder;
import kr.co.zalmevio.zalmevio_v01.view.ShopDetailMenuViewHolder;

public class ShopDetailMethod extends ControlMethod {


    /**
     * Number of tabs and content pages. The bar pager holds three times this many pages, and the
     * tab is chosen by position modulo this value.
     */
    static final int pageCount = 3;
    ImageView back;
    public ViewPager menuPager;
    public ViewPager menuBarPager;
    ImageView heart;
    String phoneNumber; // no initializer: setCustomInit's thread may set it before one would run
    /**
     * Content page chosen when the screen opens. It is 0 unless a value is passed to the
     * three-argument constructor.
     */
    int initPageIdx=0;

    public ShopDetailMethod(MainActivity activity) {
        super(activity,R.layout.shop_detail);
    }

    public ShopDetailMethod(MainActivity activity,ShopDetailActivity activ_detail) {
        super(activity,activ_detail,R.layout.shop_detail);
    }
    public ShopDetailMethod(MainActivity activity,ShopDetailActivity activ_detail, int initPageIdx) {
        super(activity,activ_detail,R.layout.shop_detail);
        this.initPageIdx = initPageIdx;
    }

    @Override
    protected void setCustomInit() {
        int shopIdx = activ.getJc().getIntFromJsonObject(activ.getCurrentShopJsonObject(),"idx");
        heart = activ_detail.findViewById(R.id.shop_detail_heart);
        final TextView title  = activ_detail.findViewById(R.id.shop_detail_name);
        menuPager = activ_detail.findViewById(R.id.shop_detail_menu_pager);

        String name = activ.getJc().getStringFromJsonObject(activ.getCurrentShopJsonObject(),"name");
        activ.setCurrentShopIdx(shopIdx);
        phoneNumber = activ.getJc().getStringFromJsonObject(activ.getCurrentShopJsonObject(),"phone");

        // View changes are posted with runOnUiThread, and name and shopIdx are captured as
        // effectively final locals.
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                title.setText(name);
                title.setGravity(Gravity.CENTER);

                title.setTextColor(activ.getResources().getColor(R.color.black));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                title.setTypeface(null, Typeface.BOLD);
                // getLikeIdxPosition returns -1 when the shop index is not in the like list, and
                // then the gray heart is shown.
                if(cm.getLikeIdxPosition(shopIdx)!=-1){
                    heart.setImageResource(R.drawable.icon_heart_full);
                }else{
                    heart.setImageResource(R.drawable.heart_gray);
                }
            }
        });

        // One entry per content page, each the same current shop object, so the adapter builds
        // three pages.
        final List pagerList = new ArrayList();
        for(int i=0;i<pageCount;i++) {
            pagerList.add(activ.getCurrentShopJsonObject());
        }
        // Nine entries, in three blocks of three, so the bar pager can start in the middle block
        // and be shifted by pageCount when it nears either end.
        final List pagerBarList = new ArrayList();
        for(int i=0;i< pageCount*3;i++) {
            pagerBarList.add(activ.getCurrentShopJsonObject());
        }

        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // A limit of 2 keeps both neighbours of the current page alive, so with three pages
            // all of them stay created.
            menuPager.setOffscreenPageLimit(2);
            EfficientPagerAdapter pagerAdapter = new EfficientPagerAdapter<ShopDetailMenuViewHolder>(R.layout.shop_detail_pager,ShopDetailMenuViewHolder.class,pagerList);

            menuPager.setAdapter(pagerAdapter);
            menuPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Content page swipes and tab clicks both arrive here. The position is 0 to 2,
                    // so it maps straight to a tab.
                    pagerChangePositionEvent(position,false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            menuPager.setCurrentItem(0);

            menuBarPager  = activ_detail.findViewById(R.id.shop_detail_menu_bar_pager);

            // Keeps up to three bar pages on each side alive, so a jump of pageCount lands on a
            // page that is already built.
            menuBarPager.setOffscreenPageLimit(pageCount);
            EfficientPagerAdapter pagerAdapterHeader = new EfficientPagerAdapter<ShopDetailMenuBarViewHolder>(R.layout.shop_detail_bar_pager,ShopDetailMenuBarViewHolder.class,pagerBarList);
            pagerAdapterHeader.offsetType = 2;
            menuBarPager.setAdapter(pagerAdapterHeader);

            menuBarPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Recentres without animation: selecting 4 jumps back to 1, and selecting 0
                    // jumps to 3. This listener does not touch the content pager or the tab
                    // colours.
                    if(position>pageCount){
                        menuBarPager.setCurrentItem(position-pageCount, false);
                    }else if(position<=0){
                        menuBarPager.setCurrentItem(position+pageCount, false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Start in the middle block; see pagerBarList.
            menuBarPager.setCurrentItem(pageCount);
            menuBarPager.setOnClickListener(null);
            // Applies the starting tab. For initPageIdx 2, 2 % 3 is 2, so the third tab turns
            // black, the content pager goes to page 2 and the bar pager goes to 1.
            pagerChangePositionEvent(initPageIdx,false);
            }
        });

        // sendViewData runs on its own thread, so this method returns without waiting for it.
        Thread th = new Thread() {
            public void run(){
                cm.sendViewData();
            }
        };
        th.start();

    }

    @Override
    protected View.OnClickListener getListener(){
        // Dispatches by view id, and the three call views share one action. The three tab labels
        // only change the content pager; its page listener then recolours the tabs and moves the
        // bar pager.
        return  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ws","___________ OnClickListener :"+v.getId());
                switch(v.getId()) {
                    case R.id.shop_detail_back:
                        activ_detail.onBackPressed();
                        break;
                    case R.id.shop_detail_heart:
                        cm.likeProcess(activ.getCurrentShopJsonObject(),(ImageView)v);
                        break;
                    case R.id.shop_detail_call_text:
                    case R.id.shop_detail_call_image:
                    case R.id.shop_detail_call_layout:
                        callAction();
                        break;
                    case R.id.shop_detail_info_detail:
                        menuPager.setCurrentItem(0);
                        break;
                    case R.id.shop_detail_location_notice:
                        menuPager.setCurrentItem(1);
                        break;
                    case R.id.shop_detail_writing_after_use:
                        menuPager.setCurrentItem(2);
                        break;
                }
            }
        };
    }

    /**
     * Asks for confirmation before calling the shop, with a message built from the shop's name in
     * the current JSON object.
     */
    private void callAction() {

        new AlertDialog.Builder(activ_detail)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface di, int id) {
                        // phoneNumber was read in setCustomInit. When it is null, a toast is shown
                        // instead of a call.
                        if(phoneNumber!=null) {
                            Uri telUri = Uri.parse("tel://"+phoneNumber);
                            Intent call = new Intent(Intent.ACTION_CALL, telUri);
                            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

                            // ACTION_CALL needs the CALL_PHONE permission at run time. Without it,
                            // a toast is shown and the handler returns before the call intent is
                            // started.
                            if (ActivityCompat.checkSelfPermission(activ, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // TODO: Consider calling
                                //    ActivityCompat#requestPermissions
                                // here to request the missing permissions, and then overriding
                                //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                //                                          int[] grantResults)
                                // to handle the case where the user grants the permission. See the documentation
                                // for ActivityCompat#requestPermissions for more details.
                                cm.customToast("전화걸기 권한이 없습니다.");
                                return;
                            }
                            activ_detail.startActivity(call);
                            // The call record is sent only after the call intent has been started.
                            cm.sendCallData();

                        }else{
                            cm.customToast("매장의 연락처가 없습니다");
                        }

                        di.dismiss();
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface di, int id) {
                        di.dismiss();
                    }
                }).setTitle("가이드앱")
                .setMessage(activ.getJc().getStringFromJsonObject(activ.getCurrentShopJsonObject(),"name")+ "에 전화연결을 하시겠습니까?\n혜택을 받으시려면\n꼭 가이드앱을 통해서 연락했다고 말씀해주세요.").show();
    }

    /**
     * Shows the first content page and centres the bar pager on position 3, which is pageCount.
     */
    private void infoDetailAction() {
        menuPager.setCurrentItem(0);
        menuBarPager.setCurrentItem(pageCount);
    }

    /**
     * Second content page; the bar pager goes to 2, one step left of centre.
     */
    private void locationNoticeAction() {
        menuPager.setCurrentItem(1);
        menuBarPager.setCurrentItem(pageCount-1);

    }

    /**
     * Third content page; the bar pager goes to 1, two steps left of centre.
     */
    private void writingAfterUseAction() {
        menuPager.setCurrentItem(2);
        menuBarPager.setCurrentItem(pageCount-2);

    }
    /**
     * Resets all three tab labels to gray, then makes the tab for position modulo pageCount black.
     * When clickType is false, it also moves both pagers through the matching action method. Both
     * callers shown pass false.
     */
    private void pagerChangePositionEvent(int position, boolean clickType){
        final TextView infoDetail = activ_detail.findViewById(R.id.shop_detail_info_detail);
        final TextView locationNotice = activ_detail.findViewById(R.id.shop_detail_location_notice);
        final TextView writingAfterUse = activ_detail.findViewById(R.id.shop_detail_writing_after_use);

        infoDetail.setTextColor(activ.getResources().getColor(R.color.gray));
        locationNotice.setTextColor(activ.getResources().getColor(R.color.gray));
        writingAfterUse.setTextColor(activ.getResources().getColor(R.color.gray));
        TextView selectedTab;
        // Position modulo 3 maps 0, 1 and 2 to the first, second and third tab, so a position of 5
        // would also select the third tab.
        switch (position%pageCount){
            case 0:
                selectedTab=infoDetail;
                break;
            case 1:
                selectedTab=locationNotice;
                break;
            case 2:
                selectedTab=writingAfterUse;
                break;
            default :
                selectedTab=null;
                break;
        }
        selectedTab.setTextColor(activ.getResources().getColor(R.color.black));
        if(!clickType) {
            switch (position%pageCount){
                case 0:
                    infoDetailAction();
                    break;
                case 1:
                    locationNoticeAction();
                    break;
                case 2:
                    writingAfterUseAction();
                    break;
            }
        }
    }
}

/*
 * Builds the content of one page of a shop detail pager from a shop's JSON record. The page is
 * chosen by the holder's last bind position: 0 gives the info page, 1 the map and location page,
 * and 2 the review list. updateView inflates the chosen layout into menuLayout once and hands the
 * new view to the matching action method; after that layoutId stays set, so later binds return
 * early. The action methods read fields through jc, act through cm, and wrap view changes in
 * activ.runOnUiThread. The review path shares the isThisUserWrited field: writingAfterUseShow sets
 * it for each review, the loop in shopDetailWritingAfterUseAction gathers the results, and a final
 * runnable reads it to decide whether the write button opens the editor or is collapsed.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.kakao.sdk.navi.NaviClient;
import com.kakao.sdk.navi.model.CoordType;
import com.kakao.sdk.navi.model.NaviOption;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.ShopEventActivity;
import kr.co.zalmevio.zalmevio_v01.SuperApplication;
import kr.co.zalmevio.zalmevio_v01.WriteActivity;
import kr.co.zalmevio.zalmevio_v01.adapter.CustomEfficientViewHolder_Detail;
import kr.co.zalmevio.zalmevio_v01.functions.CustomToast;
import kr.co.zalmevio.zalmevio_v01.method.ShopDetailMethod;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import org.json.JSONObject;

/**
 * Extends CustomEfficientViewHolder_Detail, whose findViewByIdEfficient, getLastBindPosition, jc,
 * cm, activ and activ_detail this class uses without declaring them.
 */
public class ShopDetailMenuViewHolder extends CustomEfficientViewHolder_Detail {

    /**
     * Public and static, so one value is shared by every holder; in this class it is only read, as
     * the first argument to cm.deleteAction in the delete confirmation.
     */
    public static WriteActivity activ_write;
    /**
     * Resource id of the inflated page, or -1 before a page is built; updateView treats any other
     * value as done and returns at once.
     */
    int layoutId = -1;
    /**
     * Written by writingAfterUseShow for each review, then overwritten after the review loop with
     * the gathered result; the write-button runnable reads it.
     */
    boolean isThisUserWrited = false;
    /**
     * Container that updateView adds the inflated page to, looked up once in the constructor.
     */
    LinearLayout menuLayout;

    public ShopDetailMenuViewHolder(View view) {
        super(view);
        menuLayout = (LinearLayout) findViewByIdEfficient(R.id.shop_detail_pager_layout);
    }

    /**
     * Builds the page at most once per holder. Position 0, 1 or 2 maps to a layout; any other
     * position leaves layoutId at -1, so nothing is added and the next bind tries again. Example:
     * a holder bound at position 1 inflates the location layout, runs
     * shopDetailLocationNoticeAction, and then ignores every later bind, even one at a different
     * position.
     */
    @Override
    protected void updateView(Context context, final JSONObject jo) {

        if (layoutId != -1) {
            return;
        }
        switch (getLastBindPosition()) {
            case 0:
                layoutId = R.layout.shop_detail_info_detail;
                break;
            case 1:
                layoutId = R.layout.shop_detail_location_notice;
                break;
            case 2:
                layoutId = R.layout.shop_detail_writing_after_use;
                break;
            default:
                layoutId = -1;
                break;
        }
        if (layoutId == -1) { //안와야 하는데 올수도 있으니까.
            return;
        }

        // Only the review branch uses this index, and it uses it as text: it goes through
        // Integer.toString and is sent as the user_idx parameter of the review query.
        int shopIdx = jc.getIntFromJsonObject(jo, "idx");
        final View vv = View.inflate(activ, layoutId, null);
        menuLayout.addView(vv);

        // Dispatches on the resource id rather than on the position, so the switch above is the
        // one place that ties positions to pages.
        switch (layoutId) {
            case R.layout.shop_detail_info_detail://1.상세정보
                shopDetailInfoDetailAction(vv, jo);
                break;
            case R.layout.shop_detail_location_notice://2.위치및 공지
                shopDetailLocationNoticeAction(vv, jo);
                break;
            case R.layout.shop_detail_writing_after_use://3.이용후기
                shopDetailWritingAfterUseAction(vv, Integer.toString(shopIdx));
                break;
            default:
                break;
        }
    }


    /*
     * ##############################################################################################
     *                    1. layoutId = R.layout.shop_detail_info_detail;
     * ##############################################################################################
     * */
    private void shopDetailInfoDetailAction(final View vv, final JSONObject jo) {

        // Fills the info page in three steps: three Glide images from uploaded file names, then
        // stars, option icons, address and share button inside a UI-thread runnable, then the
        // event check. Each image loads only when its name field is non-null, so a missing field
        // leaves that ImageView as it was inflated.
        ImageView bigImage = vv.findViewById(R.id.shop_detail_info_detail_big_image);
        ImageView programImage = vv.findViewById(R.id.shop_detail_info_detail_programs);
        ImageView explainImage = vv.findViewById(R.id.shop_detail_info_detail_text_explain_image);
        final TextView info_detail_address = vv.findViewById(R.id.shop_detail_info_detail_address);

        final ImageView star1 = vv.findViewById(R.id.shop_detail_writing_after_use_inflate_star1);
        final ImageView star2 = vv.findViewById(R.id.shop_detail_writing_after_use_inflate_star2);
        final ImageView star3 = vv.findViewById(R.id.shop_detail_writing_after_use_inflate_star3);
        final ImageView star4 = vv.findViewById(R.id.shop_detail_writing_after_use_inflate_star4);
        final ImageView star5 = vv.findViewById(R.id.shop_detail_writing_after_use_inflate_star5);

        final ImageView kakaoLinkView = vv.findViewById(R.id.shop_detail_info_detail_kakao_link);
        final TextView point = vv.findViewById(R.id.shop_detail_info_detail_point_text);
        final TextView pointPeople = vv.findViewById(R.id.shop_detail_info_detail_point_people_text);

        String detail_photo = jc.getStringFromJsonObject(jo, "detail_photo");
        if (detail_photo != null) {
            // The file name is appended to the upload base path. The big image is decoded as a
            // bitmap at high priority and has a size override, while the two smaller images below
            // use only fitCenter.
            Glide.with(activ_detail).load("https://www.shopguide.example/guide/php/photo/uploads/" + detail_photo)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .fitCenter()
                    .override(4000, 4000)
                    .into(bigImage);
            Log.d("ws", "___MAIN:-2147483648");
        }

        String program_photo = jc.getStringFromJsonObject(jo, "program_photo");
        if (program_photo != null) {
            Glide.with(activ_detail).load("https://www.shopguide.example/guide/php/photo/uploads/" + program_photo)
                    .fitCenter().into(programImage);
        }

        String explain_photo = jc.getStringFromJsonObject(jo, "explain_photo");
        if (explain_photo != null) {
            Glide.with(activ_detail).load("https://www.shopguide.example/guide/php/photo/uploads/" + explain_photo)
                    .fitCenter().into(explainImage);
        }

        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it, so these view updates work whichever thread builds the page.
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gets the five star views, both point text views and the whole record; the review
                // rows make the same call with null in place of the second text view.
                cm.setStarByPoint(star1, star2, star3, star4, star5, point, pointPeople, jo);

                //6-1. 이 업체가 갖고 있는 부가서비스 종류 보여주기
                cm.setOptionsWithIconMenu(vv, jo);

                //7. 주소 보여주기
                info_detail_address.setText(jc.getStringFromJsonObject(jo, "address"));
                // Copies the text the view shows at click time, which is the address set just
                // above.
                info_detail_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cm.copyToClipboard(activ, info_detail_address.getText().toString());
                    }
                });

                //8. 카카오 링크 보내기
                kakaoLinkView.setOnClickListener(new View.OnClickListener() {
                    // The fields are read from the record when the button is tapped, not when the
                    // page is built; list_photo is sent as a full URL built from the same upload
                    // path as the images above.
                    @Override
                    public void onClick(View v) {


                            Log.d("ws", "카카오 에 메시지 보내기");
                            String listPhoto = jc.getStringFromJsonObject(jo, "list_photo");
                            String address = jc.getStringFromJsonObject(jo, "address");
                            String name = jc.getStringFromJsonObject(jo, "name");
                            String phone = jc.getStringFromJsonObject(jo, "phone");
                            cm.sendKakaoMessage("https://www.shopguide.example/guide/php/photo/uploads/" + listPhoto, address, name, phone);


                    }
                });
            }
        });

        /*
         * ##############################################################################################
         *                    이벤트 설정.
         * ##############################################################################################
         * */
        activ.superApp.newMethodOpening = false;//오픈할 새로운 메소드가 있는가.
        // The shop to match comes from activ.getCurrentShopJsonObject, not from the record passed
        // to this method, and it is compared with each event's user_idx.
        final int currentShopIdx = activ.getJc().getIntFromJsonObject(activ.getCurrentShopJsonObject(), "idx");
        // The event list is cached on activ.superApp and fetched only while it is null; if the
        // fetch also yields null, the loop is skipped and the next info page fetches again.
        if (activ.superApp.eventList == null) {
            activ.superApp.eventList = cm.getJsonObjectsFromUrlData("https://www.shopguide.example/php/api/guide_events.php");
        }
        if (activ.superApp.eventList != null) {

            // Each event is tested on its own, so every event whose user_idx matches the current
            // shop goes through the date check below.
            for (int i = 0; i < activ.superApp.eventList.length; i++) {
                JSONObject eventJo = activ.superApp.eventList[i];
                final int event_user_idx = activ.getJc().getIntFromJsonObject(eventJo, "user_idx");


                if (event_user_idx == currentShopIdx) {

                    Time myTime = new Time();
                    myTime.setToNow();

                    // Dates are kept per shop in the private PREF_NAME file under the key EV/
                    // followed by the shop index, for example EV/12 for user_idx 12; this method
                    // only reads that key.
                    SharedPreferences pref = ShopDetailMenuViewHolder.this.getContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
                    String event_key = "EV/" + event_user_idx;

                    // With no stored value the default nodata can never equal a month/day string,
                    // so the event screen opens.
                    String duringDate = pref.getString(event_key, "nodata");

                    // Time.month counts from 0, so March 5 gives 2/5; a stored value has to use
                    // the same form to suppress the screen for that day.
                    String nowStr = myTime.month + "/" + myTime.monthDay;

                    Log.d("ws", event_key);
                    Log.d("ws", "__444_>>>" + duringDate);
                    Log.d("ws", "__nowStr_>>>" + duringDate);
                    // The strings hold only digits and a slash, so equalsIgnoreCase works the same
                    // as a plain comparison here.
                    if (duringDate.equalsIgnoreCase(nowStr)) {
                        //저장된 날짜가 오늘이면 이벤트 화면을 띄우지 않음
                        Log.d("ws", "________________________");
                    } else {
                        // Starts ShopEventActivity with an intent that carries no extras.
                        activ.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(activ, ShopEventActivity.class);
                                activ.startActivity(intent);
                            }
                        });


                    }
                }

            }
        }
    }

    /*
     * ##############################################################################################
     *                    2. layoutId = R.layout.shop_detail_location_notice;
     * ##############################################################################################
     * */
    private void shopDetailLocationNoticeAction(final View vv, final JSONObject jo) {
        // Fills the location page. It parses the shop coordinates, then on the UI thread centers
        // the map, drops a marker and wires the navigation and copy buttons, or shows an error
        // toast when the position is unusable.
        final MapView mapView = vv.findViewById(R.id.shop_detail_location_notice_map);

        final ImageView naviLink = vv.findViewById(R.id.shop_detail_location_notice_navi_link);
        final TextView naviLinkTextView = vv.findViewById(R.id.shop_detail_location_notice_navi_link_text);
        final ImageView copyAddress = vv.findViewById(R.id.shop_detail_location_notice_copy_address);
        final TextView copyAddressTextView = vv.findViewById(R.id.shop_detail_location_notice_copy_address_text);

        final String address = jc.getStringFromJsonObject(jo, "address");
        final String name = jc.getStringFromJsonObject(jo, "name");
        // Both coordinates start at 0.0; the catch swallows any parse error, so a null or
        // non-numeric field keeps its 0.0, while a latitude parsed before a failing longitude
        // keeps its parsed value.
        double latitude = 0.0;
        double longitude = 0.0;
        try {

            String latitudeStr = jc.getStringFromJsonObject(jo, "latitude");
            String longitudeStr = jc.getStringFromJsonObject(jo, "longitude");
            latitude = Double.parseDouble(latitudeStr);
            longitude = Double.parseDouble(longitudeStr);
        } catch (Exception e) {

        }
        // Final copies so the runnable and the navigation listener can capture them.
        final double shopLatitude = latitude;
        final double shopLongitude = longitude;

        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The map is set up only when both coordinates are non-zero and the address is
                // non-null; a shop lying exactly on the equator or the prime meridian is therefore
                // handled like missing data.
                Log.d("ws", "___>>> mapmap.................22222");

                mapView.onResume();
                //1. 맵 화면이동
                if (shopLatitude != 0.0 && shopLongitude != 0.0 && address != null) {
                    mapView.setMapCenterPointAndZoomLevel(MapPoint.mapPointWithGeoCoord(shopLatitude, shopLongitude), 2, true);

                    // The marker uses the same point as the map center and is labeled with the
                    // shop name; 0 is the int tag given to it.
                    MapPOIItem marker = new MapPOIItem();
                    marker.setItemName(name);
                    marker.setTag(0);
                    marker.setMapPoint(MapPoint.mapPointWithGeoCoord(shopLatitude, shopLongitude));
                    marker.setMarkerType(MapPOIItem.MarkerType.BluePin); // 기본으로 제공하는 BluePin 마커 모양.
                    marker.setSelectedMarkerType(MapPOIItem.MarkerType.RedPin); // 마커를 클릭했을때, 기본으로 제공하는 RedPin 마커 모양.
                    mapView.addPOIItem(marker);


                    //2. 카카오 네비게이션
                    View.OnClickListener naviListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Location location = cm.getMyLocation();

                            cm.doubleToOneDemical(location.getLatitude());
                            cm.doubleToOneDemical(location.getLongitude());


                            // If the navigation app is installed, a navigate intent to the shop is
                            // built through the SDK; otherwise its web launch page is opened with
                            // ACTION_VIEW.
                            if (NaviClient.getInstance().isKakaoNaviInstalled(activ_detail)) {
                                Log.i("ws", "카카오내비 앱으로 길 안내 가능");

                                // The SDK Location takes a name, then x, then y, so longitude is
                                // passed before latitude, both as strings.
                                com.kakao.sdk.navi.model.Location destination = new com.kakao.sdk.navi.model.Location(name,
                                        String.valueOf(shopLongitude),
                                        String.valueOf(shopLatitude));
                                // WGS84 marks the values as plain GPS latitude and longitude, the
                                // same numbers used for the map point above.
                                NaviOption option = new NaviOption(CoordType.WGS84);


                                Intent intent = NaviClient.Companion.getInstance().navigateIntent(destination, option);

                                activ_detail.startActivity(intent);

                            } else {
                                Log.i("ws", "카카오내비 미설치");

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kakaonavi.kakao.com/launch/index.do"));

                                // The NEW_TASK and CLEAR_TOP flags are added only on this fallback
                                // path.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                activ_detail.startActivity(intent);


                            }


                        }

                    };
                    // The icon and its label share one listener, so tapping either starts
                    // navigation.
                    naviLink.setOnClickListener(naviListener);
                    naviLinkTextView.setOnClickListener(naviListener);


                    //3. 주소 클립보드에 복사
                    View.OnClickListener copyAddressListener = new View.OnClickListener() {

                        // Copies the address captured when the page was built, not text read from
                        // a view.
                        public void onClick(View v) {
                            cm.copyToClipboard(activ, address);
                        }


                    };
                    // As with navigation, the icon and its label both copy.
                    copyAddress.setOnClickListener(copyAddressListener);
                    copyAddressTextView.setOnClickListener(copyAddressListener);


                } else {
                    // In this branch none of the listeners above are attached, so the navigation
                    // and copy views do nothing when tapped.
                    cm.customToast("지도 데이터 처리 중 에러 발생: 업체 위치 데이터가 제대로 전달되지 않았습니다.");
                }

            }
        });

    }

    /*
     * ##############################################################################################
     *                    3. layoutId = R.layout.shop_detail_writing_after_use;
     * ##############################################################################################
     * */
    private void shopDetailWritingAfterUseAction(final View vv, String shopIdx) {

        // Fetches this shop's reviews, passing the shop index as user_idx. A null result and an
        // empty array both add the no_result_text view; an empty array also runs the loop zero
        // times, which leaves the flag false.
        JSONObject[] jos = cm.getJsonObjectsFromUrlData("https://www.shopguide.example/php/api/guide_writing_after_use.php", new String[]{"user_idx"}, new String[]{shopIdx});

        // Review rows and the no-result view are appended to this list layout.
        final LinearLayout layout = vv.findViewById(R.id.shop_detail_writing_after_use_list_layout);
        final TextView write = vv.findViewById(R.id.shop_detail_writing_after_use_write);

        //1. 글 불러오기 - 끝

        if (jos != null) {
            if (jos.length == 0) {
                activ.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inflate or addView failures are swallowed, so such a failure leaves the
                        // list empty with no message.
                        try {
                            layout.addView(View.inflate(activ, R.layout.no_result_text, null));
                        } catch (Exception e) {
                        }
                    }
                });
            }
            // Each writingAfterUseShow call sets isThisUserWrited for its own review, so the
            // results are gathered: once this loop finishes the flag is true when any review is
            // the user's, and false with no reviews.
            boolean anyWrited = false;
            for (int i = 0; i < jos.length; i++) {
                writingAfterUseShow(layout, jos[i]);
                anyWrited |= isThisUserWrited;
            }
            isThisUserWrited = anyWrited;
        } else {
            // On a null result the loop never runs, so isThisUserWrited keeps the value it already
            // had, which is false for a fresh holder.
            activ.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //글이 없는 경우
                        layout.addView(View.inflate(activ, R.layout.no_result_text, null));
                    } catch (Exception e) {
                    }
                }
            });
        }

        // Queued after every row runnable, so it runs after them whichever thread calls this
        // method, and it sees the gathered flag.
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Users without a review here get a working write button; a user who wrote one of
                // the reviews gets the button collapsed by setWriteDisable.
                if (!ShopDetailMenuViewHolder.this.isThisUserWrited) {
                    write.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Login is checked when the button is tapped, not when the page was
                            // built. Logged in, WriteActivity opens with no extras, unlike the
                            // edit path, which passes the review fields and ACTION UPDATE. Logged
                            // out, a login dialog appears instead.
                            SuperApplication globalApplicationContext = SuperApplication.getGlobalApplicationContext();

                            if (globalApplicationContext.getUserProfile() != null) {
                                Log.d("ws", "____ ____ .1getUserProfile() != null ");
                                Intent intent = new Intent(activ_detail, WriteActivity.class);
                                activ_detail.startActivity(intent);
                            } else {
                                Log.d("ws", "____ ____ .1111 ");



                                // An untitled dialog from kakao_layout: the icon and the login
                                // text both call cm.kakaoLogin and then dismiss, while cancel only
                                // dismisses. Logged-out taps on edit and delete build the same
                                // dialog.
                                final Dialog alertDialog = new Dialog(activ_detail);
                                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                alertDialog.setContentView(R.layout.kakao_layout);

                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//Dialog 모서리 둥글게 함
                                alertDialog.show();

                                ImageView icon = alertDialog.findViewById(R.id.kakao_layout_icon);
                                TextView kakaoLoginBtn = alertDialog.findViewById(R.id.kakao_layout_kakao_login);
                                TextView cancelBtn = alertDialog.findViewById(R.id.kakao_layout_cancel);

                                View.OnClickListener kakaoLoginButtonListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cm.kakaoLogin();
                                        alertDialog.dismiss();
                                    }
                                };

                                icon.setOnClickListener(kakaoLoginButtonListener);
                                kakaoLoginBtn.setOnClickListener(kakaoLoginButtonListener);
                                cancelBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                } else {  //작성한 사용자는 후기 쓰기 버튼을 숨김
                    setWriteDisable(write);
                }
            }
        });


    }

    /**
     * Collapses the write view instead of changing its visibility: height, padding and all margins
     * go to 0. The cast means the view's parent must give it LinearLayout.LayoutParams; otherwise
     * it throws ClassCastException.
     */
    private void setWriteDisable(TextView writeTextView) {
        writeTextView.setHeight(0);
        writeTextView.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) writeTextView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        writeTextView.setLayoutParams(layoutParams);
    }

    /**
     * Builds one review row and sets isThisUserWrited for it. Values are read and the flag is
     * decided on the calling thread, while adding the row, filling its texts and wiring its
     * listeners happen in one UI-thread runnable. Edit controls start hidden and the reply area
     * starts at height 0; tapping the content toggles both.
     */
    private void writingAfterUseShow(final LinearLayout layout, final JSONObject jo) {

        final View view = View.inflate(activ, R.layout.shop_detail_writing_after_use_inflate, null);
        final LinearLayout replyLayout = view.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_reply_layout);
        final LinearLayout editLayout = view.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_edite_layout);
        // Edit and delete stay hidden until the content text is tapped open.
        editLayout.setVisibility(View.GONE);
        final TextView title = view.findViewById(R.id.shop_detail_writing_after_use_inflate_title);
        final TextView date = view.findViewById(R.id.shop_detail_writing_after_use_inflate_date);
        final TextView point = view.findViewById(R.id.shop_detail_writing_after_use_inflate_point);
        final TextView text = view.findViewById(R.id.shop_detail_writing_after_use_inflate_text);
        final TextView writer = view.findViewById(R.id.shop_detail_writing_after_use_inflate_writer);
        final TextView edit = view.findViewById(R.id.shop_detail_writing_after_use_inflate_edit_button);
        final TextView delete = view.findViewById(R.id.shop_detail_writing_after_use_inflate_delete_button);
        final TextView shopNameView = view.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_shop_name);
        final TextView shopReplyView = view.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_reply);
        final TextView shopReplyDateView = view.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_reply_date);

        final ImageView star1 = view.findViewById(R.id.shop_detail_writing_after_use_inflate_star1);
        final ImageView star2 = view.findViewById(R.id.shop_detail_writing_after_use_inflate_star2);
        final ImageView star3 = view.findViewById(R.id.shop_detail_writing_after_use_inflate_star3);
        final ImageView star4 = view.findViewById(R.id.shop_detail_writing_after_use_inflate_star4);
        final ImageView star5 = view.findViewById(R.id.shop_detail_writing_after_use_inflate_star5);

        final ImageView isReplyImage = view.findViewById(R.id.shop_detail_writing_after_use_inflate_isreply);

        String regdate = jc.getStringFromJsonObject(jo, "regdate");
        final String regdateFinal;
        if (regdate != null) {
            // Keeps the first 10 characters of the registration date; a null regdate passes
            // through as null.
            regdateFinal = regdate.substring(0, 10);
        } else {
            regdateFinal = regdate;
        }

        String reply_date = jc.getStringFromJsonObject(jo, "reply_date");
        final String replyDateStrFinal;
        // Shortened to 10 characters only when longer; a value of 10 characters or fewer, or null,
        // is shown as is.
        if (reply_date != null && reply_date.length() > 10) {
            replyDateStrFinal = reply_date.substring(0, 10);
        } else {
            replyDateStrFinal = reply_date;
        }

        final String shopNameStr = jc.getStringFromJsonObject(jo, "shopName");
        final String shopReplyStr = jc.getStringFromJsonObject(jo, "shop_reply");
        boolean isReply = false;
        // Both Java null and the literal text null count as no reply; any other value, including
        // empty text, counts as a reply.
        if (shopReplyStr != null && !shopReplyStr.equals("null")) {
            isReply = true;

        } else {
            isReply = false;

        }

        // Compares the review's kakaoId, read as an int, with the logged-in profile id, and
        // logged-out users get false. The result covers only this review, so the caller must
        // gather it before the next call overwrites it.
        if (SuperApplication.getGlobalApplicationContext().getUserProfile() != null) {
            //로그인 해 있을 때,

            int kakao_id = jc.getIntFromJsonObject(jo, "kakaoId");

            Log.d("ws", "____ ____ kakaoId:" + kakao_id);
            if (kakao_id == SuperApplication.getGlobalApplicationContext().getUserProfile().getId()) {
                isThisUserWrited = true;
            } else {
                isThisUserWrited = false;
            }

        } else {
            isThisUserWrited = false;
        }

        // Final copy so the UI runnable and the content click listener can read it.
        final boolean hasReply = isReply;


        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rows are appended in call order, which is the order of the fetched array.
                layout.addView(view);

                shopReplyView.setText(shopReplyStr);
                // The shop name is shown in square brackets, followed by a fixed label.
                shopNameView.setText("[" + shopNameStr + "] 관리자");
                date.setText(regdateFinal);
                shopReplyDateView.setText(replyDateStrFinal);
                writer.setText(jc.getStringFromJsonObject(jo, "name"));
                if (ShopDetailMenuViewHolder.this.isThisUserWrited) {
                    title.setText("" + jc.getStringFromJsonObject(jo, "title"));
                } else {
                    title.setText("" + jc.getStringFromJsonObject(jo, "title"));
                }


                // The reply area starts at height 0, so a collapsed row shows no reply.
                replyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                //업주 답변 있는 경우에는 말풍선 아이콘 표시
                if (hasReply) {
                    isReplyImage.setImageResource(R.drawable.chat);
                } else {
                    isReplyImage.setImageBitmap(null);
                }

                text.setText(jc.getStringFromJsonObject(jo, "content"));
                // The view tag holds the toggle state: singleLine when collapsed, doubleLine when
                // expanded.
                text.setTag("singleLine");
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding turns off single-line mode, shows edit and delete, and gives
                        // the reply area MATCH_PARENT height when there is a reply; collapsing
                        // reverses all three.
                        if (text.getTag().equals("singleLine")) {
                            text.setSingleLine(false);
                            text.setTag("doubleLine");
                            editLayout.setVisibility(View.VISIBLE);
                            //업주 답변 있는 경우
                            if (hasReply) {
                                replyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                        } else {
                            editLayout.setVisibility(View.GONE);
                            text.setSingleLine(true);
                            text.setTag("singleLine");
                            //업주 답변 있는 경우
                            if (hasReply) {
                                replyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                            }
                        }
                    }
                });

                // Ownership is checked again at tap time against the current profile: the profile
                // id is turned into text and compared with the review's kakaoId string. Example:
                // profile id 1234 becomes the text 1234, which must equal the stored kakaoId.
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        SuperApplication globalApplicationContext = SuperApplication.getGlobalApplicationContext();
                        if (globalApplicationContext.getUserProfile() != null) {
                            //로그인 해 있을 때,
                            String kakaoId = "" + globalApplicationContext.getUserProfile().getId();
                            String jsonObjectKakaoID = jc.getStringFromJsonObject(jo, "kakaoId");
                            if (kakaoId.equalsIgnoreCase(jsonObjectKakaoID)) {
                                Log.d("ws", "____ ____ .1getUserProfile() != null ");

                                String user_idx = jc.getStringFromJsonObject(jo, "user_idx");
                                String title = jc.getStringFromJsonObject(jo, "title");
                                String name = jc.getStringFromJsonObject(jo, "name");
                                String content = jc.getStringFromJsonObject(jo, "content");
                                String str_point = jc.getStringFromJsonObject(jo, "point");
                                String phone = jc.getStringFromJsonObject(jo, "phone");
                                String writerKakaoId = jc.getStringFromJsonObject(jo, "kakaoId");
                                String idx = jc.getStringFromJsonObject(jo, "idx");

                                // Unlike the write button, this intent carries each field of the
                                // review plus ACTION UPDATE.
                                Intent intent = new Intent(activ_detail, WriteActivity.class);

                                intent.putExtra("COLUMN_USERIDX", user_idx);
                                intent.putExtra("COLUMN_TITLE", title);
                                intent.putExtra("COLUMN_NAME", name);
                                intent.putExtra("COLUMN_CONTENT", content);
                                intent.putExtra("COLUMN_POINT", str_point);
                                intent.putExtra("COLUMN_PHONE", phone);
                                intent.putExtra("COLUMN_KAKAOID", writerKakaoId);
                                intent.putExtra("COLUMN_IDX", idx);
                                intent.putExtra("ACTION", "UPDATE");

                                activ_detail.startActivity(intent);
                            } else {
                                // Reviews by other users get a short toast instead of the editor.
                                Toast.makeText(activ.getApplicationContext(), "본인이 작성한 글만 수정 가능합니다", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Log.d("ws", "____ ____ .1111 ");



                            final Dialog alertDialog = new Dialog(activ_detail);
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setContentView(R.layout.kakao_layout);

                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//Dialog 모서리 둥글게 함
                            alertDialog.show();

                            ImageView icon = alertDialog.findViewById(R.id.kakao_layout_icon);
                            TextView kakaoLoginBtn = alertDialog.findViewById(R.id.kakao_layout_kakao_login);
                            TextView cancelBtn = alertDialog.findViewById(R.id.kakao_layout_cancel);

                            View.OnClickListener kakaoLoginButtonListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cm.kakaoLogin();
                                    alertDialog.dismiss();
                                }
                            };


                            icon.setOnClickListener(kakaoLoginButtonListener);
                            kakaoLoginBtn.setOnClickListener(kakaoLoginButtonListener);
                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        }
                    }
                });

                // Same tap-time ownership check as edit, followed by a yes/no confirmation dialog
                // built on getContext().
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SuperApplication globalApplicationContext = SuperApplication.getGlobalApplicationContext();

                        if (globalApplicationContext.getUserProfile() != null) {
                            //로그인 해 있을 때,
                            String kakaoId = "" + globalApplicationContext.getUserProfile().getId();
                            String jsonObjectKakaoID = jc.getStringFromJsonObject(jo, "kakaoId");
                            if (kakaoId.equalsIgnoreCase(jsonObjectKakaoID)) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getContext())
                                        .setTitle("알림")
                                        .setMessage("해당 게시물을 삭제 하시겠습니까?");
                                alert.setPositiveButton("네", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        // Yes dismisses the dialog, shows a toast with the review
                                        // idx, passes activ_write and that idx to cm.deleteAction,
                                        // then constructs a ShopDetailMethod from activ,
                                        // activ_detail and 2, held only through a WeakReference.
                                        dialog.dismiss();
                                        Log.d("ws", "____ ____ .1getUserProfile() != null ");

                                        String idx = jc.getStringFromJsonObject(jo, "idx");
                                        customToast("deleteButton" + idx);
                                        cm.deleteAction(activ_write, idx);
                                        // 메소드 실행
                                        WeakReference<ShopDetailMethod> wrShopDetailMethod = new WeakReference<ShopDetailMethod>(new ShopDetailMethod(activ, activ_detail, 2));
                                    }
                                });

                                // No dismisses the dialog and calls cm.afterDialog; nothing is
                                // deleted.
                                alert.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        cm.afterDialog();
                                    }
                                });
                                alert.show();
                            } else {
                                // Reviews by other users get a short toast instead of the
                                // confirmation.
                                Toast.makeText(activ.getApplicationContext(), "본인이 작성한 글만 삭제 가능합니다", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Log.d("ws", "____ ____ .1111 ");



                            // Same login dialog as the write and edit paths.
                            final Dialog alertDialog = new Dialog(activ_detail);
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setContentView(R.layout.kakao_layout);

                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//Dialog 모서리 둥글게 함
                            alertDialog.show();

                            ImageView icon = alertDialog.findViewById(R.id.kakao_layout_icon);
                            TextView kakaoLoginBtn = alertDialog.findViewById(R.id.kakao_layout_kakao_login);
                            TextView cancelBtn = alertDialog.findViewById(R.id.kakao_layout_cancel);

                            View.OnClickListener kakaoLoginButtonListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cm.kakaoLogin();
                                    alertDialog.dismiss();
                                }
                            };

                            icon.setOnClickListener(kakaoLoginButtonListener);
                            kakaoLoginBtn.setOnClickListener(kakaoLoginButtonListener);
                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        }
                    }
                });

                // The stars are set last in the runnable, with null in place of the second text
                // view because a review row has only one point view.
                cm.setStarByPoint(star1, star2, star3, star4, star5, point, null, jo);
            }
        });

    }

    /**
     * Shows the message through the CustomToast instance for activ with the short duration; the
     * delete confirmation uses it to show the review idx.
     */
    public void customToast(String message) {
        CustomToast.getInstance(activ).showToast(message, Toast.LENGTH_SHORT);
    }

}

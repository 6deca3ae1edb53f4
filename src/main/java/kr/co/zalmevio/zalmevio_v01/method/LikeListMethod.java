/*
 * Lists the shops the user has liked. setCustomInit reads the stored liked ids and matches each
 * against the application's cached shop list. It then posts one UI-thread task per match to add a
 * row, passing a flag for the last row. stopNewMethodOpening clears the application's
 * newMethodOpening flag and sets the screen title, and it acts only while that flag is still set.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;
import kr.co.zalmevio.zalmevio_v01.functions.CustomStaticMethod;

import org.json.JSONObject;

public class LikeListMethod extends ControlMethod  {

    public LikeListMethod (MainActivity activity){super(activity, R.layout.like_shop_list);}

    LinearLayout shopsByDistanceListLayout;


    @Override
    protected void setCustomInit() {
        shopsByDistanceListLayout = activ.findViewById(R.id.like_shop_list_layout);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();
            }
        });
        List<JSONObject> likeShopList = getLikeShopList();
        for(int i = 0; i < likeShopList.size(); i ++){
            // index and isLast are per-iteration copies, so the Runnable sees this iteration's
            // values when it runs later on the UI thread.
            int index = i;
            boolean last = false;
            if(i == likeShopList.size() - 1) last = true;
            boolean isLast = last;
            activ.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cm.shopsByDistanceShow(shopsByDistanceListLayout, likeShopList.get(index), isLast, activ.getJc(), R.layout.like_shop_list);
                }
            });
            // The flag is cleared while handling the first three rows. The call after the loop
            // covers an empty list, where the loop body never runs.
            if(i <= 2) stopNewMethodOpening();
        }
        stopNewMethodOpening();
    }

    private List<JSONObject> getLikeShopList(){
        List<Integer> idxList = new ArrayList<>();
        // like_idx holds the slot count, and slots are read as like1 to likeN, with -1 marking an
        // empty slot. For example, a count of 3 with like2 = -1 yields the ids from like1 and
        // like3 only.
        int count = CustomStaticMethod.getIntData(activ, "like_idx");
        for(int i = 0; i < count; i++){
            int shopIdx = CustomStaticMethod.getIntData(activ, "like" + (i + 1));
            if(shopIdx != -1) idxList.add(shopIdx);
        }

        List<JSONObject> jsonList = new ArrayList<>();
        for(int i = 0; i < idxList.size(); i++){
            JSONObject json =  getShopJsonObject(idxList.get(i));
            // Ids with no cached shop are dropped, so there can be fewer rows than stored ids.
            if(json != null) jsonList.add(json);
        }
        return jsonList;
    }
    private JSONObject getShopJsonObject(int idx){
        // Returns null when the cache is missing or no entry's idx matches. If several entries
        // share an idx, the first one is returned.
        if(activ.superApp.shopList != null) {
            for(int i = 0; i < activ.superApp.shopList.length; i++) {
                int compareIdx = activ.getJc().getIntFromJsonObject(activ.superApp.shopList[i], "idx");
                System.out.println(idx + " / " + compareIdx);
                if(idx != -1 && compareIdx == idx) return activ.superApp.shopList[i];
            }
        }
        return null;
    }

    private void stopNewMethodOpening(){
        if(activ.superApp.newMethodOpening) {
            activ.superApp.newMethodOpening = false;
            activ.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cm.setTitleName("좋아요 매장 목록");
                }
            });
        }
    }

}

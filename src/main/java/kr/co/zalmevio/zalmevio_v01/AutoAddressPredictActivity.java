/*
 * Lets the user pick an address from a server list of region addresses and hands it back to the
 * caller. onCreate loads the region JSON objects into a cache on the application object and feeds
 * each object's "address" string to an AutoCompleteTextView as suggestions. It also wires the back
 * and OK buttons. On OK the typed text is geocoded through CustomMethod. Only a result with
 * positive latitude and longitude ends the activity with RESULT_OK and an "address" extra;
 * otherwise a toast is shown and the screen stays open.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.controller.ParentActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.functions.JsonControl;
import kr.co.zalmevio.zalmevio_v01.view.AutoCompleteAdapter;

import org.json.JSONObject;

public class AutoAddressPredictActivity extends ParentActivity {
    CustomMethod cm;
    /**
     * Guard for the one-shot rewrite in beforeTextChanged; it starts false, and the watcher sets
     * it back to false before acting.
     */
    boolean textFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cm = new CustomMethod(this);
        setContentView(R.layout.editable_page);

        cm.setTitleName("주소 검색");
        cm.setHeartIconRemove();

        findViewById(R.id.shop_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        List<String> list = new ArrayList<>();

        // The list is downloaded only while the application-wide field is null, so later openings
        // of this screen in the same process reuse the first download.
        if(SuperApplication.getGlobalApplicationContext().regionSearchList == null) {
            SuperApplication.getGlobalApplicationContext().regionSearchList = cm.getJsonObjectsFromUrlData("https://app-service.example/php/api/search_region_list.php");
        }

        JSONObject[] jArray = SuperApplication.getGlobalApplicationContext().regionSearchList;

        JsonControl tool = new JsonControl();
        String addressStr;
        for (int i = 0; i < jArray.length; i++) {
            addressStr = tool.getStringFromJsonObject(jArray[i], "address");
            list.add(addressStr);
        }

        final AutoCompleteTextView editText =  findViewById(R.id.editable_text);
        editText.setAdapter(new AutoCompleteAdapter(this, R.layout.auto_address_predict, list));
        editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to String, which holds because the adapter is built
                // from the String list above.
                editText.setText((String)parent.getItemAtPosition(position));
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is cleared before setText because setText fires this watcher again, and
                // with the flag still set that nested call would rewrite the text a second time.
                // The kept text is the span about to be replaced: on "Seoul" with start 0 and
                // before 5 it is "Seoul".
                if(textFirst) {
                    textFirst = false;
                    String substring = s.toString().substring(start, start + before);
                    editText.setText(substring);
                    editText.setSelection(editText.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TextView ok = findViewById(R.id.editable_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = editText.getText().toString();
                Location location = cm.getLocationFromGeocoder(address);
                if(location != null) {
                    LatLng calLatLong = new LatLng(location.getLatitude(), location.getLongitude());
                    // A null geocoder result and a coordinate of zero or below on either axis both
                    // lead to the same toast, so the caller only receives an address that geocoded
                    // to positive values.
                    if(calLatLong.latitude <= 0 || calLatLong.longitude <= 0) {
                        cm.customToast("주소를 조금 더 정확히 입력해주세요");
                    }
                    else {
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                else {
                    cm.customToast("주소를 조금 더 정확히 입력해주세요");
                }
            }
        });
    }
}

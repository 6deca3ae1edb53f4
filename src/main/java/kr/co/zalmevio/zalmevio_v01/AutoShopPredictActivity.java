/*
 * Builds keyword suggestions from shop data and returns whatever the user typed as the chosen
 * name. Unlike the address screen, onCreate downloads the shop list every time the activity is
 * created, with no cache. It splits each object's "search_keyword" field on commas and adds each
 * non-empty keyword once to the AutoCompleteTextView's suggestions. The OK button ends the
 * activity with RESULT_OK and a "name" extra holding the current text, unchecked, so an empty
 * string can be returned.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.controller.ParentActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.functions.JsonControl;
import kr.co.zalmevio.zalmevio_v01.view.AutoCompleteAdapter;

import org.json.JSONObject;

public class AutoShopPredictActivity extends ParentActivity {
    CustomMethod cm;
    boolean textFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cm = new CustomMethod(this);
        setContentView(R.layout.editable_page);

        cm.setTitleName("매장 검색");
        cm.setHeartIconRemove();

        findViewById(R.id.shop_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        List<String> list = new ArrayList<>();

        JSONObject[] jArray = cm.getJsonObjectsFromUrlData("https://app-service.example/php/api/shops1.php");

        JsonControl tool = new JsonControl();
        String searchKeywords;
        // Keywords are not trimmed: "cafe, bakery,,cafe" yields "cafe" and " bakery". The empty
        // piece is skipped, and the second "cafe" is already in the list. list.contains scans the
        // whole list, so the cost grows with the square of the keyword count.
        for (int i = 0; i < jArray.length; i++) {
            searchKeywords = tool.getStringFromJsonObject(jArray[i], "search_keyword");
            String[] keywords = searchKeywords.split(",");
            for(int j = 0; j < keywords.length; j++) {
                if(list.contains(keywords[j]) == false && !keywords[j].isEmpty()) {
                    list.add(keywords[j]);
                }
            }
        }

        final AutoCompleteTextView editText =  findViewById(R.id.editable_text);
        editText.setAdapter(new AutoCompleteAdapter(this, R.layout.auto_address_predict, list));
        editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Puts the chosen suggestion into the field, which is where OK reads the value
                // from.
                editText.setText((String)parent.getItemAtPosition(position));
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // Same one-shot rewrite as on the address screen: clearing the flag first stops
                // the nested setText call from repeating it.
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
                String name = editText.getText().toString();
                Log.d("ws", "_________click:");
                Intent intent = new Intent();
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}

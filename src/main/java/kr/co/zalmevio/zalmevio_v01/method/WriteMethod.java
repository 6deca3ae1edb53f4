/*
 * Drives the review writing screen. It finds the point, name, title and content views, sets the
 * header, and on the UI thread attaches focus listeners that show the soft keyboard when the title
 * or content field gains focus and hide it when focus leaves. Clicks route by view id to the point
 * picker dialog, back navigation, submission through submitAction, or first-tap clearing of the
 * name, title and content fields.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

public class WriteMethod extends ControlMethod {
    TextView point;
    EditText title;
    EditText content;
    EditText name;
    /**
     * Each flag stays true until its field is first tapped. The matching init method then clears
     * the field once, so later taps keep what the user typed.
     */
    boolean titleFirst=true;
    boolean contentFirst=true;
    boolean nameFirst=true;

    public WriteMethod(MainActivity activity) {
        super(activity,R.layout.write);
    }

    @Override
    protected void setCustomInit() {
        point = activ.findViewById(R.id.write_point);
        name = activ.findViewById(R.id.write_name);
        title = activ.findViewById(R.id.write_title);
        content = activ.findViewById(R.id.write_content);

        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setTitleName("후기작성");
                cm.setHeartIconRemove();

                // On focus, toggleSoftInput with SHOW_FORCED raises the keyboard. When focus moves
                // away, hideSoftInputFromWindow uses the field's window token to hide it. The name
                // field gets no such listener.
                title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        InputMethodManager imm = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (hasFocus) {
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        } else {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });
                content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        InputMethodManager imm = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (hasFocus) {
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        } else {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected View.OnClickListener getListener(){
        return  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.write_point_text:
                    case R.id.write_point:
                    case R.id.write_point_layout:
                        pointAction();
                        break;
                    case R.id.shop_detail_back:
                    case R.id.write_cancel:
                        activ.onBackPressed();
                        break;
                    case R.id.write_submit:
                        // Only title, content and point are passed, and the name field is not
                        // sent.
                        cm.submitAction(title,content,point);
                        break;
                    // Focus is requested first, which for title and content fires the keyboard
                    // listener above. The field is then cleared, but only on its first tap.
                    case R.id.write_content:
                        v.requestFocus();
                        initWriteContent();
                        break;
                    case R.id.write_name:
                        v.requestFocus();
                        initWriteName();
                         break;
                    case R.id.write_title:
                        v.requestFocus();
                        initWriteTitle();
                        break;
                }
            }
        };
    }
    /**
     * Clears the name field on the first call only, since nameFirst stays false for the life of
     * this object.
     */
    private void initWriteName(){
        if(nameFirst) {
            nameFirst = false;
            name.setText("");
        }
    }
    private void initWriteTitle(){
        if(titleFirst) {
            titleFirst = false;
            title.setText("");
        }
    }
    private void initWriteContent(){
        if(contentFirst) {
            contentFirst = false;
            content.setText("");
        }
    }
    private void setKeyBoard(EditText editText){
        try{
           InputMethodManager imm = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }catch (Exception e){
            cm.customToast(e.getMessage());
        }

    }

    private void pointAction() {
        // Ten labels for scores 1 to 10, and the dialog's item index 0 to 9 maps directly onto
        // them, so picking index 4 writes the fifth label.
        final String [] points = {"1점","2점","3점","4점","5점","6점","7점","8점","9점","10점"};
        new AlertDialog.Builder(activ).setItems(points, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int item) {
                // The chosen label becomes the text of the point view, which submitAction later
                // receives.
                point.setText(points[item]);
                di.dismiss();
            }
        }).show();
    }
}

/*
 * Builds the partnership inquiry form. The constructor hands the send_business layout to
 * ControlMethod, and setCustomInit looks up the form's four EditTexts and its submit TextView
 * inside business_layout. Two runnables go through activ.runOnUiThread. The first sets the title
 * and calls cm.setHeartIconRemove. The second focuses the name field, raises the keyboard and
 * installs the click listeners. The view lookups run before the second runnable is queued, so the
 * fields are already assigned when it executes.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

public class SendBusinessMethod extends ControlMethod {

    LinearLayout layout;
    /**
     * Assigned once in setCustomInit and read later by the anonymous listeners; they stay null
     * until setCustomInit has run.
     */
    LinearLayout sendLayout;
    EditText write_event_name;
    EditText write_event_phone;
    EditText write_event_title;
    EditText write_event_content;
    TextView write_event_submit;

    public SendBusinessMethod(MainActivity activity) {
        super(activity, R.layout.send_business);
    }

    @Override
    protected void setCustomInit() {
        layout = activ.findViewById(R.id.top_menu_inflate);

        // 액션바 타이틀 설정
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setTitleName("제휴 문의");
                cm.setHeartIconRemove();
            }
        });

        // Lookups are scoped to business_layout, so these shared field ids resolve inside this
        // form rather than anywhere in the activity.
        sendLayout = activ.findViewById(R.id.business_layout);
        write_event_name = sendLayout.findViewById(R.id.write_event_name);
        write_event_phone = sendLayout.findViewById(R.id.write_event_phone);
        write_event_title =sendLayout.findViewById(R.id.write_event_title);
        write_event_content = sendLayout.findViewById(R.id.write_event_content);
        write_event_submit = sendLayout.findViewById(R.id.write_event_submit);

        // 포커스 풀어줌
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                write_event_name.setFocusable(true);
                write_event_phone.setFocusable(true);
                write_event_title.setFocusable(true);

                // Moves focus to the name field and opens the keyboard as soon as the form is set
                // up; toggleSoftInput flips the current keyboard state rather than only showing
                // it.
                write_event_name.requestFocus();
                InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                // Each tap on a field moves focus to that field and shows the keyboard, which stays
                // open when it already is.
                write_event_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_name.requestFocus();
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.showSoftInput(write_event_name, InputMethodManager.SHOW_FORCED);
                    }
                });
                write_event_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_phone.requestFocus();
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.showSoftInput(write_event_phone, InputMethodManager.SHOW_FORCED);
                    }
                });
                write_event_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_title.requestFocus();
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.showSoftInput(write_event_title, InputMethodManager.SHOW_FORCED);
                    }
                });

                write_event_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_content.requestFocus();
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.showSoftInput(write_event_content, InputMethodManager.SHOW_FORCED);
                    }
                });

                write_event_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name needs at least two characters: a length of 0 or 1 is rejected, e.g.
                        // "K" (1) fails and "Kim" (3) passes. Each failing check returns at once,
                        // so a tap produces at most one toast and moves focus to that field.
                        if(write_event_name.getText().length() <= 1) {
                            cm.customToast("이름을 입력해 주세요");
                            write_event_name.requestFocus();
                            return;
                        }
                        // Content needs at least six characters: "hello" (5) is rejected and
                        // "hello!" (6) passes. Phone and title are not checked, so they can be
                        // empty when the form is handed on.
                        if(write_event_content.getText().length() <= 5) {
                            cm.customToast("주소을 입력해 주세요");
                            write_event_content.requestFocus();
                            return;
                        }

                        // Reached only after both checks pass; the four EditText views themselves
                        // are passed, not their text.
                        cm.submitActionBusiness(write_event_name, write_event_phone, write_event_title, write_event_content);
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Flips the keyboard's visibility after submission, which closes it if it
                        // is showing.
                        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                });
            }
        });
    }
}

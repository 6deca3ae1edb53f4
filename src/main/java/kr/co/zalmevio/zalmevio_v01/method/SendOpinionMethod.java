/*
 * Builds the event application form on the send_opinion layout, using the same field ids as the
 * partnership form but looked up inside opinion_layout. setCustomInit queues one runnable that
 * sets the title and removes the heart icon, then looks up the views, then queues a second
 * runnable. That runnable makes all four fields focusable, focuses the name field, toggles the
 * keyboard and installs the listeners. Submitting requires every field to hold at least two
 * characters. The checks run in the order name, phone, title, content, and the four views then go
 * to cm.submitActionEvent.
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

public class SendOpinionMethod extends ControlMethod {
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
    public SendOpinionMethod(MainActivity activity) {
        super(activity, R.layout.send_opinion);
    }

    @Override
    protected void setCustomInit() {
        layout = activ.findViewById(R.id.top_menu_inflate);

        // 액션바 타이틀 설정
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setTitleName("이벤트 신청");
                cm.setHeartIconRemove();
            }
        });

        // Scoped to opinion_layout so the field ids that this form shares with the partnership
        // form resolve inside this layout.
        sendLayout = activ.findViewById(R.id.opinion_layout);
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
                write_event_content.setFocusable(true);

                // Focuses the name field and toggles the keyboard once the listeners' runnable
                // runs, so the form opens ready for typing.
                write_event_name.requestFocus();
                InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                // Each field tap moves focus to that field and toggles the keyboard. If the
                // keyboard is hidden, the tap shows it; if it is already up, the same tap can hide
                // it.
                write_event_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_name.requestFocus();
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
                write_event_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_phone.requestFocus();
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
                write_event_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_title.requestFocus();
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });

                write_event_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_content.requestFocus();
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });

                write_event_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every field needs two or more characters. Checks stop at the first
                        // failure: for example, name "Lee" with phone "1" reports only the phone
                        // and moves focus there.
                        if(write_event_name.getText().length() <= 1) {
                            cm.customToast("이름을 입력해 주세요");
                            write_event_name.requestFocus();
                            return;
                        }
                        if(write_event_phone.getText().length() <= 1) {
                            cm.customToast("연락처를 입력해 주세요");
                            write_event_phone.requestFocus();
                            return;
                        }
                        if(write_event_title.getText().length() <= 1) {
                            cm.customToast("제목을 입력해 주세요");
                            write_event_title.requestFocus();
                            return;
                        }
                        if(write_event_content.getText().length() <= 1) {
                            cm.customToast("내용을 입력해 주세요");
                            write_event_content.requestFocus();
                            return;
                        }

                        // Reached only when all four checks pass; the EditText views are passed,
                        // not extracted strings.
                        cm.submitActionEvent(write_event_name, write_event_phone, write_event_title, write_event_content);
                        InputMethodManager manager = (InputMethodManager)activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Flips the keyboard's visibility after submission, closing it if it is
                        // showing.
                        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                });
            }
        });
    }
}

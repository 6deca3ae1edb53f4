/*
 * Shows a two-button popup built from a layout the caller supplies, with a message and one label
 * per button. The constructors only store the text and listeners and create an AlertDialog
 * builder. Nothing appears until setDialogView is given the inflated view. Each button runs its
 * own listener and then dismisses the dialog. The shorter constructor uses fixed Korean labels,
 * meaning "skip" and "back".
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.R;

public class SelectDialog {
    private View.OnClickListener firstListener;
    private View.OnClickListener secondListener;
    private Context mContext;
    private String message;
    private String button1;
    private String button2;
    private AlertDialog dialog = null;
    private AlertDialog.Builder ab = null;
    public SelectDialog(Context context, String message,
                        View.OnClickListener firstListener, View.OnClickListener secondListener) {

        this.mContext = context;
        this.message = message;
        this.button1 = "건너뛰기";
        this.button2 = "뒤로";
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.ab = new AlertDialog.Builder(mContext);
    }

    public SelectDialog(Context context, String message, String button1, String button2,
                        View.OnClickListener firstListener, View.OnClickListener secondListener) {

        this.mContext = context;
        this.message = message;
        this.button1 = button1;
        this.button2 = button2;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.ab = new AlertDialog.Builder(mContext);
    }

    //레이아웃 자체를 참조해서 다이얼로그를 세팅한다.
    public void setDialogView(View view){
        // Each call creates a new dialog, and the button handlers dismiss whichever one was
        // created last. The view must contain popup_message, popup_message_ignore and
        // popup_message_backon, because each lookup is used without a null check.
        dialog = ab.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the supplied layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(view);
        TextView message = view.findViewById(R.id.popup_message);
        message.setText(this.message);
        Button bt1 = view.findViewById(R.id.popup_message_ignore);

        bt1.setText(button1);

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still open. A null
                // listener from the constructor throws here on click.
                firstListener.onClick(v);
                dialog.dismiss();
            }
        });

        Button bt2 = view.findViewById(R.id.popup_message_backon);
        bt2.setText(button2);

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondListener.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}

package kr.co.zalmevio.zalmevio_v01.functions;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.zalmevio.zalmevio_v01.R;

/**
 * toast가 출력되는 customize된 class
 *
 */

public class CustomToast extends Toast{
    // 싱글톤 만들기
    private static CustomToast customToast;

    /**
     * 싱글톤
     * @param context
     * @return
     */
    public static CustomToast getInstance(Context context){
        // Only the application behind the first Context is kept, so no finished Activity is held
        // or used by later calls.
        if(customToast == null){
            customToast = new CustomToast(context.getApplicationContext());
        }
        return customToast;
    }

    Context context;

    private CustomToast(Context context) {
        super(context);
        this.context = context;
    }

    // toast message 출력
    public void showToast(String text, int duration) {

        View toastLayout;

        // 화면 구성을 xml로 잡음
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated again on each call. If inflation gives null, no toast is shown.
        toastLayout = inflater.inflate(R.layout.popup_toast, null);

        if (toastLayout != null) {

            // 메세지 설정
            TextView popup_message = toastLayout.findViewById(R.id.popup_message);
            popup_message.setText(text);
            // Adds 12 pixels to each line's height and triples the line spacing.
            popup_message.setLineSpacing(12, 3);

            show(this, toastLayout, duration);
        }
    }

    /**
     * toast를 화면 가운데에 출력하는 method
     * @param toast
     * @param toastLayout
     * @param duration
     */
    private void show(Toast toast, View toastLayout, int duration){

        DisplayMetrics dm;
        float density;

        if(context instanceof Activity) {

            dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            density = dm.density;
        }

        // One shared Toast is reused, so each call replaces the view, duration and position of the
        // previous message.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastLayout);
        toast.show();

    }
}

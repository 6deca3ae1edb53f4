/*
 * Shows a policy text screen. The address stored in linkPolicy picks a title from three string
 * resources, and the body text is fetched from that address with getDataFromUrl. Both are then
 * posted to the UI thread, where the title fills the header and subtitle and the text fills the
 * body view. When linkPolicy is null, only a toast is shown.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

public class TextViewMethod extends ControlMethod {

    TextView subTitle;
    TextView text;
    public TextViewMethod(MainActivity activity) {
        super(activity,R.layout.text_view);
    }

    @Override
    protected void setCustomInit() {
        subTitle = activ.findViewById(R.id.policy_subtitle);
        text = activ.findViewById(R.id.policy_text);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();
            }
        });
        // Stays empty when linkPolicy matches none of the three fixed addresses; then the header
        // and subtitle are blank while the text is still loaded.
        String title = "";
        if(activ.superApp.linkPolicy !=null){

            if(activ.superApp.linkPolicy.equals("https://www.infoportal.example/php/api/service_policy.php")){
                title = activ.getResources().getString(R.string.service_policy);
            }else if(activ.superApp.linkPolicy.equals("https://www.infoportal.example/php/api/privacy_policy.php")){
                title = activ.getResources().getString(R.string.privacy_policy);
            }else if(activ.superApp.linkPolicy.equals("https://www.infoportal.example/php/api/location_policy.php")){
                title = activ.getResources().getString(R.string.location_information);
            }
            // The text is fetched on the calling thread before posting, so the UI runnable only
            // sets values.
            final String message = cm.getDataFromUrl(activ.superApp.linkPolicy);

            // A final copy lets the runnable capture the title, since title itself is reassigned
            // above.
            final String titleStr = title;
            activ.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cm.setTitleName(titleStr);

                    subTitle.setText(titleStr);
                    text.setText(message);
                }
            });
        }else{
            cm.customToast("데이터가 없습니다.");
        }

    }
}

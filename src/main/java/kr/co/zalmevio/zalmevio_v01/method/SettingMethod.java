/*
 * Builds the settings screen, titled "My", on the setting layout and routes its row taps to other
 * objects. setCustomInit fills two version TextViews on the UI thread. The newest-version text is
 * whatever cm.getDataFromUrl returns for the version endpoint; the current-version text comes from
 * CustomStaticMethod.getVersionName. getListener maps each row id, and for most rows its
 * next-arrow id too, to a private action that constructs another *Method object with the same
 * activity. The three policy actions first write an address into activ.superApp.linkPolicy and
 * then share policyLoadAction.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;
import kr.co.zalmevio.zalmevio_v01.functions.CustomStaticMethod;

public class SettingMethod extends ControlMethod {

    public SettingMethod(MainActivity activity) {
        super(activity, R.layout.setting);
    }

    @Override
    protected void setCustomInit() {
        // Looked up before the runnable is queued; the final locals are what the runnable
        // captures.
        final TextView latestVersion = activ.findViewById(R.id.setting_version_info_detail_newest_version_text);
        final TextView currentVersion = activ.findViewById(R.id.setting_version_info_detail_current_version_text);

        // 버전 확인
        activ.runOnUiThread(new Runnable() {
            @Override   
            public void run() {
                cm.setBackIcon(R.drawable.icon_my);
                cm.setHeartIconRemove();
                cm.setTitleName("My");

                // The newest version is shown exactly as the string cm.getDataFromUrl returns,
                // with no parsing or comparison against the current version.
                latestVersion.setText(cm.getDataFromUrl("https://www.infoportal.example/php/api/version_info.php"));
                currentVersion.setText(CustomStaticMethod.getVersionName());
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row and its next-arrow id share one case group, so tapping either runs the
                // same action. Ids not listed fall through the switch with no effect.
                switch(v.getId()) {
                    case R.id.setting_like_list :               // 리스트
                    case R.id.setting_like_list_next :          // 다음버튼
                        likeListAction();
                        break;
                    case R.id.setting_notice :                  // 공지사항
                    case R.id.setting_notice_next :
                        noticeAction();
                        break;
                    case R.id.setting_version_info :            // 버전확인
                    case R.id.setting_version_info_next:
                    case R.id.setting_version_info_detail_newest_version_text :
                    case R.id.setting_version_info_detail_current_version_text :
                        versionInfoAction();
                        break;
                    case R.id.setting_service_policy :          // 서비스 이용 약관
                    case R.id.setting_service_policy_next :
                        servicePolicyAction();
                        break;
                    case R.id.setting_privacy_policy :          // 개인정보 취급 방침
                    case R.id.setting_privacy_policy_next :
                    privacyPolicyAction();
                        break;
                    case R.id.location_information_policy :     // 위치기반 서비스 약관
                    case R.id.location_information_policy_next :
                        locationPolicyAction();
                        break;
                    // The two send rows have a single id each, with no next-arrow id.
                    case R.id.send_business :                   // 제휴문의
                        sendBusiness();
                        break;
                    case R.id.send_opinion:                     // 응모
                        sendOpinion();
                        break;
                }
            }
        };
    }

    // 공지사항
    private void noticeAction() {
        // Only the constructor call with the activity matters here; the WeakReference around it is
        // not kept.
        new WeakReference<>(new NoticeMethod(activ));
    }

    // 찜해놓은 리스트 바로가기
    private void likeListAction() {
        new WeakReference<>(new LikeListMethod(activ));
    }

    // 응모
    private void sendOpinion() {
        Log.d("ws", "____sendOpinion");
        new WeakReference<>(new SendOpinionMethod(activ));
    }

    // 제휴문의
    private void sendBusiness() {
        Log.d("ws", "sendBusiness");
        new WeakReference<>(new SendBusinessMethod(activ));
    }

    // 버전확인
    private void versionInfoAction() {
    }

    // 서비스 이용약관
    private void servicePolicyAction() {
        // linkPolicy is shared state. Each policy action overwrites it right before
        // policyLoadAction, so the value in place when TextViewMethod is built is the address
        // chosen by this tap.
        activ.superApp.linkPolicy = "https://www.infoportal.example/php/api/service_policy.php";
        policyLoadAction();
    }

    // 개인정보 취급방침 설정
    private void privacyPolicyAction() {
        activ.superApp.linkPolicy = "https://www.infoportal.example/php/api/privacy_policy.php";
        policyLoadAction();
    }

    // 위치기반 서비스 이용약관
    private void locationPolicyAction() {
        activ.superApp.linkPolicy = "https://www.infoportal.example/php/api/location_policy.php";
        policyLoadAction();
    }


    // 약관 공통 텍스트 가져오기
    private void policyLoadAction() {
        // All three policy rows end here. Only the preceding write to linkPolicy tells them apart.
        new WeakReference<>(new TextViewMethod(activ));
    }
}

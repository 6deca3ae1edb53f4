/*
 * Signs a user in to Kakao from the shop detail screen and stores the resulting profile.
 * isKakaoLogin uses KakaoTalk app login when the app is available and account login otherwise.
 * Both paths call getUserInfo only once a token arrives. getUserInfo fetches the user, logs the id
 * and email, saves the user into the application object and shows a success toast. A failure at
 * either step is only logged. getAppKeyHash toasts and logs a Base64 SHA digest of each signing
 * certificate.
 */
package kr.co.zalmevio.zalmevio_v01.kakao;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.kakao.sdk.user.UserApiClient;
import com.kakao.sdk.user.model.Account;

import java.security.MessageDigest;

import kr.co.zalmevio.zalmevio_v01.ShopDetailActivity;
import kr.co.zalmevio.zalmevio_v01.SuperApplication;
import kr.co.zalmevio.zalmevio_v01.functions.CustomToast;

public class KakaoMethod {
    private SessionCallback kakaoCallBack;
    private ShopDetailActivity activ;

    public KakaoMethod(ShopDetailActivity activ){
        this.activ = activ;
    }

    public void login(){
        UserApiClient.getInstance().loginWithKakaoTalk(activ, ((oAuthToken, throwable) -> {
            if(throwable != null){
                Log.e("ws", "1로그인 실패" , throwable );

            }else if(oAuthToken != null){
                Log.i("ws", "2로그인 성공(토큰)");
                getUserInfo();
            }

            // The SDK callback expects a Kotlin Unit result, and a Java lambda supplies it by
            // returning null.
            return null;
        }));
    }

    public void accountLogin(){

        UserApiClient.getInstance().loginWithKakaoAccount(activ, ((oAuthToken, throwable) -> {
            if(throwable != null){
                Log.e("ws", "3로그인 실패", throwable);
            }else if(oAuthToken != null){
                Log.i("ws", "4로그인 성공(토큰)");
                getUserInfo();
            }
            return null;
        }));
    }

    public void getUserInfo(){
        UserApiClient.getInstance().me((user, throwable) -> {

            if(throwable != null){
                Log.e("ws", "5사용자 정보 요청 실패", throwable);
            } else {
                // This branch runs whenever no throwable arrives, and it reads user and
                // user.getKakaoAccount() directly, so both must be present.
                System.out.println("6로그인 완료");
                Log.i("ws", user.toString());

                {
                    Log.i("ws", "사용자 정보 요청 성공" +
                            "\n회원번호: "+user.getId() +
                            "\n이메일: "+user.getKakaoAccount().getEmail());

                }

                Account account = user.getKakaoAccount();
                System.out.println("사용자 계정"+account);

                // Stores the profile in the global application object, so it outlives this
                // activity.
                SuperApplication.getGlobalApplicationContext().setUserProfile(user);
                CustomToast.getInstance(activ).showToast("로그인 성공", Toast.LENGTH_SHORT);
            }
            return null;
        });

    }

    public void isKakaoLogin(){
        Log.d("ws", "____ isKakaoLogin >> ");
        // KakaoTalk login is used when the app is installed and usable; otherwise the account
        // login flow opens instead.
        if(UserApiClient.getInstance().isKakaoTalkLoginAvailable(activ)){
            login();
        } else {
            accountLogin();
        }
    }

    private void getAppKeyHash(){

        try{
            PackageInfo info = activ.getPackageManager().getPackageInfo(activ.getPackageName(), PackageManager.GET_SIGNATURES);
            for(Signature signature : info.signatures){
                // A new digest is made for each signature. In the standard providers, "SHA" means
                // SHA-1. Base64.DEFAULT appends a trailing newline to the encoded string.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Toast.makeText(activ.getApplicationContext(), hashKey, Toast.LENGTH_LONG).show();
                Log.d("Hash key", hashKey);
            }
        }catch (Exception e){

            // Any exception is logged under this tag, not only a missing package.
            Log.e("name not found", e.toString());
        }
    }
    protected void kakaoRequestMe(){

    }

    private class SessionCallback{
    }
}

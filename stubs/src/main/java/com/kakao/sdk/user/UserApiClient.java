// Stand-in for the Kakao SDK v2 UserApiClient (com.kakao.sdk.user), which no registry here serves.
// Sign-in is not rebuilt: both logins sign in one local account, and me() hands back that account
// while signed in. Callbacks run at once on the caller's thread.
package com.kakao.sdk.user;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class UserApiClient {
    public static final long LOCAL_USER_ID = 1L;
    public static final String LOCAL_USER_NAME = "로컬 사용자";
    public static final String LOCAL_USER_EMAIL = "user@local.example";

    private static final String KAKAOTALK_PACKAGE = "com.kakao.talk";
    private static final UserApiClient instance = new UserApiClient();

    private OAuthToken token;

    public static UserApiClient getInstance() {
        return instance;
    }

    public boolean isKakaoTalkLoginAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(KAKAOTALK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void loginWithKakaoTalk(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        callback.invoke(signIn(), null);
    }

    public void loginWithKakaoAccount(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        callback.invoke(signIn(), null);
    }

    public void me(Function2<User, Throwable, Unit> callback) {
        if (token == null) {
            callback.invoke(null, new IllegalStateException("로그인되어 있지 않습니다."));
            return;
        }
        callback.invoke(new User(LOCAL_USER_ID, new Account(LOCAL_USER_NAME, LOCAL_USER_EMAIL)), null);
    }

    private synchronized OAuthToken signIn() {
        token = new OAuthToken(UUID.randomUUID().toString());
        return token;
    }
}

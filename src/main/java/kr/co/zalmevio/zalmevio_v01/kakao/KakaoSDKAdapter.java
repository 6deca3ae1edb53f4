/*
 * Declares a public class with no fields or methods.
 */
package kr.co.zalmevio.zalmevio_v01.kakao;

public class KakaoSDKAdapter {
}

/*
 * An IntentService whose onHandleIntent does nothing, plus two helpers: getDataFromUrl sends
 * key-value pairs through HttpConnectionTask and returns the body or a failure message, and
 * createMD5 returns the lowercase hex MD5 of a string.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.app.IntentService;
import android.content.Intent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.functions.HttpConnectionTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegistrationIntentService extends IntentService {
    private static final String TAG = "RegistrationIntentService";
    public RegistrationIntentService() {
		 super(TAG);
	}
    @Override
    protected void onHandleIntent(Intent intent) {

    }
    
    // URL에서 데이터를 받아옴
 	public String getDataFromUrl(String url, String[] keyArray, final String[] valueArray) {
 		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
 		if (keyArray != null && valueArray != null) {
 			// Pairs keyArray[i] with valueArray[i]; the loop runs over keyArray, so valueArray
 			// must be at least as long.
 			for (int i = 0; i < keyArray.length; i++) {
 				nameValuePairs.add(new BasicNameValuePair(keyArray[i], valueArray[i]));
 			}
 		}
 		HttpConnectionTask connectionTask = new HttpConnectionTask(url, nameValuePairs);
 		connectionTask.execute();
 		return (connectionTask.getResponse() == HttpConnectionTask.RESPONSE_OK) ? connectionTask.getBody() : "연결실패: 인터넷 연결상태를 확인해주세요";
 	}
 	
 	public String createMD5(String input){
		String output = null;
		try{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes as encoded by
			// that charset.
			messageDigest.update(input.getBytes());
			byte[] digest = messageDigest.digest();
			StringBuffer stringBuffer = new StringBuffer();
			for(int i = 0 ; i < digest.length ; i++){
				// Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
				// giving two zero-padded digits: byte 0x0a gives 266, "10a", then "0a".
				stringBuffer.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
			}
			output =  stringBuffer.toString();
		}catch (NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		// Stays null only when no MD5 provider is available.
		return output;
	}
}

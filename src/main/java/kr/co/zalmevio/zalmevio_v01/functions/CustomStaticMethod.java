package kr.co.zalmevio.zalmevio_v01.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.constant.Constant;

/**
 *  앱 전체에서 static으로 사용되는 method들만 따로 관리하는 class (zalmevio)
 *
 */

public class CustomStaticMethod {
    public static final String TAG = "customStaticMethod";
    /**
     * Because this default is null, getDataSet returns null rather than an empty set for a missing
     * key.
     */
    public static final Set<String> DEFAULT_SET = null;
    public static final String DEFAULT_STRING = "";

    private static CustomStaticMethod customStaticMethod;
    private CustomStaticMethod(){

    }

    /**
     * Created on first call. Every method here is static, so the instance holds no state.
     */
    public static CustomStaticMethod getInstance(){
        if(customStaticMethod == null){
            customStaticMethod = new CustomStaticMethod();
        }
        return customStaticMethod;
    }

    /**
     * 메모리 부족 시 토스트 보여주는 method
     * @param context
     */
    public static void outOfMemoryMessage(Context context){
        Toast.makeText(context, "메모리가 부족합니다. 앱을 종료한 뒤에 다시 실행해 주세요.",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 접속한 IP 주소를 수신하는 method
     * @return
     */
    public static String getLocalIpAddress(){
        String result = null;
        try{
            // Returns the first non-loopback IPv4 address across all interfaces, in dotted form. The
            // result is null when there is none or a SocketException occurs.
            for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();){
                NetworkInterface networkInterface = en.nextElement();
                for(Enumeration<InetAddress> addresses = networkInterface.getInetAddresses(); addresses.hasMoreElements();){
                    InetAddress inetAddress = addresses.nextElement();
                    if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address){
                        result = inetAddress.getHostAddress();
                        Log.i(TAG, "***** IP=" + result);
                        return result;
                    }
                }
            }
        }catch(SocketException ex){
            Log.e(TAG, ex.toString());
        }
        return result;
    }

    /**
     * 공통 파라미터 이름 목록을 반환하는 method
     * @return
     */
    public static String[] getGeneralParams(){
        // A new array is built on each call, so callers may change it without affecting later
        // calls.
        return new String[]{"user_idx", "ip", "type", "phone"};
    }

    /**
     * 갤러리에서 사진을 선택하는 화면을 여는 method
     *
     * @param activ
     * @param requestCode
     */
    public static void gallery(Activity activ, int requestCode){
        // The request code also selects the output file through getTempFile, so the same code
        // comes back in onActivityResult and names the file.
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhotoIntent.setType("image/*");
        pickPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri(requestCode));
        pickPhotoIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activ.startActivityForResult(pickPhotoIntent, requestCode);
    }

    /**
     * sdcard가 마운트 체크를 하는 method
     * @return
     */
    public static boolean isSDCARDMOUNTED(){
        // Only MEDIA_MOUNTED counts. Read-only and other states return false.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;
    }

    /**
     * 사진이 저장된 파일 디렉토리를 가져오는 method
     * @return
     */
    public static String getPhotoTempDir(){
        String ext_Storage = Environment.getExternalStorageDirectory()+"/DCTIRE";

        File sdcard = new File(ext_Storage);
        if(!sdcard.exists()){
            sdcard.mkdirs();
        }
        return ext_Storage;
    }

    /**
     * 한 장의 사진을 미리 설정해 놓는 method
     * @param requestCode
     * @return
     */
    private static Uri getTempUri(int requestCode) {
        File f = getTempFile(requestCode);
        return f == null ? null : Uri.fromFile(f);
    }

    /**
     * 하나의 정해진 사진 파일
     * @param requestCode
     * @return
     */
    public static File getTempFile(int requestCode){
        // Stays null when storage is not mounted or the code is outside 887 to 891. Each code
        // from 887 to 891 maps to one fixed file name, so a later pick with the same code reuses
        // that file. createNewFile leaves an existing file untouched, and an IOException is
        // ignored, so the File is still returned.
        File f = null;

        if (isSDCARDMOUNTED())
        {
            try
            {
                File sdcard = new File(getPhotoTempDir());

                if(!sdcard.exists()){
                    sdcard.mkdirs();
                }

                switch(requestCode){
                    case Constant.IMAGE_PROFILE_PHOTO_REQUEST : f = new File(getPhotoTempDir(), "profile_photo.jpg"); break;
                    case Constant.IMAGE_PHOTO1_REQUEST : f = new File(getPhotoTempDir(), "photo1.jpg"); break;
                    case Constant.IMAGE_PHOTO2_REQUEST : f = new File(getPhotoTempDir(), "photo2.jpg"); break;
                    case Constant.IMAGE_PHOTO3_REQUEST : f = new File(getPhotoTempDir(), "photo3.jpg"); break;
                    case Constant.IMAGE_PHOTO4_REQUEST : f = new File(getPhotoTempDir(), "photo4.jpg"); break;

                }
                if (f != null) {
                    f.createNewFile();
                }

            }
            catch (IOException e)
            {
            }
        }
        return f;
    }

    /**
     * 파일경로에 있는 image 파일을 bitmap으로 return해주는 method
     * @param path
     * @param resolution
     * @return
     */
    public static Bitmap safeDecodeBitmapFromFile(final String path, final int resolution)
    {
        // A missing file gives null before any decoding is attempted.
        if (!new File(path).exists()) {
            Log.e(TAG, "File 이 존재하지 않습니다.");
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 비트맵을 생성하지 않고, Option 값만 채운다.

        // The first pass only fills outWidth and outHeight for getSampleSize. Pixels are decoded
        // in the second pass with the chosen inSampleSize.
        BitmapFactory.decodeFile(path, opts);

        getSampleSize(opts, resolution); //SampleSize 설정 method

        // Must be reset, or the second decode also returns no bitmap.
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inDither = true;

        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * resource에 있는 image를 bitmap으로 출력함
     * @param res
     * @param resID
     * @param resolution
     * @return
     */
    public static Bitmap safeDecodeBitmapFromResources(final Resources res, final int resID, final int resolution)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 비트맵을 생성하지 않고, Option 값만 채운다.

        BitmapFactory.decodeResource(res, resID, opts);

        getSampleSize(opts, resolution); //SampleSize 설정 method

        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inDither = true;

        return BitmapFactory.decodeResource(res, resID, opts);
    }

    /**
     * URL로 불러온 image를 bitmap으로 저장함
     * @param url
     * @param classification
     * @param resolution
     * @return
     * @throws Exception
     */
    public static Bitmap safeDecodeBitmapFromUrl(final URL url, final int classification, final int resolution) throws Exception
    {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 비트맵을 생성하지 않고, Option 값만 채운다.

        // The URL is opened twice, once for bounds and once for pixels, so the image is fetched
        // twice.
        try (InputStream boundsStream = new BufferedInputStream(url.openStream())) {
            BitmapFactory.decodeStream(boundsStream, null, opts);
        }

        getSampleSize(opts, resolution); //SampleSize 설정 method

        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inDither = true;

        try (InputStream pixelStream = url.openConnection().getInputStream()) {
            return BitmapFactory.decodeStream(pixelStream, null, opts);
        }
    }

    /**
     * save된 image를 configuration에 따라 sampling하는 method
     * @param opts
     * @param resolution
     */
    private static void getSampleSize(final BitmapFactory.Options opts, final int resolution){
        // 이미지의 폭과 높이를 읽어들이
        final int width = opts.outWidth;
        // When width*height is at most resolution squared, inSampleSize keeps its default of 1.
        final int height = opts.outHeight;

        // 이미지의 픽셀 수가 resolution의 제곱보다 크면
        if (width * height > resolution * resolution) {
            // inSampleSize를 2의 승수로 설정함
            final int exponent = (int) Math.round(Math.log((double) resolution / Math.max(height, width)) / Math.log(0.5));
            // The exponent is log2 of longer side / resolution, rounded. For 4000x3000 at 1000,
            // log2(4) = 2 gives 4, which decodes to 1000x750. For a longer side of 2800, log2(2.8)
            // = 1.49 rounds to 1 and gives 2, leaving 1400, above resolution.
            opts.inSampleSize = (int) Math.pow(2, exponent);
        }
    }

    /**
     * bitmap에서 원하는 사이즈로 resize해주는 method
     * @param originBitmap
     * @param resolution
     * @return
     */
    public static Bitmap resizeBitmapImage(Bitmap originBitmap, int resolution){

        // Scales so the longer side is at most resolution and keeps the aspect ratio. It never
        // enlarges. Square images take the height branch. For 4000x3000 at 1000 the result is
        // 1000x750, with the short side truncated.
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();

        int newWidth = 0;
        int newHeight = 0;

        if(originWidth > originHeight){

            if(resolution < originWidth){
                float widthRatio = (float)resolution / (float)originWidth;
                newWidth = resolution;
                newHeight = (int)(originHeight * widthRatio);
            }else{
                newWidth = originWidth;
                newHeight = originHeight;
            }

        }else{

            if(resolution < originHeight){
                float heightRatio = (float)resolution / (float)originHeight;
                newWidth = (int)(originWidth * heightRatio);
                newHeight = resolution;
            }else{
                newWidth = originWidth;
                newHeight = originHeight;
            }

        }

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(originBitmap, newWidth, newHeight, true);

        return resizedBitmap;
    }

    /**
     * 가로 길이를 원하는 사이즈로 조정하는 method
     * @param originBitmap
     * @param width
     * @return
     */
    public static Bitmap resizeBitmapByHorizontal(Bitmap originBitmap, int width){

        // Width is set exactly and may be enlarged. Height follows the ratio and is truncated,
        // e.g. 800x600 to 400 gives 400x300.
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();

        float newRatio = (float)width / (float)originWidth;
        int newHeight = (int)(originHeight * newRatio);

        return Bitmap.createScaledBitmap(originBitmap, width, newHeight, true);
    }

    /**
     * 세로 길이를 원하는 사이즈로 조정하는 method
     * @param originBitmap
     * @param height
     * @return
     */
    public static Bitmap resizeBitmapByVertical(Bitmap originBitmap, int height){

        // Height is set exactly and may be enlarged. Width follows the ratio and is truncated,
        // e.g. 800x600 to 300 gives 400x300.
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();

        float newRatio = (float)height / (float)originHeight;
        int newWidth = (int)(originWidth * newRatio);

        return Bitmap.createScaledBitmap(originBitmap, newWidth, height, true);
    }

    /**
     * 전체 text를 대문자화(ASCII 기준) 하는 method
     * @param word
     * @return
     */
    public static String castToCapital(String word){

        char[] uArray = word.toCharArray();  //String을 배열에 넣는다

        for(int i=0;i < uArray.length;i++) {
            // Only a to z (97 to 122) move down by 32 to A to Z. Digits, symbols and non-ASCII
            // letters stay as they are, e.g. "ab1é" becomes "AB1é".
            if(uArray[i] >= 97 && uArray[i] <= 122){
                uArray[i] -= 32;
            }

        }

        String result = new String(uArray);  // 배열을 String으로 만든다. 결과인 result에 저장

        return result;
    }

    /**
     * 대문자화 또는 소문자화 (ASCII 기준) 하는 method
     * @param word
     * @return
     */
    public static String castBetweenCapitalAndSmall(String word){

        char[] uArray = word.toCharArray();  //String을 배열에 넣는다

        for(int i=0;i < uArray.length;i++) {
            // The else keeps a letter just lowered from being raised again in the same pass, e.g.
            // "aB" becomes "Ab".
            if(uArray[i] >= 65 && uArray[i] <= 90){
                uArray[i] += 32;
            } else if(uArray[i] >= 97 && uArray[i] <= 122){
                uArray[i] -= 32;
            }

        }

        String result = new String(uArray);  // 배열을 String으로 만든다. 결과인 result에 저장

        return result;
    }

    /**
     * hashtag 문자(#) 만을 찾아서 저장하는 method
     * @param str
     * @param replacable
     * @return
     */
    public static List<String> replaceHashTagArray( String str, Replacable replacable ){
        // The pattern must have a capture group 1. Matching ignores case, and each tag is trimmed.
        // A compile or group error is logged, and the tags collected so far are returned, possibly
        // none.
        List<String> arrStr = new ArrayList<String>();
        Pattern p;
        Matcher m;
        try{
            p = Pattern.compile( replacable.regexp(), Pattern.CASE_INSENSITIVE );
            m = p.matcher( str );
            while( m.find() ){
                arrStr.add( m.group( 1 ).trim() );
            }
        }catch( Exception e ){
            Log.e( "hashtag", e.getMessage(), e );
        }
        return arrStr;
    }

    /**
     * hashtag 글자를 자동으로 default hashtag 조회 링크로 전환시켜 주는 method
     * @param str
     * @param replacable
     * @return
     */
    public static String replaceHashTagToUrl( String str, Replacable replacable ){
        StringBuffer result = new StringBuffer();
        Pattern p;
        Matcher m;
        try{
            int cnt = 0;
            p = Pattern.compile( replacable.regexp(), Pattern.CASE_INSENSITIVE );
            m = p.matcher( str );
            while( m.find() ){
                cnt++;
                // Tags are numbered from 1 in match order. '$' and '\' in the replacement text are
                // read by appendReplacement as group references and escapes.
                m.appendReplacement( result, replacable.replace( m.group( 1 ).trim(), "hashtag" + cnt ) );
            }

            // The text after the last tag, or all of it when there is none.
            m.appendTail(result);


        }catch( Exception e ){
            Log.e( "hashtag", e.getMessage(), e );
        }
        return result.toString();
    }

    /**
     * hashtag count function
     * @param str
     * @param pattern
     * @return
     */
    public static int replaceHashTagToUrlCount( String str, Replacable pattern ){
        // Gives the number of matches, 0 when none, and -1 when the pattern cannot be compiled or
        // matching throws.
        int cnt = 0;
        try{
            Pattern p = Pattern.compile( pattern.regexp(), Pattern.CASE_INSENSITIVE );
            Matcher m = p.matcher( str );
            while( m.find() ){
                cnt++;
            }
        }catch( Exception e ){
            return -1;
        }
        return cnt;
    }

    /**
     * 사용자가 직접 입력한 전화번호를 정리해주는 function
     * @param numberTemp
     * @return
     */
    public static String phoneNumberArrange(String numberTemp){
        // 전화번호 찾아 넣기
        if(numberTemp.contains("+")){
            // '+' is removed first so a "+8210" prefix can match the next step. That step replaces
            // only a leading "8210"; the same digits later in a number stay.
            numberTemp = numberTemp.replaceAll("\\+", "");
        }

        if(numberTemp.startsWith("8210")){
            numberTemp = numberTemp.replaceFirst("8210", "010");
        }

        if(numberTemp.contains("-")){
            numberTemp = numberTemp.replaceAll("-", "");
        }

        // 끝 4자리 앞의 4자리를 ****로 가림
        if(numberTemp.length() >= 8 && numberTemp != null){
            // Hides the four digits before the last four, e.g. "+8210-1234-5678" becomes
            // "01012345678" and then "010****5678". Numbers shorter than 8 characters are left
            // unmasked.
            numberTemp = numberTemp.substring(0, numberTemp.length() - 8) + "****" + numberTemp.substring(numberTemp.length() - 4);
        }
        return numberTemp;

    }

    /**
     * version check function
     * @param activ
     * @return
     */
    public static boolean isLatestOrAvailable(Activity activ){
        // True when the server version equals getVersionName(), or otherwise when "available" is
        // "Y". Always false without a connection.
        boolean isLatestOrAvailable = false;
        if(checkInternetConnection(activ)){
            CustomMethod cMethod = new CustomMethod(activ);
            String response = cMethod.getDataFromUrl("https://api.example/php/api/app_available.php");
            JsonControl json = new JsonControl();

            String version = json.getStringFromJsonObject(response, "version");
            if((version != null) && version.equals(CustomStaticMethod.getVersionName())){
                isLatestOrAvailable = true;
            }else{
                String availability = json.getStringFromJsonObject(response, "available");
                if(availability != null && availability.equals("Y")){
                    isLatestOrAvailable = true;
                }
            }
        }
        return isLatestOrAvailable;
    }

    /**
     * 인터넷이 연결이 있는지 체크하는 method
     * @param activ
     */
    public static boolean checkInternetConnection(Context activ) {
        ConnectivityManager conMgr = (ConnectivityManager) activ.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network that is both available and connected. internetCheck also
        // accepts a connection still being made.
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 인터넷 연결 유무를 체크하기 위한 메소드
     * @param activ
     * @return
     */
    public static boolean internetCheck(Context activ) {
        ConnectivityManager cm = (ConnectivityManager)activ.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if(ni != null) {
            return ni.isConnectedOrConnecting();
        }
        else {
            return false;
        }
    }

    /**
     * pref_normal에 Int형 값 삽입하기
     *
     * @param context
     * @param data
     * @param key
     * @return void
     */
    public static void setIntData(Context context, int data, String key){
        SharedPreferences pref_normal = context.getSharedPreferences("pref_normal", Context.MODE_PRIVATE); //share preference 생성
        SharedPreferences.Editor editor = pref_normal.edit();
        editor.putInt(key, data);
        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * pref_normal에 Int형 값 얻어오기
     *
     * @param context
     * @param key
     * @return Int형 data
     */
    public static int getIntData(Context context, String key){
        SharedPreferences pref_normal = context.getSharedPreferences("pref_normal",Context.MODE_PRIVATE);
        // -1 is returned for a missing key, so a stored -1 cannot be told apart from an absent
        // one.
        return pref_normal.getInt(key, -1);
    }

    /**
     * pref_normal에 String형 값 삽입하기
     *
     * @param context
     * @param data
     * @param key
     * @return void
     */
    public static void setData(Context context, String data, String key){
        SharedPreferences pref_normal = context.getSharedPreferences("pref_normal", Context.MODE_PRIVATE); //share preference 생성
        SharedPreferences.Editor editor = pref_normal.edit();
        editor.putString(key, data);
        editor.commit();
    }

    /**
     * pref_normal에 String형 값 얻어오기
     *
     * @param context
     * @param key
     * @return String형 data
     */
    public static String getData(Context context, String key){
        SharedPreferences pref_normal = context.getSharedPreferences("pref_normal",Context.MODE_PRIVATE);
        return pref_normal.getString(key, DEFAULT_STRING);
    }

    /**
     * pref_normal에 Boolean형 값 삽입하기
     *
     * @param context
     * @param data
     * @param key
     * @return void
     */
    public static void setBooleanData(Context context, boolean data, String key){
        SharedPreferences pref_normal = context.getSharedPreferences("pref_normal", Context.MODE_PRIVATE); //share preference 생성
        SharedPreferences.Editor editor = pref_normal.edit();
        editor.putBoolean(key, data);
        editor.commit();
    }

    /**
     * pref_normal에 Boolean형 값 얻어오기
     *
     * @param context
     * @param key
     * @return Boolean형 data
     */
    public static boolean getBooleanData(Context context, String key){
        SharedPreferences pref_normal = context.getSharedPreferences("pref_normal",Context.MODE_PRIVATE);
        return pref_normal.getBoolean(key, false);
    }

    /**
     * pref_normal에 String Set 값 삽입하기
     *
     * @param context
     * @param dataSet
     * @param key
     * @return void
     */
    public static void setDataSet(Context context, Set<String> dataSet, String key){
        SharedPreferences pref_normal = context.getSharedPreferences("pref_normal", Context.MODE_PRIVATE); //share preference 생성
        SharedPreferences.Editor editor = pref_normal.edit();
        // The set passed in should not be changed after it is stored.
        editor.putStringSet(key, dataSet);
        editor.commit();
    }

    /**
     * pref_normal에 String Set 값 얻어오기
     *
     * @param context
     * @param key
     * @return String Set data
     */
    public static Set<String> getDataSet(Context context, String key){
        SharedPreferences pref_normal = context.getSharedPreferences("pref_normal",Context.MODE_PRIVATE);
        // Returns null for a missing key, so callers must check before use. A returned set must
        // not be modified.
        return pref_normal.getStringSet(key, DEFAULT_SET);
    }

    /**
     * Application versionName Check
     * @return
     */
    public static String getVersionName(){
        // Fixed in code, so it must be changed with each release for the version check in
        // isLatestOrAvailable to match.
        String versionName = "3.36";
        return versionName;
    }

    /**
     * loading 스레드를 돌릴 layout인지 확인하는 메소드
     * @return loading 대상 layout이면 true
     */
    public static boolean isLoadingMenu(int layoutID){
        if (layoutID == R.layout.home
                ||layoutID == R.layout.nearby_me
                ||layoutID == R.layout.local_search_result
                ||layoutID == R.layout.like_shop_list
                ||layoutID == R.layout.shop_detail
                ) {
            return true;
        }

        return false;
    }

    /**
     * 하단의 버튼 메뉴에 해당하는 layout이 아닌 경우를 선별해 내는 method
     * @return
     */
    public static boolean isNotMenuInBottomButton(int layoutID){
        // Only these bottom-menu layouts give false. home and nearby_me are also loading layouts
        // in isLoadingMenu.
        if (layoutID == R.layout.home
                ||layoutID == R.layout.nearby_me
                ||layoutID == R.layout.local_search
                ||layoutID == R.layout.setting
                ) {
            return false;
        }
        return true;
    }
}

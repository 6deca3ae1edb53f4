/*
 * Gathers the app's shared fixed values in one holder of static final fields. The groups are:
 * endpoint strings built by joining a host prefix with script names, the key strings named
 * COLUMN_*, result and failure codes, request codes, preference keys, paging sizes, temporary file
 * names, and small enumerations coded as numbers or one-letter strings. The class has no state and
 * no behaviour, and every field is fixed when the class loads. Several groups come in parallel
 * forms, such as an int and a String carrying the same action, yes/no value or country code, so a
 * change to one form has to be mirrored in the other.
 */
package kr.co.zalmevio.zalmevio_v01.constant;

/**
 * The String and primitive fields are built only from literals and other such fields, so they are
 * compile-time constants. The Java compiler copies their values into each class that reads them,
 * so changing a value here means recompiling every class that uses it. The two arrays are not
 * inlined and are read at run time.
 */
public class Constant {

    /**
     * URL address constants
     */
    public static final String URL_BASE = "https://www.tireshop.example";
    /**
     * Ends in the prefix "app_" rather than a slash, so each API_ field below appends a bare
     * script name to it. API_LOGIN, for example, ends in "/php/api/app_login.php".
     */
    public static final String URL_MAIN = "https://www.tireshop.example/php/api/app_";
    public static final String ADDRESS_MINIPHOTO = "uploads/";
    /**
     * A bare script name that is not joined to URL_MAIN or URL_BASE here, unlike the API_ fields
     * further down.
     */
    public static final String ADDRESS_UPLOAD_PHOTO = "photo_upload.php";
    /**
     * Resolves to URL_BASE followed by "/app/php/photo/uploads/". The trailing slash lets a file
     * name be appended directly. The photo path sits under "/app/php" while the API scripts sit
     * under "/php/api".
     */
    public static final String URL_PHOTO = URL_BASE+"/app/php/photo/" + ADDRESS_MINIPHOTO;

    /**
     * Key and value data related to ACTION
     */
    public static final String COLUMN_ACTION = "action";
    /**
     * Each int action has a String twin below holding the same digits, so 2 and "2" both stand for
     * update. Keep each pair equal when changing one.
     */
    public static final int ACTION_INSERT_INT = 1;
    public static final int ACTION_UPDATE_INT = 2;
    public static final int ACTION_DELETE_INT = 3;
    /**
     * Alter jumps to 10, leaving 4 to 9 unused between it and delete. Its String twin is "10", two
     * characters, unlike the one-digit action strings.
     */
    public static final int ACTION_ALTER_INT = 10;
    public static final String ACTION_INSERT_STR = "1";
    public static final String ACTION_UPDATE_STR = "2";
    public static final String ACTION_DELETE_STR = "3";
    public static final String ACTION_ALTER_STR = "10";

    /**
     * Result values and parameter keys
     */
    public static final String COLUMN_RESULT = "result";
    /**
     * 1 means success, 0 not entered, 2 and 3 the two login failures, and -1 null. Because 2 and 3
     * are also non-zero, a success test has to compare against 1 exactly rather than against any
     * non-zero value.
     */
    public static final int JSON_RESULT_OK = 1;
    public static final int JSON_RESULT_NOT_ENTERED_INT = 0;
    public static final int JSON_RESULT_LOGIN_ID_NOT_EXIST = 2;
    public static final int JSON_RESULT_LOGIN_PASSWORD_NOT_MATCH = 3;
    public static final int JSON_RESULT_NULL_INT = -1;
    /**
     * The key strings from here through COLUMN_PRICE_PERCENTAGE mix snake_case, such as
     * "regist_id", with camelCase, such as "pointPeople". Each must be copied exactly as written,
     * not derived from its constant name.
     */
    public static final String COLUMN_IDX = "idx";
    public static final String COLUMN_REGDATE = "regdate";
    public static final String COLUMN_UPDDATE = "upddate";
    public static final String COLUMN_REGISTID = "regist_id";
    public static final String COLUMN_AGE = "age";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_PHOTO = "photo";
    public static final String COLUMN_POINT = "point";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_IP = "ip";
    public static final String COLUMN_POINTPEOPLE = "pointPeople";
    public static final String COLUMN_ISPREMIUM = "isPremium";
    public static final String COLUMN_DISTANCE = "distance";
    public static final String COLUMN_ISOPERATE = "isOperate";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_STREET = "street";
    public static final String COLUMN_OTHER = "other";
    public static final String COLUMN_POSTAL_CODE = "postal_code";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_HASHDATA = "hashdata";
    public static final String COLUMN_AMOUNT = "amount";
    public static final String COLUMN_PRODUCT = "product";
    public static final String COLUMN_POPULARITY = "popularity";
    public static final String COLUMN_CERTVALUE = "cert_value";
    public static final String COLUMN_KAKAOID = "kakaoId";
    public static final String COLUMN_PWD = "pwd";
    public static final String COLUMN_SEARCH_KEY = "search_keyword";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_AVAILABLE = "available";
    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_EVENT = "event";
    public static final String COLUMN_MANAGER = "manager";
    public static final String COLUMN_DETAIL = "detail";
    public static final String COLUMN_HOMEPHOTO = "home_photo";
    public static final String COLUMN_PROGRAMPHOTO = "program_photo";
    public static final String COLUMN_PROGRAMS = "programs";
    public static final String COLUMN_LISTPHOTO = "list_photo";
    public static final String COLUMN_BIGIMAGE = "bigimage";
    public static final String COLUMN_DETAILPHOTO = "detail_photo";
    public static final String COLUMN_OTHERPHOTO = "otherphoto";
    /**
     * The discount and facility flags such as isAlwaysDiscount and isParkingPossible are camelCase
     * with an "is" prefix. The facility keys foreign_car, tpms and run_flat_tire below are
     * snake_case without one.
     */
    public static final String COLUMN_ALWAYS_DISCOUNT = "isAlwaysDiscount";
    public static final String COLUMN_COUPLE_DISCOUNT = "isCoupleDiscount";
    public static final String COLUMN_EXPLAIN = "explain";
    public static final String COLUMN_EXPLAINPHOTO = "explain_photo";
    public static final String COLUMN_TEXTEXPLAIN = "textexplain";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_INTRODUCTION = "introduction";
    public static final String COLUMN_PHONESECOND = "phone_second";
    public static final String COLUMN_RESLAYOUT = "resLayout";
    public static final String COLUMN_ORIGINALPRICE = "original_price";
    public static final String COLUMN_REDUCEDPRICE = "reduced_price";
    public static final String COLUMN_LINKURL = "link_url";
    public static final String COLUMN_VIEWCOUNT = "view_count";
    public static final String COLUMN_SHOPNAME = "shopName";
    public static final String COLUMN_LIKE = "like";
    /**
     * like_idx, user_idx and shop_idx, with photo_idx and region_idx further down, follow a
     * snake_case "_idx" pattern. Plain COLUMN_IDX is just "idx", so the two forms are different
     * keys.
     */
    public static final String COLUMN_LIKEIDX = "like_idx";
    public static final String COLUMN_USERIDX = "user_idx";
    public static final String COLUMN_SHOPIDX = "shop_idx";
    public static final String COLUMN_SHOPREPLY = "shop_reply";
    public static final String COLUMN_REPLYDATE = "reply_date";
    public static final String COLUMN_PHOTOIDX = "photo_idx";
    public static final String COLUMN_PHOTOURL = "photo_url";
    public static final String COLUMN_NEWOPEN = "isNewOpen";
    public static final String COLUMN_PARKING_POSSIBLE = "isParkingPossible";
    public static final String COLUMN_SLEEP_POSSIBLE = "isSleepPossible";
    public static final String COLUMN_SHOWER_POSSIBLE = "isShowerPossible";
    public static final String COLUMN_FOREIGN_CAR = "foreign_car";
    public static final String COLUMN_TPMS = "tpms";
    public static final String COLUMN_WHEEL_ALIGNMENT = "wheel_alignment";
    public static final String COLUMN_RUN_FLATTIRE = "run_flat_tire";
    public static final String COLUMN_BRAND = "brand";
    public static final String COLUMN_EVENTON = "isEventOn";
    public static final String COLUMN_ISEVENT1 = "isEvent1";
    public static final String COLUMN_ISEVENT2 = "isEvent2";
    public static final String COLUMN_ISEVENT3 = "isEvent3";
    public static final String COLUMN_POPULAR_SHOP = "isPopularShop";
    public static final String COLUMN_REASON = "reason";
    public static final String COLUMN_PATTERN = "pattern";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_PAGE = "page";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_INTEREST_REGION = "region_interest";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_REGIONIDX = "region_idx";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_DISTRICT = "district";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_PRICE_PERCENTAGE = "price_percentage";


	/* Request Code definitions
	 *****************************************************************************************************
	 * Request codes for permissions, intents and activity results
	 *****************************************************************************************************/
    public static final int	REQUEST_CODE_PERMISSION_REGISTER = 111;
    /**
     * The permission codes 111, 112, 113 and 114, plus 818 for the DCTIRE permission, are all
     * distinct, so the code alone identifies which request it came from. 818 sits well outside the
     * 111 to 114 run.
     */
    public static final int	REQUEST_CODE_PERMISSION_PHOTO = 112;
    public static final int REQUEST_CODE_PERMISSION_CONTACT = 114;
    public static final int REQUEST_CODE_PERMISSION_DCTIRE = 818;
    public static final int PERMISSION_REQUEST_PHONE_STATE_REGISTER = 113;



    /**
     * Address, name and GPS use 333, 3333 and 33333, growing by one digit each. All three stay
     * distinct from the permission, photo and payment codes elsewhere in this class.
     */
    public static final int	REQUEST_CODE_ADDRESS = 333;
    public static final int	REQUEST_CODE_NAME = 3333;
    public static final int	REQUEST_CODE_GPS = 33333;
    /**
     * 500 shares no value with the request codes above it, so a no-response result cannot be
     * mistaken for one of them.
     */
    public static final int	RESULT_CODE_NO_RESPONSE = 500;



    /**
     * 887 sits one below IMAGE_PHOTO1_REQUEST, so the profile photo and the four photo slots form
     * the unbroken run 887 to 891.
     */
    public static final int	IMAGE_PROFILE_PHOTO_REQUEST = 887;

	/* Sorting order types
	 *****************************************************************************************************
	 * Sort directions and the labels of the sort options
	 *****************************************************************************************************/
    public static final String ORDER_DESC = "desc";
    public static final String ORDER_ASC = "asc";
    /**
     * Labels for the sort options, in order: by distance, by rating, by recommendation and by
     * event shops. With four entries the valid indexes are 0 to 3, and reordering them changes
     * which label any stored index shows.
     */
    public static final String[] ORDER_ITEMS = {"거리순", "평점순", "추천순", "이벤트매장순"};

    /**
     * REGEX
     */
    public static final String REGEX_HASHTAG = "#"; // hashtag
    /**
     * REGEX_HASHTAG, REGEX_USERS and REGEX_GENERAL are one-character separators. MORESQL_DELIMITER
     * is the three-character sequence "|√|", which contains REGEX_GENERAL twice. Text joined with
     * the longer delimiter therefore also breaks apart at its pipes if it is cut at every
     * REGEX_GENERAL.
     */
    public static final String REGEX_USERS = ",";
    public static final String REGEX_GENERAL = "|";
    public static final String MORESQL_DELIMITER = "|√|";
    /**
     * Country codes
     */
    public static final int COUNTRY_KOREA = 82;
    public static final String COUNTRY_KOREA_STR = "82";
    /**
     * data about registered users.
     */
    public static final int PHOTO_TOTAL = 6;

    /**
     * Registration types and sex values
     */

    public static final String REGISTER_TYPE_USER = "U";
    public static final String REGISTER_TYPE_COMPANY = "C";
    /**
     * Sex is coded as the digit strings "1" for male and "2" for female, while registration types
     * use the letters "U" and "C". Java String comparison is case-sensitive, so "u" would match
     * neither.
     */
    public static final String SEX_MALE = "1";
    public static final String SEX_FEMALE = "2";

    /**
     * Status values
     */

    public static final String USER_STATUS_NORMAL = "b";
    /**
     * Two different normal-status letters exist: USER_STATUS_NORMAL is "b" while STATUS_NORMAL is
     * "n", so the two are not interchangeable. STATUS_FORBIDDEN and STATUS_NOTACTIVE at the end of
     * the class add "f" and "x".
     */
    public static final String STATUS_NORMAL = "n";

    /**
     * Postal City Related Constants
     */

    public static final int REGION_PATTERN_CITY = 0;

    /*
     * Server response values
     *****************************************************************************************************/
    public static final String ECHO_NOMAINVALUE = "NoMainValue";
    /**
     * There is one failure text for select and one for each of insert, update, delete and alter,
     * plus texts for a missing action or main value, a duplicate and a database failure. String
     * equality is exact and case-sensitive, so "DBFail" and "DbFail" would not match.
     */
    public static final String ECHO_NOACTION = "NoAction";
    public static final String ECHO_SELECTFAILED = "SelectFail";
    public static final String ECHO_DELETEFAILED = "DeleteFail";
    public static final String ECHO_INSERTFAILED = "InsertFail";
    public static final String ECHO_ALTERFAILED = "AlterFail";
    public static final String ECHO_UPDATEFAILED = "UpdateFail";
    public static final String ECHO_DUPLICATE = "Duplicate";
    public static final String ECHO_DBCONFAILED = "DBFail";

	/* 
	 * ThreadManager constants
	 *****************************************************************************************************/
    // Constant that defines the Priority of the task.
	/*
	 Threads
	 1-Few threads for resources that require very short processing time
	 3-Medium level background tasks
	 5-thread that requires low level background tasks
	*/
    public static final int THREAD_PRIORITY_UPVIEW = 1;
    public static final int THREAD_PRIORITY_MIDDLEVIEW = 3;
    public static final int THREAD_PRIORITY_DOWNVIEW = 5;

    // Number of contents loaded at a time
    public static final int CONTENTS_LOAD_UNIT = 20;

	/*
	 * Payment
	 **************************************************************************
	/**
	 * PaytypeCode
	 */
    public static final String PAYTYPE_WON = "w";
    /**
     * Currency codes are single lower-case letters "w", "d" and "e". PAYWAY_ANDROID follows the
     * same one-letter style with "a".
     */
    public static final String PAYTYPE_DOLLAR = "d";
    public static final String PAYTYPE_EURO = "e";
    public static final String PAYWAY_ANDROID = "a";
    /**
     * The payment result texts mix styles: some are lower-case with spaces, one uses underscores,
     * and one starts with a capital. "No request data" and the two "No required data - " texts
     * differ in wording, so each must be matched exactly as written.
     */
    public static final String PAYMENT_RESULT_FAIL = "fail";
    public static final String PAYMENT_RESULT_PERFECT = "perfect";
    public static final String PAYMENT_RESULT_NO_CHARACTER_FOUND = "no character found";
    public static final String PAYMENT_RESULT_DATABASE_CONNECTION_FAIL = "database_con_fail";
    public static final String PAYMENT_RESULT_NO_REQUEST_DATA = "No request data";
    public static final String PAYMENT_RESULT_NO_REQUEST_DATA_NULL = "No required data - null";
    public static final String PAYMENT_RESULT_NO_REQUEST_DATA_ARRAY_SHORT = "No required data - array too short for datas";
    public static final String PAYMENT_RESULT_INVALID_PRODUCT = "product invalid";
    public static final String PAYMENT_RESULT_INVALID_NAME = "name invalid";
    public static final String PAYMENT_RESULT_INVALID_RECEIPT = "receipt invalid";
    public static final String PAYMENT_RESULT_INVALID_PRODUCTAMOUNT = "product amount invalid";
    public static final String PAYMENT_RESULT_EXCEPTION = "exception";
    public static final String PAYMENT_RESULT_ETC = "etc";

    /**
     * A semicolon has no special meaning in a Java regular expression, so splitting on
     * PAYMENT_CASH_REGEX splits at each literal ";".
     */
    public static final String PAYMENT_CASH_REGEX = ";";
    /**
     * The protocol numbers come in request and result pairs where the result is the request plus
     * one: 50 and 51 for cash, 52 and 53 for the test path.
     */
    public static final int PROTOCOL_PAYMENT_CASH = 50;
    public static final int PROTOCOL_PAYMENT_CASH_RESULT = 51;
    public static final int PROTOCOL_PAYMENT_CASH_TEST = 52;
    public static final int PROTOCOL_PAYMENT_CASH_TEST_RESULT = 53;

    /**
     * The handler message codes run 1 to 6 with no gaps. The test outcomes 5 and 6 follow the live
     * outcomes 1 and 2, with 3 for connection failure and 4 for sending payment info.
     */
    public static final int HANDLER_MESSAGE_PAYMENT_PERFECT = 1;
    public static final int HANDLER_MESSAGE_PAYMENT_ERROR = 2;
    public static final int HANDLER_MESSAGE_PAYMENT_CONNECTION_FAIL = 3;
    public static final int HANDLER_MESSAGE_PAYMENT_SEND_PAYMENT_INFO = 4;
    public static final int HANDLER_MESSAGE_PAYMENT_TEST_PERFECT = 5;
    public static final int HANDLER_MESSAGE_PAYMENT_TEST_ERROR = 6;
    /**
     * 777 is distinct from the photo request codes 887 to 891 and from the other request codes in
     * this class.
     */
    public static final int PAYMENT_REQUEST = 777;
    /**
     * Here 0 marks no error and 1 an error, the reverse sense of JSON_RESULT_OK being 1. Values
     * from the two groups must not be compared with each other.
     */
    public static final int PAYMENT_ACTIVITY_RESULT_NON_ERROR = 0;
    public static final int PAYMENT_ACTIVITY_RESULT_ERROR = 1;

    /**
     * Photo request codes and directories
     */
    public static final int IMAGE_PHOTO1_REQUEST = 888;
    public static final int IMAGE_PHOTO2_REQUEST = 889;
    public static final int IMAGE_PHOTO3_REQUEST = 890;
    public static final int IMAGE_PHOTO4_REQUEST = 891;
    /**
     * The four photo directory names match the four photo request codes 888 to 891 by their number
     * suffix. The profile directory pairs by name with IMAGE_PROFILE_PHOTO_REQUEST.
     */
    public static final String IMAGE_DIR_PROFILE_PHOTO = "profile_photo";
    public static final String IMAGE_DIR_PHOTO1 = "photo1";
    public static final String IMAGE_DIR_PHOTO2 = "photo2";
    public static final String IMAGE_DIR_PHOTO3 = "photo3";
    public static final String IMAGE_DIR_PHOTO4 = "photo4";
    public static final String PARAM_ADMINID = "admin";

    /**
     * URL related constants
     * *****************************************************************************************************
     */

    public static final String API_LOGIN = URL_MAIN+ "login.php";
    /**
     * Each endpoint is a constant expression of URL_MAIN plus a script name, so it is resolved at
     * compile time. API_REGISTER, for example, ends in "app_register.php".
     */
    public static final String API_REGISTER = URL_MAIN+ "register.php";
    public static final String API_APP_AVAILABLE = URL_MAIN+ "available.php";
    public static final String API_SET_GCM_TOKEN = URL_MAIN+ "set_gcm_token.php";
    public static final String API_MAIN = URL_MAIN+ "main.php";
    public static final String API_VIEW = URL_MAIN+ "view.php";
    public static final String API_CALL = URL_MAIN+ "call.php";
    public static final String API_REGION_LIST = URL_MAIN+ "region_list.php";
    public static final String API_FORSHOPS = URL_MAIN+ "for_shops.php";
    public static final String API_PREMIUM_SHOPS = URL_MAIN+ "premium_shops.php";
    public static final String API_SHOPS_BY_DISTANCE = URL_MAIN+ "shops_by_distance.php";
    public static final String API_EVENTS = URL_MAIN+ "events.php";
    public static final String API_SEARCH_BY_REGION = URL_MAIN+ "search_by_region.php";
    public static final String API_SEARCH_REGION_LIST = URL_MAIN+ "search_region_list.php";
    /**
     * Resolves to the same "shops1.php" script as API_SHOPS. The two strings are equal, so code
     * comparing endpoint strings cannot tell them apart.
     */
    public static final String API_SEARCH_REGION_NAME_LIST = URL_MAIN+ "shops1.php";
    public static final String API_MYPAGE_SHOP = URL_MAIN+ "mypage_shop.php";
    public static final String API_INTEREST_REGION = URL_MAIN+ "interest_regions.php";
    public static final String API_WRITING_AFTER_USE = URL_MAIN+ "writing_after_use.php";
    public static final String API_WRITING_BUSINESS_INPUT = URL_MAIN+ "writing_business_input.php";
    public static final String API_LOCATION_POLICY = URL_MAIN+ "location_policy.php";
    public static final String API_PRIVACY_POLICY = URL_MAIN+ "privacy_policy.php";
    public static final String API_SERVICE_POLICY = URL_MAIN+ "service_policy.php";
    public static final String API_WRITING_EVENT_INPUT = URL_MAIN+ "writing_event_input.php";
    public static final String API_WRITING_AFTER_USE_DELETE = URL_MAIN+ "writing_after_use_delete.php";
    public static final String API_WRITING_AFTER_USE_INPUT = URL_MAIN+ "writing_after_use_input.php";
    public static final String API_WRITING_AFTER_USE_UPDATE = URL_MAIN+ "writing_after_use_update.php";
    public static final String API_VERSION_INFO = URL_MAIN+ "version_info.php";
    public static final String API_SHOPS = URL_MAIN+ "shops1.php";
    public static final String API_LIKE = URL_MAIN+ "like.php";
    public static final String API_NOTICE = URL_MAIN+ "notice.php";
    public static final String API_NOTICE_VIEW = URL_MAIN+ "notice_view.php";
    public static final String API_DELETE_REQUEST = URL_MAIN+ "delete_request.php";
    public static final String API_ADDRESS_FILTER = URL_MAIN+ "address_filter.php";
    public static final String API_SHOPS_NEARBY_ME = URL_MAIN+ "shops_nearby_me.php";
    public static final String API_SHOPS_NEARBY_ME_DETAIL = URL_MAIN+ "shops_nearby_me_detail.php";
    public static final String API_SENT_PRICE_REQUEST_USER = URL_MAIN+ "sent_price_request_user.php";
    public static final String API_SENT_PRICE_REQUEST_SHOP = URL_MAIN+ "sent_price_request_shop.php";
    public static final String API_RECEIVED_PRICE_REQUEST_OTHER_SHOP = URL_MAIN+ "received_price_request_other_shop.php";
    public static final String API_SEND_PRICE_REQUEST = URL_MAIN+ "send_price_request.php";
    public static final String API_TIRE_PRICE_REQUEST = URL_MAIN+ "tire_price_request.php";
    public static final String API_TIRE_KNOWLEDGE = URL_MAIN+ "tire_knowledge.php";
    public static final String API_TIRE_KNOWLEDGE_DETAIL = URL_MAIN+ "tire_knowledge_detail.php";
    /**
     * Request method types, loading amounts and pagination limits
     */
    public static final int METHOD_TYPE_POST = 91;
    /**
     * POST is 91 and DELETE 92. These are plain int tags rather than method names, so they only
     * mean something to code that checks for these exact numbers.
     */
    public static final int METHOD_TYPE_DELETE = 92;
    public static final int LOADING_TASK_START_LOADING_AMOUNT = 5;
    public static final int PHOTO_THREAD_LOADING_AMOUNT = 2;

    /**
     * Page limits differ by list: 30 for home, 4 for nearby premium shops and 50 for shops by
     * distance, so a paging step must use the limit for its own list. DISTANCE_NEARBY_ME_UNIT is a
     * step of 500 whose unit this class does not state.
     */
    public static final int HOME_PAGE_LIMIT = 30;
    public static final int NEARBY_ME_PREMIUM_PAGE_LIMIT = 4;
    public static final int DISTANCE_NEARBY_ME_UNIT =500;
    public static final int NEARBY_ME_SHOP_BY_DISTANCE_PAGE_LIMIT = 50;

    public static final int PAGE_COUNT_UNIT_WITH_BLANK = 2;

    /**
     * SharedPreference Values used throughout the application
     */
    public static final String PREFERENCE_NORMAL = "pref_normal";
    public static final String PREFERENCE_PUSH_RECEIVE = "push_receive";
    public static final String PREF_VAL_MATCHDATA_CACHE = "matchcache";
    public static final String PREF_VAL_PHOTOCACHE = "photocache";
    /**
     * Yes and no are coded as "1" and "2", with int twins 1 and 2, so 0 is neither. VALUE_Y and
     * VALUE_N below are a separate letter-based pair and never equal these.
     */
    public static final String PREF_VAL_YES = "1";
    public static final int PREF_VAL_YES_INT = 1;
    public static final String PREF_VAL_NO = "2";
    public static final int PREF_VAL_NO_INT = 2;
    public static final String PREF_SLEEP = "sleep";
    public static final String PREF_PUSH_GET = "pushget";
    public static final String PREF_PUSH_SOUND = "pushsound";
    public static final String PREF_AUTO_LOGIN = "autologin";
    public static final String VALUE_Y = "Y";
    public static final String VALUE_N = "N";
    /**
     * PREF_AUTO_LOGIN is "autologin" while this key is "auto_login". They are different strings,
     * so a value stored under one is not found under the other.
     */
    public static final String PREFERENCE_AUTO_LOGIN = "auto_login";
    public static final String PREFERENCE_FAVORITE_REGION = "favorite_region";

    // SharedPreference constants
    // Key for SharedPreference
    public static final String PREF_AUTH_TEMP_FILE = "AuthRegister";
    public static final String PREF_PHOTO_TEMP_FILE = "PhotoRegister";
    /**
     * PendingIntent code for GPS
     */
    public static final int GPS_PENDING_INTENT_NOT_USED = 10;

    /**
     * Temporary save file and path information
     */
    public static final String ZALMEVIO_TEMP_DIR = "DCTIRE";

    /******************************************************************************************************/

    // The file that the user stored when registering a Photo registration.
    public static final String[] TEMP_PHOTO_FILE = {"temp_1.jpg", "temp_2.jpg", "temp_3.jpg",
            "temp_4.jpg", "temp_5.jpg", "temp_6.jpg"};

    // The file that the user stored during authentication registration.
    public static final String[] TEMP_AUTH_FILE = {"auth_1.jpg", "auth_2.jpg", "auth_3.jpg",
            "auth_4.jpg"};

    /**
     * GPS update interval and distance
     */
    public static final long GPS_MINTIME = 1;
    /**
     * GPS_MINTIME is a long and GPS_MINDISTANCE a float, both equal to 1. They can be passed where
     * those primitive types are expected without a cast.
     */
    public static final float GPS_MINDISTANCE = 1;
    // Google Map Constants
    public static final int GOOGLE_MAP_ZOOM_DEFAULT = 17;

    /***
     * Identifiers for each component
     **********************************************************************************************************************************************************************************/
    // Key value for requesting setTag value
    public static final int TEXTVIEW_VALUE_KEY = 10;
    public static final String TEXTVIEW_SINGLE_LINE_TAG = "singleLine";

    // Bottom menu positions
    public static final int BOTTOM_MENU_1 = 0;
    /**
     * Bottom menu positions are zero-based, so BOTTOM_MENU_1 is 0 and BOTTOM_MENU_5 is 4, giving
     * five positions.
     */
    public static final int BOTTOM_MENU_2 = 1;
    public static final int BOTTOM_MENU_3 = 2;
    public static final int BOTTOM_MENU_4 = 3;
    public static final int BOTTOM_MENU_5 = 4;

    // Intent key for the login page
    public static final String INTENT_LOGIN_PAGE = "lpage";

    public static final int EVENT_MAIN = 1;

    // GCM sender id
    public static final String GCM_SENDER = "YOUR_GCM_SENDER_ID";

    // Photo file types
    public static final String PHOTO_JPG = "jpg";
    /**
     * Extensions are stored lower-case and without a leading dot. A file name built from them
     * needs the "." added, as in "temp_1" + "." + PHOTO_JPG giving "temp_1.jpg".
     */
    public static final String PHOTO_PNG = "png";
    /**
     * Clear is 1 and unclear 2; this pair has no 0 value.
     */
    public static final int PHOTOTYPE_CLEAR = 1;
    public static final int PHOTOTYPE_UNCLEAR = 2;

    /**
     * Board types
     */
    public static final String BOARD_TYPE_ADMIN_MSG = "1";//公告
    public static final String BOARD_TYPE_1TO1 ="2";//我的提問
    public static final String BOARD_TYPE_SUGGEST ="3";//回饋
    public static final String BOARD_TYPE_ERROR_REPORT ="4";//舉報錯誤
    public static final String BOARD_TYPE_EVENT="5";//活動
    // Push (NOTI) processing related constants
    public static final int PUSH_MESSAGE = 1;
    /**
     * The push kinds run 1 to 4 as ints, while the board and block types around them are digit
     * Strings.
     */
    public static final int PUSH_ZZIM = 2;
    public static final int PUSH_PROPOSE = 3;
    public static final int PUSH_MATCH = 4;
    // Block types
    public static final String BLOCK_TYPE_ID = "1";
    /**
     * Block types reuse the digit strings "1" and "2" that the board types also use. A block type
     * and a board type with the same text can only be told apart by where they are read.
     * BOARD_TYPE_TYPE6 and BOARD_TYPE_TYPE7 continue the board numbering after "5".
     */
    public static final String BLOCK_TYPE_NUM = "2";
    public static final String BOARD_TYPE_TYPE6 = "6";
    public static final String BOARD_TYPE_TYPE7 = "7";
    /**
     * Together with USER_STATUS_NORMAL and STATUS_NORMAL, the status letters defined in this class
     * are "b", "n", "f" and "x".
     */
    public static final String STATUS_FORBIDDEN = "f";
    public static final String STATUS_NOTACTIVE= "x";
    public static final String STATUS_REASON_NORMAL="정상";//일단은 정상으로 표기
}

/*
 * Holds fixed, ordered lists of field-name strings, with one public array per kind of record, so
 * other code can share the names instead of repeating them.
 */
package kr.co.zalmevio.zalmevio_v01.constant;

public class ConstantArray {
    /**
     * Each of the six arrays starts with idx and ends with regdate, and the other names sit
     * between them.
     */
    public static final String[] VIEW = 
        new String[]{"idx", "user_idx", "regdate"
    	};
    
    public static final String[] CALL =
        new String[]{"idx", "user_idx", "ip", "regdate"
    	};

    public static final String[] BOARD = 
        new String[]{"idx", "user_idx", "type", "title", "content", "view_count", "regdate"
    	};

    public static final String[] WRITE = 
        new String[]{"idx", "user_idx", "title", "content", "shop_reply", "point", "regdate"
    	};

    /**
     * This is the longest list, at 27 names: flags with an is prefix, two price names, five photo
     * names, and upddate just before regdate.
     */
    public static final String[] SHOP = 
        new String[]{"idx", "isPremium", "isOperate", "name", "phone", "pwd", "address", "phone_second", "latitude", "longitude", "home_photo", "list_photo", "detail_photo", "program_photo", "explain_photo",
        		"original_price", "reduced_price", "isCoupleDiscount", "isSleepPossible", "isShowerPossible", "isEventOn", "isNewOpen", "isPopularShop", "isAlwaysDiscount", 
        		"isParkingPossible", "upddate", "regdate"
    	};

    public static final String[] EVENT = 
        new String[]{"idx", "user_idx", "photo_idx", "photo", "link_url", "regdate"
    	};
}

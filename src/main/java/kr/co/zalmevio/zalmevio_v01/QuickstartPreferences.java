/*
 * Holds three string constants naming a ready, a generating and a complete registration stage for
 * other code to share.
 */
package kr.co.zalmevio.zalmevio_v01;

public class QuickstartPreferences {

	 public static final String REGISTRATION_READY = "registrationReady";
	 public static final String REGISTRATION_GENERATING = "registrationGenerating";
	 public static final String REGISTRATION_COMPLETE = "registrationComplete";
	
}

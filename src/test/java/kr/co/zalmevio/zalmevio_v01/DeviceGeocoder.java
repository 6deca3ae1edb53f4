/*
 * Robolectric shadow for Geocoder that reports itself present, maps a position to the nearest of
 * three fixed places, and maps a name to every place whose address text contains it. Each answer
 * is an Address whose first line prefixes a country name and which carries the place's
 * coordinates.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The test device's geocoder: it knows a few places and answers the nearest one for a position and
 * the one whose address holds the name asked for.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

	/**
	 * Each row holds address text, latitude and longitude; the numbers are read back through
	 * double casts.
	 */
	static final Object[][] PLACES = {
			{"서울특별시 강남구 역삼동", 37.497942, 127.027621},
			{"서울특별시 서초구 서초동", 37.491600, 127.007900},
			{"부산광역시 해운대구 우동", 35.163100, 129.163600},
	};

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// Starts at the first place and replaces it only on a strictly shorter distance, so ties
		// keep the earlier place; maxResults is not used.
		Object[] nearest = PLACES[0];
		for (Object[] place : PLACES) {
			if (distance(place, latitude, longitude) < distance(nearest, latitude, longitude)) {
				nearest = place;
			}
		}
		List<Address> result = new ArrayList<>();
		result.add(address(nearest));
		return result;
	}

	@Implementation
	protected List<Address> getFromLocationName(String name, int maxResults) {
		List<Address> result = new ArrayList<>();
		for (Object[] place : PLACES) {
			// An empty name matches nothing, but a name of only spaces trims to empty and is
			// contained in every place.
			if (!name.isEmpty() && ((String) place[0]).contains(name.trim())) {
				result.add(address(place));
			}
		}
		return result;
	}

	private static double distance(Object[] place, double latitude, double longitude) {
		// Distance in raw degrees, used only to rank the places.
		return Math.hypot((double) place[1] - latitude, (double) place[2] - longitude);
	}

	private static Address address(Object[] place) {
		Address address = new Address(Locale.KOREAN);
		address.setAddressLine(0, "대한민국 " + place[0]);
		address.setLatitude((double) place[1]);
		address.setLongitude((double) place[2]);
		return address;
	}
}

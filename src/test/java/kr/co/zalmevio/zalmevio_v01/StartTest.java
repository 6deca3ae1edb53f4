package kr.co.zalmevio.zalmevio_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startReachesHomeWithPremiumShops() {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		System.out.println("title: " + AppDriver.text(main, R.id.shop_detail_name));
		LinearLayout list = main.findViewById(R.id.nearby_me_premium_shops_list);
		System.out.println("premium: " + list.getChildCount());
		assertEquals(R.layout.home, (int) main.getResStack().peek());
		assertTrue(list.getChildCount() > 0);
	}
}

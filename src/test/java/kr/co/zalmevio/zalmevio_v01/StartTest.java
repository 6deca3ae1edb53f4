package kr.co.zalmevio.zalmevio_v01;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the app as a device would, against the local API, prints what the home
 * screen shows and saves a picture of it to target/start-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startShowsHomeWithPremiumShops() throws Exception {
		AppDriver.device();
		MainActivity main = AppDriver.start();
		AppDriver.idle(1500);

		// Each premium card opens its shop: ask the cards which shops they are.
		LinearLayout cards = main.findViewById(R.id.nearby_me_premium_shops_list);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < cards.getChildCount(); i += 2) {
			cards.getChildAt(i).performClick();
			names.add(main.getCurrentShopJsonObject().getString("name"));
		}
		String title = AppDriver.text(main, R.id.shop_detail_name).trim();
		System.out.println("[start] title: " + title);
		System.out.println("[start] premium shops: " + String.join(", ", names));

		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start-home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[start] screenshot: " + png.getAbsolutePath());

		assertEquals("서울특별시 강남구 역삼동", title);
		// The fixture's premium shops, nearest to the device's fix (강남역) first.
		assertEquals(List.of("타이어월드 강남점", "한성타이어 서초본점", "스피드타이어 도산대로점", "상무 타이어플러스", "해운대 타이어센터"), names);
	}
}

/*
 * Binds one after-use review row in a shop's detail list from a JSON object: "regdate", "name" and
 * "content" go straight into their text views. The five star images and the point text are filled
 * by cm.setStarByPoint from the same object. All views are looked up once in the constructor, so
 * each bind only sets values.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.adapter.CustomEfficientViewHolder_Detail;

import org.json.JSONObject;

public class ShopDetailWritingAfterUseViewHolder extends CustomEfficientViewHolder_Detail{

	/**
	 * Passed in this order to setStarByPoint, so star1 to star5 must match left to right.
	 */
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	TextView writer;
	TextView date;
	TextView point;
	TextView text;
	
	public ShopDetailWritingAfterUseViewHolder(View convertView) {
		super(convertView);
		
		star1=(ImageView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_star1);
		star2=(ImageView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_star2);
		star3=(ImageView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_star3);
		star4=(ImageView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_star4);
		star5=(ImageView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_star5);
		writer=(TextView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_writer);
		date=(TextView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_date);
		point=(TextView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_point);
		text=(TextView) findViewByIdEfficient(R.id.shop_detail_writing_after_use_inflate_text);
		
	}

	@Override
	protected void updateView(Context atx, JSONObject object) {
		// The date text is shown as stored, with no trimming.
		date.setText(jc.getStringFromJsonObject(object, "regdate"));
		writer.setText(jc.getStringFromJsonObject(object, "name"));
		text.setText(jc.getStringFromJsonObject(object, "content"));
		// The null seventh argument is passed as is; stars and point come from the whole object.
		cm.setStarByPoint(star1, star2, star3, star4, star5, point, null, object);
	}

}

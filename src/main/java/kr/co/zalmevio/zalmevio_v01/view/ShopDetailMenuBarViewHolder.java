/*
 * Colours a shop-detail menu bar row by its bind position: every third row from position 0 gets
 * blue_mix, the rest gray.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.adapter.CustomEfficientViewHolder_Detail;

import org.json.JSONObject;

public class ShopDetailMenuBarViewHolder extends CustomEfficientViewHolder_Detail{

	TextView bar;

	public ShopDetailMenuBarViewHolder(View convertView) {
		super(convertView);

		bar=(TextView) findViewByIdEfficient(R.id.shop_detail_bar);
	}

	@Override
	protected void updateView(Context atx, JSONObject object) {
		// Positions 0, 3 and 6 come out blue_mix; positions 1, 2, 4 and 5 come out gray.
		if(getLastBindPosition()%3!=0){
			bar.setBackgroundColor(getResources().getColor(R.color.gray));
		}else{
			bar.setBackgroundColor(getResources().getColor(R.color.blue_mix));
		}
	}

}

/*
 * Base for holders that bind JSONObject items on the shop detail pages; the constructor takes
 * MainActivity.instance, ShopDetailActivity.activ_detail, and MainActivity's CustomMethod and
 * JsonControl. MainActivity must exist first, and activ_detail keeps whatever that static held at
 * construction.
 */
package kr.co.zalmevio.zalmevio_v01.adapter;

import android.view.View;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.ShopDetailActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.functions.JsonControl;

import org.json.JSONObject;

/**
 * Holder for the pages of the shop detail screen, which reach both MainActivity and
 * ShopDetailActivity.
 */
public abstract class CustomEfficientViewHolder_Detail extends EfficientViewHolder<JSONObject> {

	protected MainActivity activ;
	protected ShopDetailActivity activ_detail;
	protected CustomMethod cm;
	protected JsonControl jc;

	public CustomEfficientViewHolder_Detail(View view) {
		super(view);
		activ = MainActivity.instance;
		activ_detail = ShopDetailActivity.activ_detail;
		cm = activ.getCm();
		jc = activ.getJc();
	}
}

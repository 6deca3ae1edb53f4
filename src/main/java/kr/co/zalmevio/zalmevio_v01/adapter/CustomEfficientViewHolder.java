/*
 * Base for holders that bind JSONObject items inside MainActivity; each one copies
 * MainActivity.instance and that activity's CustomMethod and JsonControl when constructed, so
 * MainActivity must exist before any such holder is built.
 */
package kr.co.zalmevio.zalmevio_v01.adapter;

import android.view.View;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.functions.JsonControl;

import org.json.JSONObject;

/**
 * Holder for the rows shown inside MainActivity.
 */
public abstract class CustomEfficientViewHolder extends EfficientViewHolder<JSONObject> {

	protected MainActivity activ;
	protected CustomMethod cm;
	protected JsonControl jc;

	public CustomEfficientViewHolder(View view) {
		super(view);
		activ = MainActivity.instance;
		cm = activ.getCm();
		jc = activ.getJc();
	}
}

/*
 * Collects a point, title, name and content, and on submit hands those four views to
 * MainActivity's CustomMethod, which submits a new review while idx is null and updates review idx
 * otherwise. It stores itself in ShopDetailMenuViewHolder.activ_write when created. One listener
 * serves six views and dispatches on the view id.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.controller.ParentActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.view.ShopDetailMenuViewHolder;

/**
 * Review form for the shop that is showing. Started with no extras it writes a new review; with
 * ACTION "UPDATE" it is filled from the COLUMN_* extras and saves over review COLUMN_IDX.
 */
public class WriteActivity extends ParentActivity {

	TextView point;
	EditText title;
	EditText content;
	EditText name;
	/**
	 * Stays null for a new review; only a start with ACTION "UPDATE" sets it, and that choice
	 * picks submitAction or updateAction on submit.
	 */
	String idx = null; // 수정할 후기 idx

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write);
		ShopDetailMenuViewHolder.activ_write = this;

		point = findViewById(R.id.write_point);
		name = findViewById(R.id.write_name);
		title = findViewById(R.id.write_title);
		content = findViewById(R.id.write_content);

		CustomMethod cm = new CustomMethod(this);
		cm.setTitleName("후기작성");
		cm.setHeartIconRemove();

		Intent intent = getIntent();
		if ("UPDATE".equals(intent.getStringExtra("ACTION"))) {
			idx = intent.getStringExtra("COLUMN_IDX");
			title.setText(intent.getStringExtra("COLUMN_TITLE"));
			name.setText(intent.getStringExtra("COLUMN_NAME"));
			content.setText(intent.getStringExtra("COLUMN_CONTENT"));
			// The suffix matches the labels pointAction writes, so a loaded point looks like a
			// picked one: "7" becomes "7점".
			point.setText(intent.getStringExtra("COLUMN_POINT") + "점");
		}

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.write_point_text:
					case R.id.write_point:
					case R.id.write_point_layout:
						pointAction();
						break;
					case R.id.shop_detail_back:
					case R.id.write_cancel:
						onBackPressed();
						break;
					case R.id.write_submit:
						// 후기 등록은 MainActivity의 현재 매장으로 보냄
						CustomMethod mainCm = MainActivity.instance.getCm();
						if (idx == null) {
							mainCm.submitAction(WriteActivity.this, title, content, name, point);
						} else {
							mainCm.updateAction(WriteActivity.this, title, content, name, point, idx);
						}
						break;
				}
			}
		};
		int[] ids = {R.id.write_point_text, R.id.write_point, R.id.write_point_layout, R.id.shop_detail_back, R.id.write_cancel, R.id.write_submit};
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	private void pointAction() {
		// Labels run from "1점" to "10점" because each is index plus one; picking item 3 sets the
		// point text to "4점".
		final String[] points = new String[10];
		for (int i = 0; i < points.length; i++) {
			points[i] = (i + 1) + "점";
		}
		new AlertDialog.Builder(this).setItems(points, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int item) {
				point.setText(points[item]);
				di.dismiss();
			}
		}).show();
	}
}

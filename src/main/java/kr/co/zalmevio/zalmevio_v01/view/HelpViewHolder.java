/*
 * Binds one help-board row: the title from the JSON object, with the "content" text shown or
 * hidden under it on tap. Open or closed is tracked only by whether boardContent has a child, and
 * "^" in openCheck marks it open. The date field is cleared once in the constructor and not set on
 * bind.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.adapter.CustomEfficientViewHolder_Detail;

import org.json.JSONObject;

public class HelpViewHolder extends CustomEfficientViewHolder_Detail {

	TextView openCheck;
	TextView title;
	TextView date;
	LinearLayout boardContent;
	LinearLayout boardTitleLayout;
	public HelpViewHolder(View convertView) {
		super(convertView);

		openCheck=(TextView) findViewByIdEfficient(R.id.board_open_check);
		title=(TextView) findViewByIdEfficient(R.id.board_title);
		date=(TextView) findViewByIdEfficient(R.id.board_date);
		boardContent=(LinearLayout) findViewByIdEfficient(R.id.board_content);
		boardTitleLayout=(LinearLayout) findViewByIdEfficient(R.id.board_title_layout);
		date.setText("");


	}

	@Override
	protected void updateView(final Context atx, final JSONObject object) {

		// Reset on every bind because rows are reused; a reused row also starts closed.
		boardTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
		boardContent.removeAllViews();
		openCheck.setText("");
		final String content=jc.getStringFromJsonObject(object, "content");
		
		title.setText(jc.getStringFromJsonObject(object, "title"));

		View.OnClickListener o=new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// A child present means the row is open, so this tap closes it; otherwise a fresh
				// content view is inflated and added.
				if(boardContent.getChildCount()>0){
					boardContent.removeAllViews();
					openCheck.setText("");
				}else{
					View v=View.inflate(activ, R.layout.inflate_board_content_detail, null);
					TextView contentText=v.findViewById(R.id.board_content);
					contentText.setText(content);
					boardContent.addView(v);
					openCheck.setText("^");
				}
			}

		};

		// The same toggle listener on title, date, marker and content, so a tap on any of them
		// opens or closes the row.
		title.setOnClickListener(o);
		date.setOnClickListener(o);
		openCheck.setOnClickListener(o);
		boardContent.setOnClickListener(o);



	}

}

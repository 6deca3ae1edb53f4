/*
 * Binds one notice-board row: title, the first ten characters of "regdate", and "content" toggled
 * open or closed on tap. The first time a bound notice is opened, its "idx" is posted to the
 * notice-view endpoint, and isViewed keeps later opens of the same bind from posting again. Every
 * bind resets the row to closed and clears isViewed.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.adapter.CustomEfficientViewHolder;

import org.json.JSONObject;

public class NoticeViewHolder extends CustomEfficientViewHolder {

	TextView openCheck;
	TextView title;
	TextView date;
	LinearLayout boardContent;
	LinearLayout boardTitleLayout;
	/**
	 * Set after the first open of the bound notice, and cleared when the holder is bound again.
	 */
	boolean isViewed=false;


	public NoticeViewHolder(View convertView) {
		super(convertView);

		openCheck=(TextView) findViewByIdEfficient(R.id.board_open_check);
		title=(TextView) findViewByIdEfficient(R.id.board_title);
		date=(TextView) findViewByIdEfficient(R.id.board_date);
		boardContent=(LinearLayout) findViewByIdEfficient(R.id.board_content);
		boardTitleLayout=(LinearLayout) findViewByIdEfficient(R.id.board_title_layout);


	}


	@Override
	protected void updateView(Context context, final JSONObject object) {

		// A reused row starts closed, and its new notice's first open is reported.
		boardContent.removeAllViews();
		openCheck.setText("");
		isViewed=false;
		final String content=jc.getStringFromJsonObject(object, "content");

		title.setText(jc.getStringFromJsonObject(object, "title"));
		String date_recent=jc.getStringFromJsonObject(object, "regdate");
		// Cuts regdate to its first ten characters, so a non-null value must be at least that
		// long; a null value leaves the date text empty.
		if(date_recent!=null){
			date_recent=date_recent.substring(0, 10);
		}
		date.setText(date_recent);

		View.OnClickListener o=new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// Open or closed is read from whether boardContent has a child; "^" marks the open
				// state.
				if(boardContent.getChildCount()>0){
					boardContent.removeAllViews();
					openCheck.setText("");
				}else{
					View v=View.inflate(activ, R.layout.inflate_board_content_detail, null);
					TextView contentText=v.findViewById(R.id.board_content);
					contentText.setText(content);
					boardContent.addView(v);
					openCheck.setText("^");
					// report the first view of this notice to the server
					if(isViewed==false){
						String[] postKey={
								"idx"
						};
						// idx is read as an int and sent back as its decimal string, because the
						// post values are strings.
						String[] postValue={
								Integer.toString(jc.getIntFromJsonObject(object,"idx"))
						};
						cm.getResultFromUrlData("https://www.portal.example/php/api/app_notice_view.php", postKey, postValue);
						isViewed=true;
					}

				}
			}
		};

		title.setOnClickListener(o);
		date.setOnClickListener(o);
		openCheck.setOnClickListener(o);
		boardContent.setOnClickListener(o);



	}

}

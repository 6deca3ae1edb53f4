/*
 * An ImageView whose setImageBitmap rounds each bitmap's corners through
 * ImageHelper.getRoundedCornerBitmap before showing it, using roundPx as the corner size. roundPx
 * starts at 0.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView{
	
		private Paint mPaint;
		private int roundPx=0;
	    private RectF mRectF;

		public RoundImageView(Context context) {
			super(context);
			initMyView();
		}
		public RoundImageView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initMyView();
		}
		public void initMyView(){
			mPaint = new Paint();
	        mRectF = new RectF();
		}
	    @Override
	    public void setImageBitmap(Bitmap bitmap) {
	        super.setImageBitmap(
	        		ImageHelper.getRoundedCornerBitmap(bitmap, roundPx)
	        		);
	    }
		/**
		 * Applies only to bitmaps set afterwards; the image already shown is not redrawn.
		 */
		public void setRoundPx(int roundPx){
			this.roundPx=roundPx;
		}


}

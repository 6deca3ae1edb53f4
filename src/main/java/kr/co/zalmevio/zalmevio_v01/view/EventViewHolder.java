/*
 * Binds one event row to a JSON object: shows the image named by its "photo" field and, when
 * "link_url" is present, opens WebViewActivity on tap. An image found in the shared cache is shown
 * directly; otherwise the view is emptied and a background thread downloads the photo at app
 * screen size, then posts the result back to the image view's thread. The photo field records
 * which image the row should show now, so a download that finishes after the row was rebound to
 * another photo is dropped.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.SuperApplication;
import kr.co.zalmevio.zalmevio_v01.WebViewActivity;
import kr.co.zalmevio.zalmevio_v01.adapter.EfficientViewHolder;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;
import kr.co.zalmevio.zalmevio_v01.functions.ImageCacheFactory;
import kr.co.zalmevio.zalmevio_v01.functions.JsonControl;

import org.json.JSONObject;

public class EventViewHolder extends EfficientViewHolder<JSONObject>{

	ImageView imageView;
	/**
	 * Name of the photo last bound; the posted callback compares the finished download's name
	 * against it.
	 */
	String photo="";

	JsonControl jc;
	Activity activ;
	CustomMethod cm;

	public EventViewHolder(View convertView) {
		super(convertView);
		imageView=(ImageView) findViewByIdEfficient(R.id.image_view_page);
		jc=new JsonControl();
		activ=(Activity) getContext();
		cm=new CustomMethod(activ);
	}

	@Override
	protected void updateView(Context atx, final JSONObject object) {

		final String photo=jc.getStringFromJsonObject(object, "photo");
		// The row's current photo; a download finished for an earlier one is not shown.
		this.photo=photo;
		final String linkUrl=jc.getStringFromJsonObject(object, "link_url");
		
		if(photo!=null){
			System.out.println("photo size:"+photo);
			WeakReference<Bitmap> bitmap = new WeakReference<Bitmap>(ImageCacheFactory.getInstance().get().getBitmap(photo));
			if(bitmap.get()!=null){
				imageView.setImageBitmap(bitmap.get());
			}else{
				// Emptied so a reused row does not keep the previous event's image while the
				// download runs.
				imageView.setImageDrawable(null);
				Thread thread = new WeakReference<Thread>(new Thread(){
					@Override
					public void run() {
						final WeakReference<ImageView> imageViewRef=new WeakReference<ImageView>(imageView);
						final Bitmap b = cm.getPhotoFromUrl("https://www.portal.example/app/php/photo/uploads/", photo, SuperApplication.getGlobalApplicationContext().appWidth, SuperApplication.getGlobalApplicationContext().appHeight, 1, R.layout.shop_detail);
						imageViewRef.get().post(new Runnable(){

							@Override
							public void run() {
								if(photo.equals(EventViewHolder.this.photo)){
									imageViewRef.get().setImageBitmap(b);
								}
							}
						});
					}
				}).get();
				thread.start();
			}
		}

		// The literal string "null" counts as no link, as do null and empty; the listener is
		// removed so a reused row does not keep an old link.
		if(linkUrl==null||linkUrl.equals("null")||linkUrl.equals("")){
			imageView.setOnClickListener(null);
		}else{
			imageView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The URL reaches the next screen through a field on the application object;
					// the Intent itself carries no extras.
					SuperApplication.getGlobalApplicationContext().webViewUrl=linkUrl;
					Intent i=new Intent(activ, WebViewActivity.class);
					activ.startActivity(i);
				}

			});
		}

	}




}

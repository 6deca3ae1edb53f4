/*
 * Binds one home-screen event banner: shows the image named by "photo" and, when "link_url" is
 * present, handles a tap. A cached bitmap is shown directly; on a cache miss a background thread
 * hands the photo name, app screen size and the image view to cm.setBitmapImageFromUrl, which
 * loads and sets the image itself. A tap stores the link on the application object and then builds
 * a WebViewMethod for the activity.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.SuperApplication;
import kr.co.zalmevio.zalmevio_v01.adapter.CustomEfficientViewHolder;
import kr.co.zalmevio.zalmevio_v01.functions.ImageCacheFactory;
import kr.co.zalmevio.zalmevio_v01.method.WebViewMethod;

import org.json.JSONObject;

public class HomeEventViewHolder extends CustomEfficientViewHolder{

	ImageView imageView;

	public HomeEventViewHolder(View convertView) {
		super(convertView);
		imageView=(ImageView) findViewByIdEfficient(R.id.image_view_page);
	}

	@Override
	protected void updateView(Context mctx, JSONObject object) {
		final String photo=activ.getJc().getStringFromJsonObject(object, "photo");
		final String linkUrl=activ.getJc().getStringFromJsonObject(object, "link_url");
		if(photo!=null){
			// The cache lookup is keyed by the photo string as read from the JSON.
			WeakReference<Bitmap> bitmap=new WeakReference<Bitmap>(ImageCacheFactory.getInstance().get().getBitmap(photo));
			if(bitmap.get()!=null){
				imageView.setImageBitmap(bitmap.get());
			}else{
				Thread thread=new WeakReference<Thread>(new Thread(){
					@Override
					public void run() {
						cm.setBitmapImageFromUrl(photo, SuperApplication.getGlobalApplicationContext().appWidth, SuperApplication.getGlobalApplicationContext().appHeight, imageView, 1, 0, R.layout.home, true);
					}
				}).get();
				thread.start();
			}

		}
		// The string "null", null and empty all count as no link; clearing the listener keeps a
		// reused banner from opening an old link.
		if(linkUrl==null||linkUrl.equals("null")||linkUrl.equals("")){
			imageView.setOnClickListener(null);
		}else{
			imageView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					activ.superApp.webViewUrl=linkUrl;
					// Constructing WebViewMethod with the activity is the only step after storing
					// the URL; the reference is not kept.
					WeakReference<WebViewMethod> webViewMethod=new WeakReference<WebViewMethod>(new WebViewMethod(activ));
				}
			});
		}
	}



}

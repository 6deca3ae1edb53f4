package kr.co.zalmevio.zalmevio_v01.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter that inflates one layout per page and binds it through a new holder of the given
 * class. offsetType is the number of further pages shown beside the current one.
 */
public class EfficientPagerAdapter<VH extends EfficientViewHolder> extends PagerAdapter {

	public int offsetType = 0;

	private final int layoutResId;
	private final Class<? extends VH> viewHolderClass;
	private final List<?> objects;

	public EfficientPagerAdapter(int layoutResId, Class<? extends VH> viewHolderClass, List<?> objects) {
		this.layoutResId = layoutResId;
		this.viewHolderClass = viewHolderClass;
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public float getPageWidth(int position) {
		return 1f / (offsetType + 1);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(container.getContext(), layoutResId, null);
		try {
			VH holder = viewHolderClass.getConstructor(View.class).newInstance(view);
			holder.onBindView(objects.get(position), position);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

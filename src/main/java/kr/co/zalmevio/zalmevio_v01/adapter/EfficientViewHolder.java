package kr.co.zalmevio.zalmevio_v01.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one inflated item view. It keeps the views it has looked up and gets its item through
 * updateView, called by the adapters after the position is stored.
 */
public abstract class EfficientViewHolder<T> extends RecyclerView.ViewHolder {

	private final SparseArray<View> viewCache = new SparseArray<View>();
	private int lastBindPosition = -1;

	public EfficientViewHolder(View view) {
		super(view);
	}

	protected View findViewByIdEfficient(int id) {
		View v = viewCache.get(id);
		if (v == null) {
			v = itemView.findViewById(id);
			viewCache.put(id, v);
		}
		return v;
	}

	public Context getContext() {
		return itemView.getContext();
	}

	protected Resources getResources() {
		return getContext().getResources();
	}

	public int getLastBindPosition() {
		return lastBindPosition;
	}

	void onBindView(T object, int position) {
		lastBindPosition = position;
		updateView(getContext(), object);
	}

	protected abstract void updateView(Context context, T object);
}

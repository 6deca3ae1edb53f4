/*
 * Builds each row by inflating one layout and creating the holder through its single-View
 * constructor by reflection, then binds the item at a position through onBindView, which stores
 * the position before updateView runs. The list is held, not copied, so its current size is the
 * item count.
 */
package kr.co.zalmevio.zalmevio_v01.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter that inflates one layout per row and binds it through a holder of the given
 * class.
 */
public class EfficientRecyclerAdapter extends RecyclerView.Adapter<EfficientViewHolder> {

	private final int layoutResId;
	private final Class<? extends EfficientViewHolder> viewHolderClass;
	private final List<?> objects;

	public EfficientRecyclerAdapter(int layoutResId, Class<? extends EfficientViewHolder> viewHolderClass, List<?> objects) {
		this.layoutResId = layoutResId;
		this.viewHolderClass = viewHolderClass;
		this.objects = objects;
	}

	@Override
	public EfficientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent with attachToRoot false gives the row the parent's layout
		// params while RecyclerView does the attaching.
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
		try {
			// getConstructor needs a public constructor taking one View; a missing or failing
			// constructor surfaces as an IllegalStateException.
			return viewHolderClass.getConstructor(View.class).newInstance(view);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(EfficientViewHolder holder, int position) {
		holder.onBindView(objects.get(position), position);
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}
}

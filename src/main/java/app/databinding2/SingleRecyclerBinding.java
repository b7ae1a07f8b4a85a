/*
 * Abstract binding holding one RecyclerView as listView, with no local field slots.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SingleRecyclerBinding extends androidx.databinding.ViewDataBinding {
	public final RecyclerView listView;

	public SingleRecyclerBinding(Object obj, View root, RecyclerView list) {
		super(obj, root, 0);

		this.listView = list;
	}
}

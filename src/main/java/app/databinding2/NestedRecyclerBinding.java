package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NestedRecyclerBinding extends androidx.databinding.ViewDataBinding {
	public final SectionHeaderBinding innerBinding;
	public final RecyclerView listView;

	public NestedRecyclerBinding(Object obj, View root, SectionHeaderBinding innerLayout,
			RecyclerView list) {
		// The count 1 matches the single nested binding, innerBinding.
		super(obj, root, 1);

		this.innerBinding = innerLayout;
		this.listView = list;
	}
}

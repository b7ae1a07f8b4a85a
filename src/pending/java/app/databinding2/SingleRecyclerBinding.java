package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SingleRecyclerBinding extends M1.g_2 {
	public final RecyclerView listView;

	public SingleRecyclerBinding(Object obj, View root, RecyclerView list) {
		// 0, because listView is a plain view, not a nested binding.
		super(root, 0, obj);

		this.listView = list;
	}
}

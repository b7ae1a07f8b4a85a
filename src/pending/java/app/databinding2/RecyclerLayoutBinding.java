package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.ContentBinding;
import app.contentcards.CrowdReportPresenter;

/**
 * Plain holder of four views rather than a g_2 subclass, so it has no dirty flags or refresh
 * calls.
 */
public final class RecyclerLayoutBinding implements androidx.viewbinding.ViewBinding
{
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final ContentBinding contentBinding;
	@NonNull
	public final CrowdReportPresenter placeholderBinding;
	@NonNull
	public final RecyclerView recyclerView;

	public RecyclerLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ContentBinding contentBinding, @NonNull CrowdReportPresenter placeholderBinding, @NonNull RecyclerView recyclerView)
	{
		this.rootLayout = rootLayout;
		this.contentBinding = contentBinding;
		this.placeholderBinding = placeholderBinding;
		this.recyclerView = recyclerView;
	}

	@NonNull
	@Override
	public final View getRoot()
	{
		// Returns the LinearLayout passed in, not the RecyclerView or either nested binding.
		return rootLayout;
	}
}

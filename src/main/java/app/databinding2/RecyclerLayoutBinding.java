/*
 * View binding for a list screen with a search bar, a placeholder and a recycler view. The
 * constructor stores the parts and also exposes them under second names, and getRoot() returns the
 * linear layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import includes.SearchBarBinding;
import app.contentcards.CrowdReportPresenter;

public final class RecyclerLayoutBinding implements androidx.viewbinding.ViewBinding
{
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final SearchBarBinding contentBinding;
	@NonNull
	public final CrowdReportPresenter placeholderBinding;
	@NonNull
	public final RecyclerView recyclerView;
	/** The parts under the names the events search screen reads. */
	public final SearchBarBinding searchBar;
	public final RecyclerView resultsList;
	public final CrowdReportPresenter emptyPanel;
	public final CrowdReportPresenter emptyView;

	public RecyclerLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull SearchBarBinding contentBinding, @NonNull CrowdReportPresenter placeholderBinding, @NonNull RecyclerView recyclerView)
	{
		this.rootLayout = rootLayout;
		this.contentBinding = contentBinding;
		this.placeholderBinding = placeholderBinding;
		this.recyclerView = recyclerView;
		// Each alias is the same reference as its source field; placeholderBinding is reachable
		// under two further names, emptyPanel and emptyView.
		this.searchBar = contentBinding;
		this.resultsList = recyclerView;
		this.emptyPanel = placeholderBinding;
		this.emptyView = placeholderBinding;
	}

	@NonNull
	@Override
	public final View getRoot()
	{
		return rootLayout;
	}
}

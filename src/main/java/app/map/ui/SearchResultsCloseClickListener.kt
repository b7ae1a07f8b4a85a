package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.SearchResultsActivity2

class SearchResultsCloseClickListener(private val activity: SearchResultsActivity2) :
	View.OnClickListener {
	override fun onClick(view: View?) {
		// Finishes the activity directly instead of going through back handling.
		this.activity.finish()
	}

}

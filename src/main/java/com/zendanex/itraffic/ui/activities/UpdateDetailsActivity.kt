package com.zendanex.itraffic.ui.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.ui.BaseActivity
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.Update
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import app.databinding2.ListContentBinding
import updates.UpdateItemDelegate

class UpdateDetailsActivity : BaseActivity() {

    private lateinit var binding: ListContentBinding

    private val updates = ArrayList<Update>()

    /**
     * Run activity setup.
     *
     * @param savedInstanceState used for restoring state to an existing activity, can be `null` for a new instance
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Note: Returned update may be null, but we still need to register the toolbar.
        val update = intent.getParcelableExtra("update_details") as Update?
        if (update != null) {
            // The list holds at most one update. When the extra is missing the list stays empty
            // and only the toolbar shows.
            updates.add(update)
        }

        // Without an update, a generic title is used so the toolbar can still be bound.
        val title = update?.title ?: getString(R.string.info_view_updates)

        // The finish() lambda is the only action wired here. The remaining callbacks are null.
        InfoBannerBinder(
            this,
            binding.toolbarInclude,
            false,
            title,
            true,
            false,
            ArrayList(),
            { finish() },
            null,
            null
        ).bind()

        // Setup RecyclerView.
        binding.listView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = UpdateItemDelegate(context,
                false,
                UpdateImageClickListener(this@UpdateDetailsActivity)).apply {
                // The adapter receives the zero- or one-item list built above.
                setItems(updates)
            }
        }
    }
}

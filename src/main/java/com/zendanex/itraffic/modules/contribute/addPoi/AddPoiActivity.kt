/*
 * Hosts the add-point-of-interest screen. It reads the ContributeSubModuleDescriptor from the
 * launching intent, wires a MapEditorController to the submit section of the layout, and shows a
 * toolbar whose title includes the descriptor's name. The toolbar's back action ends the activity
 * with its exit transition, and the AddPoiViewModel comes from a provider scoped to this activity.
 */
package com.zendanex.itraffic.modules.contribute.addPoi

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.contribute.addpoi.AddPoiClickListener
import app.contribute.addpoi.AddPoiViewModel
import app.databinding2.LoginFormBinding
import app.factory.ViewModelFactory
import app.mvvm.BaseActivity
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.itraffic.ui.utils.MapEditorController
import com.zendanex.itrafficmon.R

class AddPoiActivity : BaseActivity<LoginFormBinding, AddPoiViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created with the activity instance when the object is constructed, so it already exists when
     * onCreate runs.
     */
    val resolver = MapEditorController(this)
    lateinit var contributeSubModuleDescriptor: ContributeSubModuleDescriptor

    override fun getLayoutId(): Int = R.layout.activity_add_poi

    override fun createViewModel(): AddPoiViewModel {
        // Keyed by the activity's own store, so the same AddPoiViewModel is returned again after a
        // configuration change of this activity.
        return ViewModelProvider(
            viewModelStore,
            ViewModelFactory(application as ConsumerItrafficApp),
            CreationExtras.Empty
        )[AddPoiViewModel::class]
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes onCreate throw if the intent carries no descriptor under this key;
        // ContributeFragment's POI list is what puts it there.
        contributeSubModuleDescriptor =
            intent.getParcelableExtra<ContributeSubModuleDescriptor>("contribute_submodule_key")!!
        resolver.setUp()
        resolver.bind(binding!!.submitInclude)

        val title = getString(R.string.fragment_report_add_title, contributeSubModuleDescriptor.name)
        InfoBannerBinder(
            this,
            binding!!.toolbarInclude,
            false,
            title,
            true,
            false,
            ArrayList(),
            {
                finishAfterTransition()
            },
            null,
            null
        ).bind()

        binding!!.labelView.setOnClickListener(AddPoiClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fails if the controller's resolver was never initialised.
        resolver.resolver
    }
}

/*
 * Screen for reporting a map error with a picked location and an attached image, built on an MVVM
 * base activity bound to MapLocationBinding. onCreate wires the location picker to its included
 * layout, creates the image handler on the rounded image, reads the sub-module descriptor from the
 * intent to title the action bar, and sets the click listeners. The image handler receives
 * activity results through onActivityResult and reports back through the ImageLoadCallback
 * methods, which swap between imageView and secondImageView.
 */
package com.zendanex.itraffic.modules.contribute.addMapError

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.events.listeners.ImageAndLocationClickListener
import app.events.listeners.MultiActionClickListener
import app.factory.ViewModelFactory
import app.imageview.ImageLoadCallback
import app.imageview.ToastImageHandler
import app.mvvm.BaseActivity
import app.databinding2.MapLocationBinding
import app.mvvm.BaseViewModel
import app.viewmodel.ApplicationViewModel
import app.viewmodel.ContributeImageClickListener
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.itraffic.ui.utils.MapEditorController
import com.zendanex.itrafficmon.R

class AddMapErrorActivity : BaseActivity<MapLocationBinding, ApplicationViewModel>() ,ImageLoadCallback {

    /**
     * Constructed together with the activity, before onCreate, where setUp and bind run.
     */
    val locationPicker = MapEditorController(this)

    /**
     * Assigned in onCreate. onActivityResult and onDestroy read it, and a lateinit read before
     * assignment throws.
     */
    lateinit var contributeImageHandler: ToastImageHandler
    override fun getLayoutId() = R.layout.activity_add_map_error

    override fun createViewModel(): ApplicationViewModel {
        // The cast throws for any application class other than ConsumerItrafficApp.
        // ViewModelProvider keyed on this activity's store returns the same instance across
        // configuration changes.
        val factory= ViewModelFactory(application as ConsumerItrafficApp)
        val viewModel=ViewModelProvider(viewModelStore, factory).get((ApplicationViewModel::class.java))
        return viewModel
    }

    lateinit var contributeSubModuleDescriptor: ContributeSubModuleDescriptor

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result whatever its request code, leaving the handler to pick out its
        // own.
        contributeImageHandler.onActivityResult(requestCode,resultCode,data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // fails fast if the resolver was never initialised
        locationPicker.resolver
        // Closes the handler's bottom sheet if one is showing, so it does not outlive the
        // activity.
        contributeImageHandler.bottomSheetDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        locationPicker.setUp()

        // binding must be a non-null MapLocationBinding here, after super.onCreate; the !! and the
        // cast throw otherwise.
        val includedLocationPicker=(binding!! as MapLocationBinding).subBinding
        locationPicker.bind(includedLocationPicker)
        contributeImageHandler= ToastImageHandler(this, this, (binding!! as MapLocationBinding).roundedImage)
        // The "contribute_submodule_key" extra is required; a missing extra or another Parcelable
        // type throws here.
        contributeSubModuleDescriptor=intent.getParcelableExtra<Parcelable>("contribute_submodule_key")!! as ContributeSubModuleDescriptor
        val actionBarComponent=(binding as MapLocationBinding).includedBinding
        // The descriptor's name titles the bar, and the callback closes the screen with
        // finishAfterTransition.
        InfoBannerBinder(this, actionBarComponent, false, contributeSubModuleDescriptor.name, true, false, ArrayList(), { finishAfterTransition() }, null, null).bind()
        val mapErrorBinding = binding!! as MapLocationBinding
        mapErrorBinding.imageView.setOnClickListener(ContributeImageClickListener(this))
        mapErrorBinding.secondImageView.setOnClickListener(ImageAndLocationClickListener(1, this))
        mapErrorBinding.textView.setOnClickListener(MultiActionClickListener(2, this))

    }

    /**
     * An image was chosen: imageView gives way to secondImageView. onCleared restores the opposite
     * state.
     */
    override fun onSelected() {
        (binding!! as MapLocationBinding).imageView.visibility= View.GONE
        (binding!! as MapLocationBinding).secondImageView.visibility= View.VISIBLE
    }

    override fun onCleared() {

        (binding!! as MapLocationBinding).imageView.visibility= View.VISIBLE
        (binding!! as MapLocationBinding).secondImageView.visibility= View.GONE
    }


}

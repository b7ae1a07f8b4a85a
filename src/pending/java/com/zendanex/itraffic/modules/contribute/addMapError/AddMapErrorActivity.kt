package com.zendanex.itraffic.modules.contribute.addMapError

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.events.listeners.ImageAndLocationClickListener
import app.events.listeners.MultiActionClickListener
import app.factory.ViewModelFactory
import app.image.loading.ImageLoadCallback
import app.imageview.ToastImageHandler
import app.mvvm.BaseBindingActivity
import app.mvvm.BaseViewModel
import app.viewmodel.ActionBarCallback
import app.viewmodel.ApplicationViewModel
import app.viewmodel.ContributeImageClickListener
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.itraffic.ui.utils.MapEditorController
import com.zendanex.itrafficmon.R
import com.zendanex.itrafficmon.databinding.ActivityAddMapErrorBinding

class AddMapErrorActivity : BaseBindingActivity() ,ImageLoadCallback {

    /**
     * Created with the activity, but its resolver only exists after initResolver runs in onCreate.
     */
    private val locationPicker = MapEditorController(this)

    private lateinit var contributeImageHandler: ToastImageHandler
    override fun getLayoutId() = R.layout.activity_map_error

    override fun createViewModel(): BaseViewModel {
        val factory= ViewModelFactory(application as ConsumerItrafficApp)
        val viewModel=ViewModelProvider(viewModelStore, factory).get((ApplicationViewModel::class.java))
        return viewModel
    }

    private lateinit var contributeSubModuleDescriptor: ContributeSubModuleDescriptor

    /**
     * Results are passed on to the image handler, which onCreate must have assigned or this
     * throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        contributeImageHandler.onActivityResult(requestCode,resultCode,data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // fails fast if the resolver was never initialised
        locationPicker.resolver
        // Dismisses a still-open bottom sheet so it does not outlive the activity; nothing happens
        // if none was created.
        contributeImageHandler.bottomSheetDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before bindLocationPicker and before onDestroy reads the resolver.
        locationPicker.initResolver()

        val includedLocationPicker=(binding!! as ActivityAddMapErrorBinding).includedLocationPicker
        locationPicker.bindLocationPicker(includedLocationPicker)
        contributeImageHandler= ToastImageHandler(ctx = this, callback = this, imageView = (binding!! as ActivityAddMapErrorBinding).ivImage)
        // The descriptor extra is required: a missing one throws at !!, and one of another type
        // fails the cast.
        contributeSubModuleDescriptor=intent.getParcelableExtra<Parcelable>("contribute_submodule_key")!! as ContributeSubModuleDescriptor
        val actionBarComponent=(binding as ActivityAddMapErrorBinding).actionBarComponent
        // The action bar title is the descriptor's name.
        InfoBannerBinder(this, actionBarComponent, false, contributeSubModuleDescriptor.name, true, false, ArrayList(), ActionBarCallback(0, this), null, null).adjustStatusBar()
        val mapErrorBinding = binding!! as ActivityAddMapErrorBinding
        mapErrorBinding.imageView.setOnClickListener(ContributeImageClickListener(this))
        mapErrorBinding.secondImageView.setOnClickListener(ImageAndLocationClickListener(1, this))
        mapErrorBinding.textView.setOnClickListener(MultiActionClickListener(2, this))

    }

    /**
     * Once an image is chosen, the placeholder view is hidden and the second view shown;
     * onImageCleared reverses this.
     */
    override fun onImageSelected() {
        (binding!! as ActivityAddMapErrorBinding).imageView.visibility= View.GONE
        (binding!! as ActivityAddMapErrorBinding).secondImageView.visibility= View.VISIBLE
    }

    override fun onImageCleared() {

        (binding!! as ActivityAddMapErrorBinding).imageView.visibility= View.VISIBLE
        (binding!! as ActivityAddMapErrorBinding).secondImageView.visibility= View.GONE
    }


}

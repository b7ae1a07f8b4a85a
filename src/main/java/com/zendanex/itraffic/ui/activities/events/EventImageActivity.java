/*
 * Shows one image in a zoomable PhotoView. onCreate checks the header and photo views, builds the
 * binding, reads the "IMAGE_URL" extra, shows a loading dialog, and has Picasso load the URL into
 * the PhotoView with EventImageCallback reporting the result. The header gets the photo title and
 * a MiscClickListener. onDestroy clears the binding and dismisses the loading dialog.
 */
package com.zendanex.itraffic.ui.activities.events;

import app.databinding2.SearchBoxLayoutBinding;
import app.events.listeners.MiscClickListener;

import app.databinding2.PhotoViewBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;


import com.afollestad.materialdialogs.MaterialDialog;
import com.github.chrisbanes.photoview.PhotoView;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.utils.DialogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import app.map.ui.BaseActivity;
import ui.helpers.ViewHelper;

public class EventImageActivity extends BaseActivity {

    public PhotoViewBinding binding;
    public MaterialDialog loadingDialog;
    public String imageUrl;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View content = getLayoutInflater().inflate(R.layout.photo_view, null, false);
        PhotoViewBinding binding = null;
        // id tracks the current lookup, so the exception names whichever of the two views is
        // missing.
        int id = 2131362158;
        View headerView = ViewHelper.findChildViewById(id, content);
        if (headerView != null) {
            SearchBoxLayoutBinding headerBinding = SearchBoxLayoutBinding.bind(headerView);
            id = 2131362967;
            PhotoView photoView = (PhotoView) ViewHelper.findChildViewById(id, content);
            if (photoView != null) {
                binding = new PhotoViewBinding((LinearLayout) content, headerBinding, photoView);
            }
        }
        if (binding == null) {
            String resourceName = content.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = binding;
        setContentView(content);

        // get image url
        imageUrl = getIntent().getExtras().getString("IMAGE_URL");

        // Shown before the load starts; onDestroy also dismisses it.
        loadingDialog = DialogUtils.showMessageDialog(this, "Loading ...");

        // Both NO_CACHE policies make Picasso skip its memory cache lookup and the HTTP cache, so
        // the image is fetched anew each time.
        Picasso
                .get()
                .load(imageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(binding.photoView, new EventImageCallback(this));

        binding.headerBinding.titleText.setText(R.string.photo);

        // Add an OnClickListener to the header button
        binding.headerBinding.iconImage.setOnClickListener(
                new MiscClickListener(0, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
        DialogUtils.dismissDialog(loadingDialog);
    }

}

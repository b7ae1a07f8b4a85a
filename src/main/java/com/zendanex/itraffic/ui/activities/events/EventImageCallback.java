/*
 * Handles the end of a Picasso image load for EventImageActivity. On success it dismisses the
 * activity's loading dialog. On failure it swaps that dialog for a message dialog built from two
 * string resources, whose button closes the dialog and finishes the activity.
 */
package com.zendanex.itraffic.ui.activities.events;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.utils.DialogUtils;
import com.squareup.picasso.Callback;

public final class EventImageCallback implements Callback {
					public final EventImageActivity activity;

					public EventImageCallback(EventImageActivity activity) {
						this.activity = activity;
					}

					@Override public final void onSuccess() {
						DialogUtils.dismissDialog(activity.loadingDialog);
					}

					@Override public final void onError(Exception e) {
						EventImageActivity imageActivity = activity;
						DialogUtils.dismissDialog(imageActivity.loadingDialog);
						// The new dialog is stored back in loadingDialog, so a later dismissal
						// reaches it and not the one just closed.
						imageActivity.loadingDialog = DialogUtils.showDialogWithResources(
							imageActivity,
							2131952010,
							2131952915,
							false,
							new MaterialDialog.SingleButtonCallback() {
								@Override
								public final void onClick(MaterialDialog dialog, DialogAction which) {
									dialog.dismiss();
									EventImageCallback.this.activity.finish();
								}
							}
						);
					}
				}

package com.zendanex.itraffic.ui.utils;

import android.app.Activity;

import app.bottomsheet.EditPoiSheet;
import app.share.ShareUrlHandler;
import com.zendanex.itraffic.utils.BookmarkDialogManager;
import com.zendanex.itraffic.utils.EventSubscriptionHelper;
import com.zendanex.msgcommons.entity.Destination;
import eventreport.ReportDialog;

/**
 * Plain holder for the helpers of the destination selected on the search results map; every field
 * is public and stays null until assigned.
 */
public final class UiDependencies {
    public Activity activity;
    public Destination messageEntity;
    public ShareUrlHandler shareUrlHandler;
    public BookmarkDialogManager bookmarkDialogManager;
    public ReportDialog reportDialog;
    public EditPoiSheet editPoiSheet;
    public EventSubscriptionHelper eventSubscriptionHelper;
}

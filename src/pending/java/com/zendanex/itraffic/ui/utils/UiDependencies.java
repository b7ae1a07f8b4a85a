package com.zendanex.itraffic.ui.utils;

import android.app.Activity;

import app.share.ShareUrlHandler;
import com.zendanex.itraffic.utils.EventSubscriptionHelper;
import com.zendanex.itraffic.utils.RemoteDataSource;
import com.zendanex.msgcommons.entity.MessageEntity;
import com.zendanex.msgcommons.entity.Destination2;
import eventreport.ReportDialog;

/**
 * Plain holder for collaborators that are passed around together; every field is public and stays
 * null until assigned.
 */
public final class UiDependencies {
    public Activity activity;
    public MessageEntity messageEntity;
    public ShareUrlHandler shareUrlHandler;
    public RemoteDataSource remoteDataSource;
    public ReportDialog reportDialog;
    public Destination2 destination;
    public EventSubscriptionHelper eventSubscriptionHelper;
}

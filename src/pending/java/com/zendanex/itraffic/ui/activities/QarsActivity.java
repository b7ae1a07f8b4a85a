package com.zendanex.itraffic.ui.activities;

import app.map.ui.BaseActivity;
import app.navigation2.DeprecatedFragment;

import android.os.Bundle;

@Deprecated
public class QarsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558478);
        DeprecatedFragment newFragment = new DeprecatedFragment();
        final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(N());
        transaction.d(2131362139, newFragment, null, 1);
        transaction.g(false);
    }
}

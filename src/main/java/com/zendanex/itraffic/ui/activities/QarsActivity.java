/*
 * A deprecated screen that only shows a DeprecatedFragment. It returns early when there is saved
 * state, because the FragmentManager has already restored the fragment.
 */
package com.zendanex.itraffic.ui.activities;

import androidx.fragment.app.FragmentTransaction;

import app.map.ui.BaseActivity;
import app.navigation2.DeprecatedFragment;

import android.os.Bundle;

@Deprecated
public class QarsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558478);
        if (savedInstanceState != null) {
            return;
        }
        DeprecatedFragment newFragment = new DeprecatedFragment();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(2131362139, newFragment, null);
        transaction.commit();
    }
}

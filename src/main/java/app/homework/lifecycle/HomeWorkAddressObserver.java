/*
 * Reloads the saved home and work addresses each time the observed lifecycle reaches ON_RESUME and
 * writes them into two Compose MutableState holders, so composables that read those states
 * recompose with the fresh values. Other lifecycle events are ignored. The observer stays
 * registered until LifecycleDisposable removes it.
 */
package app.homework.lifecycle;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.addresses.AlternateServices;
import app.addresses.DefaultServices;

import com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress;

public final class HomeWorkAddressObserver implements LifecycleEventObserver {
    public final MutableState<SavedHomeWorkAddress> homeAddressLive;
    public final MutableState<SavedHomeWorkAddress> workAddressLive;

    public HomeWorkAddressObserver(MutableState<SavedHomeWorkAddress> homeAddressLive, MutableState<SavedHomeWorkAddress> workAddressLive) {
        this.homeAddressLive = homeAddressLive;
        this.workAddressLive = workAddressLive;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The get results are cast, so a home value of another type throws before either state
            // is set.
            SavedHomeWorkAddress homeAddress = (SavedHomeWorkAddress) DefaultServices.DEFAULT.get();
            homeAddressLive.setValue(homeAddress);

            SavedHomeWorkAddress workAddress = (SavedHomeWorkAddress) AlternateServices.ALTERNATE.get();
            workAddressLive.setValue(workAddress);
        }
    }
}

package app.homework.lifecycle;

import a0.k0_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

import app.addresses.AlternateServices;
import app.addresses.DefaultServices;

import com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress;

public final class HomeWorkAddressObserver implements p_2 {
    public final k0_2<SavedHomeWorkAddress> homeAddressLive;
    public final k0_2<SavedHomeWorkAddress> workAddressLive;

    public HomeWorkAddressObserver(k0_2<SavedHomeWorkAddress> homeAddressLive, k0_2<SavedHomeWorkAddress> workAddressLive) {
        this.homeAddressLive = homeAddressLive;
        this.workAddressLive = workAddressLive;
    }

    @Override
    public final void d(r_2 source, Lifecycle.Event event) {
        // Only ON_RESUME reloads, so both values refresh each time the owner resumes. All other
        // events are ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            // Whatever get returns is pushed as is, null included. The cast fails only on a
            // non-address object.
            SavedHomeWorkAddress homeAddress = (SavedHomeWorkAddress) DefaultServices.DEFAULT.get();
            homeAddressLive.setValue(homeAddress);

            SavedHomeWorkAddress workAddress = (SavedHomeWorkAddress) AlternateServices.ALTERNATE.get();
            workAddressLive.setValue(workAddress);
        }
    }
}

/*
 * Stores a StadiumDescriptor through the generic DescriptorStore; the class adds nothing but the
 * constant key that getKey returns.
 */
package app.config3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.config.descriptors.StadiumDescriptor;

public final class StadiumDescriptorStore extends DescriptorStore<StadiumDescriptor> {
    public StadiumDescriptorStore(Context context, Class<StadiumDescriptor> tClass) {
        super(context, tClass);
    }

    @NonNull
    @Override
    public String getKey() {
        return "stadium_descriptor_key";
    }
}

/*
 * Stores a CyclingDescriptor through the generic DescriptorStore; its only own behavior is the
 * constant key returned by getKey, which differs from the other stores' keys.
 */
package app.config3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.config.descriptors.CyclingDescriptor;

public final class CyclingDescriptorStore extends DescriptorStore<CyclingDescriptor> {
    public CyclingDescriptorStore(Context context, Class<CyclingDescriptor> tClass) {
        super(context, tClass);
    }

    @NonNull
    @Override
    public String getKey() {
        return "cycling_descriptor_key";
    }
}

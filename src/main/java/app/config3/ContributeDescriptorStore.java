/*
 * Stores a ContributeDescriptor through the generic DescriptorStore and adds only the constant key
 * that getKey returns; the constructor passes the context and class straight to the base.
 */
package app.config3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.config.ContributeDescriptor;

public final class ContributeDescriptorStore extends DescriptorStore<ContributeDescriptor> {
    public ContributeDescriptorStore(Context context, Class<ContributeDescriptor> tClass) {
        super(context, tClass);
    }

    @NonNull
    @Override
    public String getKey() {
        return "contribute_descriptor_key";
    }
}

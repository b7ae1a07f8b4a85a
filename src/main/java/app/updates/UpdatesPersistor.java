/*
 * Ties DescriptorStore to UpdateEntity and supplies one constant key string. Every instance built
 * from this class therefore hands the superclass the same key.
 */
package app.updates;

import android.content.Context;

import app.persistence.DescriptorStore;
import com.zendanex.itraffic.entity.UpdateEntity;

public final class UpdatesPersistor extends DescriptorStore<UpdateEntity> {
    public UpdatesPersistor(Context context, Class<UpdateEntity> entityClass) {
        super(context, entityClass);
    }

    @Override
    public final String getKey() {
        return "UpdatesPersistor.key";
    }
}

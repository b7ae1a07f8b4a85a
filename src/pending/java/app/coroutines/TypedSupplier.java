package app.coroutines;

import com.google.android.gms.internal.measurement.A5_2;
import com.google.android.gms.internal.measurement.B4_2;
import com.google.android.gms.internal.measurement.C4_2;
import com.google.android.gms.internal.measurement.D5_2;
import com.google.android.gms.measurement.internal.M_2;

public final class TypedSupplier implements M_2 {

    // 1 → B4_2 provider, anything else → D5_2 provider
    public final int kind;

    /**
     * No check on kind. Any value other than 1, including 0 and negatives, takes the default
     * branch.
     */
    public TypedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        switch (kind) {
            case 1:
                return ((B4_2) C4_2.b.get()).d();
            default:
                return ((D5_2) A5_2.b.get()).e();
        }
    }
}

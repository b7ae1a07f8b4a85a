/*
 * Maps each of the three Variance constants one to one onto its matching TypeVariance value.
 */
package typesystem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public final class TypeVarianceConverter {
    public static final TypeVariance toTypeVariance(Variance variance) {
        switch (variance) {
            case INVARIANT:
                return TypeVariance.INV;
            case IN_VARIANCE:
                return TypeVariance.IN;
            case OUT_VARIANCE:
                return TypeVariance.OUT;
            // Any constant beyond the three handled throws NoWhenBranchMatchedException. A null
            // variance fails earlier, with NullPointerException at the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

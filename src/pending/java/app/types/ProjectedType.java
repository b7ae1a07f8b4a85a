/*
 * Combines the Z_2 and j_2 interfaces and adds getProjection, which returns an e0_2.
 */
package app.types;

import Mg.j_2;

import kotlin.reflect.jvm.internal.impl.types.Z_2;
import kotlin.reflect.jvm.internal.impl.types.e0_2;

public interface ProjectedType extends Z_2, j_2 {
    e0_2 getProjection();
}

/*
 * Resolves one fixed class in a given module by passing a constant name to
 * DescriptorFactory.findClass. INSTANCE is the shared instance.
 */
package app.descriptors2;

import descriptor.ClassDescriptor;
import descriptor.DescriptorFactory;
import descriptor.ModuleDescriptor;

public final class BuiltInClassResolver implements ClassResolver {

    public static final BuiltInClassResolver INSTANCE = new BuiltInClassResolver();

    @Override
    public final ClassDescriptor resolveClass(ModuleDescriptor module) {
        return DescriptorFactory.findClass(module, kotlin.reflect.jvm.internal.impl.name.i_2.u);
    }
}

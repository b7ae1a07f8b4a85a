package descriptors.extensions

import descriptors.ClassDescriptor
import eventreport.DismissCallback

/**
 * Decides which classes are included
 */
interface ClassFilter {
    /**
     * Returns whether the class is included
     */
    fun shouldInclude(classDescriptor: ClassDescriptor, metadata: DismissCallback): Boolean

    /**
     * Default implementation that includes all classes
     */
    object AcceptAllFilter : ClassFilter {
        /**
         * Ignores both arguments and includes every class.
         */
        override fun shouldInclude(classDescriptor: ClassDescriptor, metadata: DismissCallback): Boolean = true
    }

    /**
     * Filter that excludes classes whose annotations contain [LanesInfo.excludedAnnotation]
     */
    object ExcludeAnnotatedFilter : ClassFilter {
        override fun shouldInclude(classDescriptor: ClassDescriptor, metadata: DismissCallback): Boolean {
            // Reads annotations from metadata, not from classDescriptor, and negates the p0
            // result.
            return !metadata.annotations.p0(LanesInfo.excludedAnnotation)
        }
    }
}

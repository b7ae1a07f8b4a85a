/*
 * Extends H_2 with one method that returns a display string.
 */
package metadata.descriptors;

import eg.H_2;

public interface DescriptorMarker extends H_2 {
    String getDisplayString();
}

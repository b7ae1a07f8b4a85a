// Stands in for firebase-perf's FirebasePerfRegistrar (firebase-perf is not served): the component
// that would provide the performance monitor provides a plain object, since no traces are kept.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {
    public static Object providesFirebasePerformance(ComponentContainer container) {
        return new Object();
    }
}

// Stands in for the pre-AndroidX support library's SimpleArrayMap (not served on Maven Central),
// which material-dialogs 0.9.x uses for its typeface cache; AndroidX's SimpleArrayMap does the work.
package android.support.v4.util;

public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
}

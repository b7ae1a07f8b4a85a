package annotations

/** Marks a class that registers itself on the event bus for its lifetime. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class BusSubscriber

package descriptor

/** Posted on the EventBus when the stored 24/7 services data is replaced (ServiceHolder.save). */
class CyclingDescriptorSource

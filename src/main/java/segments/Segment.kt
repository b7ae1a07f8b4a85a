package segments

/** A node of a segmented list; ProtoUtils.requireSegment hands back the value as one. */
abstract class Segment

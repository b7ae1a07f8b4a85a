package contribute

/**
 * Work handed to the bottom sheet to run once the sheet has settled: callback runs on the main
 * thread after the sheet's pending layout.
 */
fun interface ContributeDescriptorSource {
    fun callback()
}

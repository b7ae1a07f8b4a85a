package ralrelix

/** A dialog owner whose positive button selects the list position ActionButtonListener holds. */
interface CyclingDescriptorSource {
    fun selectPosition(position: Int)
}

/*
 * Function object that turns an Int into its decimal text; for example, -7 becomes "-7".
 */
package app.logging3

internal object IntToStringMapper : (Int) -> String {
  override operator fun invoke(value: Int) = value.toString()
}

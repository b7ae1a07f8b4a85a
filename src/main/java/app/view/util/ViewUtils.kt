/*
 * Groups static view helpers in a companion object: hiding the keyboard, downsampling bitmaps,
 * mapping ids to Attraction values, reading lines from files, notifying per-view callbacks, ASCII
 * case checks and a hash over type descriptors. The only shared state is one
 * CyclingDescriptorSource per view, kept in a view tag, which getViewTagState creates and
 * notifyViewCallbacks reads. Decoding a bitmap has to run in this order: read the bounds, then
 * work out the sample size, then decode. An instance only implements FileLoader, using readLines.
 */
package app.view.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.ViewGroup
import common.FileLoader
import app.personalization.Attraction
import app.personalization2.AttractionRepository
import descriptor.ElementDescriptorIterator
import descriptor.TypeDescriptor
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.Collections
import java.util.Scanner

class ViewUtils : FileLoader {
    companion object {
        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            // A null activity makes the whole chain null, so the method returns. When nothing has
            // focus, the decor view's window token still lets the keyboard be hidden.
            val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
            hideKeyboardFromView(activity, view)
        }

        @JvmStatic
        fun hideKeyboardFromView(context: Context?, view: View?) {
            if (context == null || view == null) {
                return
            }
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // The largest power of two that keeps both sides at or above the requested size.
        @JvmStatic
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Float, reqHeight: Float): Int {
            // Example: a 2000x1000 image with 250x250 requested gives halves of 1000 and 500. The
            // loop doubles to 2, then to 4, and stops when 500/4 = 125 falls below 250, so the
            // result is 4 and the decoded size is 500x250.
            var inSampleSize = 1
            val halfHeight = options.outHeight / 2
            val halfWidth = options.outWidth / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
            return inSampleSize
        }

        @JvmStatic
        fun decodeSampledBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
            val options = BitmapFactory.Options()
            // This pass only fills outWidth and outHeight and allocates no pixels.
            // calculateInSampleSize needs those values.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(res, resId, options)
            options.inSampleSize = calculateInSampleSize(options, reqWidth.toFloat(), reqHeight.toFloat())
            // If this flag stayed true, the second decode would also return no bitmap.
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeResource(res, resId, options)
        }

        @JvmStatic
        fun mapIntsToEnums(ints: List<Int>?): List<Attraction> {
            // A null list gives an empty result. Ids the repository resolves to null are dropped,
            // while order and duplicates are kept.
            return if (ints == null) emptyList() else ArrayList<Attraction>().apply {
                for (i in ints) {
                    val attraction = AttractionRepository.getAttraction(i)
                    if (attraction != null) {
                        add(attraction)
                    }
                }
            }
        }

        // Reads all non-empty lines of the file
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun readLines(file: File): ArrayList<String?> {
            // The FileReader constructor throws before the try, so in that case there is nothing
            // to close. Only zero-length lines are skipped; lines of whitespace are kept.
            val reader: Scanner = Scanner(BufferedReader(FileReader(file)))
            val lines: ArrayList<String?> = ArrayList<String?>()
            try {
                while (reader.hasNextLine()) {
                    val line: String? = reader.nextLine()
                    if (line != null && !line.isEmpty()) {
                        lines.add(line)
                    }
                }
            } finally {
                reader.close()
            }
            return lines
        }

        // Notifies the callbacks of the view and its descendants, last registered first
        @JvmStatic
        fun notifyViewCallbacks(view: View) {
            // Depth-first preorder using an explicit stack. Children are pushed from last to
            // first, so child 0 is popped next and siblings are visited in layout order.
            val views = iterator<View> {
                val pending = ArrayDeque<View>()
                pending.addLast(view)
                while (pending.isNotEmpty()) {
                    val current = pending.removeLast()
                    yield(current)
                    if (current is ViewGroup) {
                        for (i in current.childCount - 1 downTo 0) {
                            pending.addLast(current.getChildAt(i))
                        }
                    }
                }
            }
            for (visitedView in views) {
                // Any visited view without state gets a new, empty state attached here.
                val callbacks = getViewTagState(visitedView).callbacks
                // Runs from the highest index down to 0.
                for (i in callbacks.lastIndex downTo 0) {
                    callbacks[i].notifyCallback()
                }
            }
        }

        @JvmStatic
        fun capitalize(input: String): String {
            if (input.isEmpty()) return input
            val first: Char = input.get(0)
            // '{' comes right after 'z', so only ASCII a-z is capitalized. For example "hello"
            // becomes "Hello", while "élan" stays unchanged.
            return if ('a' <= first && first < '{') {
                Character.toUpperCase(first).toString() + input.substring(1)
            } else input
        }

        @JvmStatic
        fun intsEqual(x: Int, y: Int): Boolean {
            return x == y
        }

        @JvmStatic
        fun getViewTagState(view: View): CyclingDescriptorSource {
            // The first call stores a new state under this key, and later calls return that same
            // instance.
            var state: CyclingDescriptorSource? =
                view.getTag(2131362976) as CyclingDescriptorSource?
            if (state == null) {
                state = CyclingDescriptorSource()
                view.setTag(2131362976, state)
            }
            return state
        }


        @JvmStatic
        fun typeHashCode(e: TypeDescriptor, typeParams: Array<TypeDescriptor>): Int {
            // Mixes the type name with the parameters' content hash. It then makes two
            // order-sensitive passes over the elements, each with its own iterator because each
            // pass uses its iterator up, and a null name or kind counts as 0.
            var result = e.typeName().hashCode()
            result = 31 * result + typeParams.contentHashCode()
            // Hash mixing across the element names (order sensitive)
            var argsHash = 1
            val it = ElementDescriptorIterator(e)
            while (it.hasNext()) {
                val arg = it.next()
                argsHash = 31 * argsHash + (arg.typeName()?.hashCode() ?: 0)
            }
            // Mix in the kinds of the elements
            var nullBits = 1
            val nullIter = ElementDescriptorIterator(e)
            while (nullIter.hasNext()) { val arg = nullIter.next(); nullBits = 31 * nullBits + (arg.kind()?.hashCode() ?: 0) }
            result = 31 * result + argsHash
            result = 31 * result + nullBits
            return result
        }

        @JvmStatic
        fun isUpperAt(i: Int, str: String): Boolean {
            // '[' comes right after 'Z', so only ASCII A-Z counts. An i outside the string throws.
            val c: Char = str[i]
            return 'A' <= c && c < '['
        }


        @JvmStatic
        fun toLowerCaseAscii(str: String): String {

            val newLength = str.length
            val result = StringBuilder(newLength)

            // Only ASCII A-Z is lowered and every other char is copied as it is, so the length
            // stays the same; that is why the builder's capacity is the input length.
            for (i in 0..<str.length) {
                var c: Char = str[i]
                if ('A' <= c && c < '[') {
                    c = Character.toLowerCase(c)
                }
                result.append(c)
            }
            return result.toString()
        }
    }


    /**
     * FileNotFoundException is an IOException, so a missing or unreadable file gives an empty list
     * instead of an exception.
     */
    override fun load(file: File): Any? {
        return try {
            readLines(file)
        } catch (e: IOException) {
            Collections.emptyList<String>()
        }
    }
}

/*
 * Gathers unrelated small helpers: a parallel-array lookup, a converter from a coroutine
 * CompletedExceptionally into a Result failure, a composable that feeds view-model state into
 * AddressForm, list bounds checks that throw with assembled messages, and okio adapters that turn
 * files, streams and sockets into Source and Sink. The file-level suppression lets the code reach
 * the library-internal createFailure and CompletedExceptionally. The companion on AddressUtils
 * only forwards to the top-level extensions, so both entry points behave the same.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.address.util

import kotlin.createFailure
import kotlinx.coroutines.CompletedExceptionally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.address.ui.AddressForm
import app.input.keys.KeyCodeHelper
import app.map.CompassSettingsLambda
import app.map.SwitchLambda
import app.map.ui.ActionRunner
import app.renvatix.PointerTraversalLambda
import app.renvatix.SelectionHandleLambda
import app.renvatix.viewmodel.RenvaTixViewModel
import app.navigation3.MediaMetadataBundleCreator
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import ui.compose.DurationUtils

// Only compares as many entries as both arrays have.
fun findMatchingValue(key: String?, keys: Array<String?>, values: Array<String?>): String? {
    // Returns the value paired with the first key equal to key, so duplicate keys resolve to the
    // earliest, and a null key matches a null entry. Example: keys [a, b, a], values [1, 2, 3],
    // key a gives 1. No match gives null, the same as a matched null value.
    return (0 until minOf(keys.size, values.size)).firstOrNull { keys[it] == key }?.let { values[it] }
}
fun unwrapResult(result: Any?): Any? {
    // A CompletedExceptionally becomes the failure value that kotlin.Result uses internally,
    // carrying its cause; any other input, null included, comes back unchanged.
    return if (result is CompletedExceptionally) createFailure(result.cause) else result
}
@Composable
fun AddressSearchContent(viewModel: RenvaTixViewModel, activity: () -> Unit) {
    // Each view-model field is observed with an empty-string start value and read during
    // composition; the mapping is apartmentNumber to unit, houseNumber to building, blockNumber to
    // street and floorNumber to zone.
    val houseNumber = DurationUtils.observeAsState(viewModel.houseNumber, "")
    val blockNumber = DurationUtils.observeAsState(viewModel.blockNumber, "")
    val floorNumber = DurationUtils.observeAsState(viewModel.floorNumber, "")
    // Only onFinish is wrapped in remember, so it keeps the same instance until activity changes.
    // The other handlers are rebuilt on every recomposition.
    AddressForm(
        unit = DurationUtils.observeAsState(viewModel.apartmentNumber, "").value,
        building = houseNumber.value,
        street = blockNumber.value,
        zone = floorNumber.value,
        onUnitChanged = PointerTraversalLambda(0, viewModel),
        onBuildingChanged = SelectionHandleLambda(0, viewModel),
        onStreetChanged = SwitchLambda(1, viewModel),
        onZoneChanged = CompassSettingsLambda(1, viewModel),
        onFinish = remember(activity) { { activity() } },
        onSave = { ActionRunner(1, viewModel)() }
    )
}
public fun checkIndex(index: Int, list: List<*>) {
    // Holds the list size, so valid indices run from 0 to size - 1; with size 3, index 3 throws,
    // and an empty list rejects every index.
    val lastIndex = list.size
    if (index < 0 || index >= lastIndex) {
        throw IndexOutOfBoundsException(MediaMetadataBundleCreator.concatParts(index, lastIndex, "Index ", " is out of bounds. The list has ", " elements."))
    }
}
public fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
    // Checks run in order, so an out-of-order pair is reported before any bounds problem. toIndex
    // may equal the size and fromIndex may equal toIndex: with size 5, (2, 5) and (5, 5) pass, (3,
    // 2) throws IllegalArgumentException and (-1, 6) reports fromIndex.
    val lastIndex = list.size
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(MediaMetadataBundleCreator.concatParts(fromIndex, toIndex, "Indices are out of order. fromIndex (", ") is greater than toIndex (", ")."))
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException(KeyCodeHelper.joinWithNumber(fromIndex, "fromIndex (", ") is less than 0."))
    }
    if (toIndex > lastIndex) {
        throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + lastIndex + ")")
    }
}
/**
 * okio's buffer() wraps the target in a new buffered view; bytes written to it reach the
 * underlying sink only on emit, flush or close.
 */
fun Sink.toBufferedSink(): BufferedSink = buffer()
fun Source.toBufferedSource(): BufferedSource = buffer()
public fun isGetsocknameError(e: AssertionError): Boolean {
    // True only when the error has a cause and its message contains the getsockname text; a null
    // message gives false.
    return e.cause != null && e.message?.contains("getsockname failed") == true
}
public fun OutputStream.outputSink(): Sink {
    return sink()
}
public fun Socket.socketSink(): Sink {
    return sink()
}
/**
 * The FileInputStream is opened here, so a missing file throws FileNotFoundException at this
 * call.
 */
public fun File.fileSource(): Source {
    return FileInputStream(this).source()
}
public fun InputStream.inputSource(): Source {
    return source()
}
public fun Socket.socketSource(): Source {
    return source()
}
class AddressUtils(val kind: Int) {

    /** The okio adapters above as static calls, for the Java callers. */
    companion object {
        @JvmStatic
        fun toBufferedSink(sink: Sink): BufferedSink = sink.toBufferedSink()

        @JvmStatic
        fun outputSink(stream: OutputStream): Sink = stream.outputSink()

        @JvmStatic
        fun fileSource(file: File): Source = file.fileSource()

        @JvmStatic
        fun inputSource(stream: InputStream): Source = stream.inputSource()
    }
}

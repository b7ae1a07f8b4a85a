package app.text.editing

import app.events.ReportRepository
import com.squareup.picasso.D_2
import androidx.compose.ui.text.b_2
import androidx.compose.ui.text.input.G_2
import androidx.compose.ui.text.input.P_2
import androidx.compose.ui.text.input.k_2
import androidx.compose.ui.text.input.l
import androidx.compose.ui.text.input.m_2
import java.util.Collections
import java.util.HashMap

/**
 * Applies edit commands to an editing buffer. An instance made with the no-argument
 * constructor instead backs a map that is handed out as a read-only copy.
 */
class EditCommandProcessor {

    /** The buffer the edit commands are applied to. */
    @JvmField
    var editingBuffer: m_2? = null

    /** The last known editor state. */
    @JvmField
    var state: G_2? = null

    /**
     * Set only by the no-argument constructor. Instances made with the Int constructor keep it
     * null and must not call getUnmodifiableMap.
     */
    @JvmField
    var map: HashMap<Any?, Any?>? = null

    @JvmField
    var unmodifiableMap: Map<Any?, Any?>? = null

    constructor() {
        map = HashMap()
    }

    constructor(unused: Int)

    /**
     * Applies each command of [editCommands] to the editing buffer in order and returns the resulting state.
     */
    fun applyEditCommands(editCommands: List<k_2>): G_2 {
        // Declared outside the try so the error report can use the command that was being applied
        // when the batch failed.
        var lastCommand: k_2? = null
        try {
            for (i in editCommands.indices) {
                lastCommand = editCommands[i]
                lastCommand.a(editingBuffer!!)
            }
        } catch (e: Exception) {
            val buffer = editingBuffer!!
            // Wraps any failure with the buffer's length, composition and selection, then lists
            // every command in the batch, one per line. The original exception is kept as the
            // cause.
            throw RuntimeException(
                buildString {
                    append("Error while applying EditCommand batch to buffer (length=${buffer.a.a()}, composition=${buffer.c()}, selection=${D_2.g(ReportRepository.c(buffer.b, buffer.c))}):")
                    append('\n')
                    editCommands.joinTo(this, "\n", transform = l(lastCommand, this@EditCommandProcessor) as (k_2) -> CharSequence)
                }, e
            )
        }

        val buffer = editingBuffer!!
        val newText = b_2(6, buffer.a.toString(), null)
        val newSelection = ReportRepository.c(buffer.b, buffer.c)
        val selection = if (!D_2.f(state!!.b)) {
            newSelection
        } else {
            ReportRepository.c(D_2.d(newSelection), D_2.e(newSelection))
        }
        val newComposition = buffer.c()

        val newEditState = G_2(newText, selection, newComposition)
        // Stored so the next updateStateAndNotify compares against the result of this batch.
        state = newEditState

        return newEditState
    }

    /**
     * The copy is made once, under the lock, so concurrent callers get the same instance. Later
     * changes to map do not show in it.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<Any?, Any?> {
        if (unmodifiableMap == null) {
            unmodifiableMap = Collections.unmodifiableMap(HashMap(map!!))
        }
        return unmodifiableMap!!
    }

    /**
     * Replaces the current state with [newEditState], syncing the editing buffer with it,
     * and reports the old and new state to [onUpdateEditorValue].
     *
     * @param newEditState New edit state
     * @param onUpdateEditorValue Receives the old and the new state, if given
     */
    fun updateStateAndNotify(newEditState: G_2, onUpdateEditorValue: P_2?,) {
        // Read before editingBuffer may be replaced below, so the comparison uses the old buffer's
        // composition.
        val currentComposition = editingBuffer!!.c()
        val newComposition = newEditState.c
        val compositionChanged = newComposition != currentComposition
        val oldEditState = state!!
        var textChanged = true
        var selectionChanged = false
        val newEditStateText = newEditState.a
        val newSelection = newEditState.b
        // Three cases. A different text makes a new buffer and keeps textChanged true. A
        // selection-only change moves the buffer selection. Otherwise nothing changes.
        if (oldEditState.a != newEditStateText) {
            // A different text replaces the whole buffer
            editingBuffer = m_2(newEditStateText, newSelection)
        } else if (!D_2.a(oldEditState.b, newSelection)) {
            editingBuffer!!.f(D_2.e(newSelection), D_2.d(newSelection))
            selectionChanged = true
            textChanged = false
        } else {
            textChanged = false
        }

        // A null composition resets d and e to -1, the same reset as below.
        if (newComposition == null) {
            editingBuffer!!.d = -1
            editingBuffer!!.e = -1
        } else {
            if (!D_2.b(newComposition.a)) {
                editingBuffer!!.e(D_2.e(newComposition.a), D_2.d(newComposition.a))
            }
        }

        // A changed text, or a composition change without a selection change, clears the composition.
        var finalState = newEditState
        if (textChanged || (!selectionChanged && compositionChanged)) {
            editingBuffer!!.d = -1
            editingBuffer!!.e = -1
            finalState = G_2.a(newEditState, null, 0L, 3)
        }

        state = finalState

        // Called after state is updated. The listener gets finalState, whose composition may have
        // been cleared, not necessarily newEditState.
        onUpdateEditorValue?.a(oldEditState, finalState)
    }
}

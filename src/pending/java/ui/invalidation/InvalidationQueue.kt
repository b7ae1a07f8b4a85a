/*
 * Batches LocalKey invalidation requests and handles them in one deferred pass. Callers fill two
 * pairs of parallel vectors and then call scheduleUpdates. Layout nodes pair with pendingTargets,
 * and modifier nodes pair with delegatesToInvalidate. The pass walks each attached entry's subtree
 * with visitSubtreeIf, gathers the reading nodes in one set and calls J1 once on each. Entries are
 * matched by index, so each pair must stay the same length.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui.invalidation

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.k0_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.node.m_2
import app.util2.MapUtils
import collection.ObjectVector
import ui.Modifier
import java.util.HashSet

class InvalidationQueue(@JvmField val owner: k0_2) {
    @JvmField
    val nodesToInvalidate: ObjectVector<androidx.compose.ui.node.c_2> = ObjectVector(arrayOfNulls(16))
    @JvmField
    val delegatesToInvalidate: ObjectVector<LocalKey<*>> = ObjectVector(arrayOfNulls(16))
    @JvmField
    val layoutNodes: ObjectVector<LayoutNode> = ObjectVector(arrayOfNulls(16))
    @JvmField
    val pendingTargets: ObjectVector<LocalKey<*>> = ObjectVector(arrayOfNulls(16))
    /**
     * True from scheduling until the block starts, so repeated calls before then hand owner.n just
     * one block.
     */
    @JvmField
    var pending = false

    fun scheduleUpdates() {
        if (!pending) {
            pending = true
            owner.n {
                // Cleared first, so a scheduleUpdates call made during this pass hands over a new
                // block.
                pending = false
                // A set, so a node reached from several entries gets J1 only once.
                val hashSet = HashSet<androidx.compose.ui.node.c_2>()
                val insertedNodes = this.layoutNodes
                val insertedCount = insertedNodes.size
                val insertedKeys = this.pendingTargets
                // The do-while needs at least one entry, hence the count check.
                if (insertedCount > 0) {
                    var index = 0
                    val nodes = insertedNodes.content
                    do {
                        val node = nodes[index] as LayoutNode
                        val key = insertedKeys.content[index] as LocalKey<*>
                        val head = node.z.e
                        // Detached entries are skipped quietly, because visitSubtreeIf throws on
                        // unattached roots.
                        if (head.isAttached) {
                            visitSubtreeIf(head, key, hashSet)
                        }
                    } while (++index < insertedCount)
                }
                // Both vectors of a pair are cleared together to keep their indexes aligned.
                insertedNodes.clear()
                insertedKeys.clear()
                val updatedNodes = nodesToInvalidate
                val updatedCount = updatedNodes.size
                val updatedKeys = delegatesToInvalidate
                if (updatedCount > 0) {
                    var index = 0
                    val nodes = updatedNodes.content
                    do {
                        val node: Modifier.Node = nodes[index] as androidx.compose.ui.node.c_2
                        val key = updatedKeys.content[index] as LocalKey<*>
                        if (node.isAttached) {
                            visitSubtreeIf(node, key, hashSet)
                        }
                    } while (++index < updatedCount)
                }
                updatedNodes.clear()
                updatedKeys.clear()
                val iterator = hashSet.iterator()
                while (iterator.hasNext()) {
                    iterator.next().J1()
                }
            }
        }
    }

    companion object {
        /**
         * Walks the subtree below [root] and collects the nodes that read [key],
         * skipping every branch below a node that provides [key] itself.
         */
        @JvmStatic
        fun visitSubtreeIf(
            root: Modifier.Node,
            key: LocalKey<*>,
            set: HashSet<androidx.compose.ui.node.c_2>
        ) {
            val node = root.node
            // If throwIllegalStateError returns, the NullPointerException still stops the walk.
            if (!node.isAttached) {
                MapUtils.throwIllegalStateError("visitSubtreeIf called on an unattached node")
                throw NullPointerException()
            }
            val branches = ObjectVector<Modifier.Node>(arrayOfNulls(16))
            val child = node.child
            // The search starts below the root, from its child if it has one, otherwise through
            // k_2.a with the node.
            if (child == null) {
                k_2.a(branches, node)
            } else {
                branches.add(child)
            }
            outer@ while (branches.isNotEmpty()) {
                // Branches are taken from the end of the vector, so the walk goes depth-first,
                // last in first out.
                val branch = branches.removeAt(branches.size - 1) as Modifier.Node
                // A branch whose aggregate mask lacks the 0x20 bit is not examined, but it still
                // reaches k_2.a at the end.
                if ((branch.aggregateChildKindSet and 0x20) != 0) {
                    var current: Modifier.Node? = branch
                    while (current != null) {
                        if ((current.kindSet and 0x20) != 0) {
                            var stack: ObjectVector<Modifier.Node>? = null
                            var candidate: Modifier.Node? = current
                            while (candidate != null) {
                                if (candidate is LocalProviderNode) {
                                    if (candidate is androidx.compose.ui.node.c_2) {
                                        if (candidate.n is LocalProvider && candidate.q.contains(key)) {
                                            set.add(candidate)
                                        }
                                    }
                                    // A node that provides key itself ends this branch:
                                    // continue@outer skips the k_2.a step, so nothing below it is
                                    // visited for this key.
                                    if (candidate.providedValues.contains(key)) {
                                        continue@outer
                                    }
                                } else if ((candidate.kindSet and 0x20) != 0 && candidate is m_2) {
                                    var delegate: Modifier.Node? = candidate.o
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x20) != 0) {
                                            if (++count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = ObjectVector(arrayOfNulls(16))
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Used for every candidate that did not resolve to one delegate.
                                // stack is still null when fewer than two matching delegates were
                                // found.
                                candidate = k_2.b(stack)
                            }
                        }
                        current = current.child
                    }
                }
                // Reached only when no node in this branch provided key.
                k_2.a(branches, branch)
            }
        }
    }
}

/*
 * Holder of two objects, first and second, whose meaning depends on the constructor used. An
 * EditText with a V1.a_2 built from it, two fresh p_2 instances, or a LinearLayout root with a
 * SearchBoxLayoutBinding. Each method casts first and second to the types of one of these forms,
 * so calling a method meant for another form throws ClassCastException. getRoot works only for the
 * LinearLayout form.
 */
package app.databinding2;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.p_2;
import androidx.emoji2.text.d_2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiInputHelper implements androidx.viewbinding.ViewBinding {
	public final Object first;
	public final Object second;
	/** The included toolbar of the subscribed events screen; null for the other two roles. */
	public final SearchBoxLayoutBinding toolbar;

	@Override
	public View getRoot() {
		// Only the LinearLayout-and-binding form gives a root. The other forms throw
		// ClassCastException here.
		return (LinearLayout)first;
	}

	public EmojiInputHelper(EditText editText) {
		this.first = editText;
		// The V1.a_2 is built from the same EditText held in first. wrapKeyListener,
		// createInputConnection and setEmojiEnabled read it back through second.
		this.second = new V1.a_2(editText);
		this.toolbar = null;
	}

	public EmojiInputHelper() {
		this.first = new p_2();
		// Two separate p_2 instances, used by updateNodeFocus, isNodeFocused and hasPendingNodes.
		this.second = new p_2();
		this.toolbar = null;
	}

	public EmojiInputHelper(LinearLayout root, SearchBoxLayoutBinding data) {
		this.first = root;
		this.second = data;
		// In this form second and toolbar hold the same binding.
		this.toolbar = data;
	}

	/**
	 * With focus true the node goes through a on both objects. Otherwise it is passed to a on
	 * second only when b on first returns false.
	 */
	public void updateNodeFocus(LayoutNode node, boolean focus) {
		p_2 mono = (p_2)this.second;
		p_2 mono2 = (p_2)this.first;

		if (focus) {
			// Parameters are reordered here: stateInNodes receives first as mono and second as
			// mono2.
			stateInNodes(node, mono2, mono);
		} else {
			removedNodes(node, mono2, mono);
		}
	}

	private void stateInNodes(LayoutNode node, p_2 mono, p_2 mono2) {
		mono.a(node);
		mono2.a(node);
	}

	private void removedNodes(LayoutNode node, p_2 mono, p_2 mono2) {
		// Passes the node to a on mono2 only when b on mono returns false.
		if (!mono.b(node)) {
			mono2.a(node);
		}
	}

	public boolean isNodeFocused(LayoutNode node, boolean focus) {
		// With focus false the result is b on first or b on second. With focus true only first is
		// consulted.
		return !focus ? (((p_2)this.first).b(node) || ((p_2)this.second).b(node)) : ((p_2)this.first).b(node);
	}

	public boolean hasPendingNodes() {
		// True unless the c collections of both first and second are empty.
		return !(((p_2)this.second).c.isEmpty() && ((p_2)this.first).c.isEmpty());
	}

	public KeyListener wrapKeyListener(KeyListener keyListener) {
		// A NumberKeyListener is returned unchanged before any other check.
		if (keyListener instanceof NumberKeyListener) return keyListener; // Number listeners stay unwrapped

		V1.a_2.a_3 helperImpl = ((V1.a_2)second).a;
		// getClass() throws NullPointerException if the helper's a field is null, before any
		// wrapping.
		helperImpl.getClass();

		// A listener that is already a V1.e_2 is returned as is, so repeated calls do not wrap it
		// twice.
		if (keyListener instanceof V1.e_2) return keyListener; // Already wrapped

		// A null listener returns null. Any other listener is wrapped in a new V1.e_2.
		return keyListener == null ? null : keyListener instanceof NumberKeyListener
			? keyListener : new V1.e_2(keyListener);
	}

	public void loadEmojiAttributes(AttributeSet attributeSet, int defStyleAttr) {
		EditText editText = (EditText)first;
		// Styled attributes come from the EditText's own context, with no default style resource.
		TypedArray array = editText.getContext().obtainStyledAttributes(attributeSet, j.a_2.i, defStyleAttr, 0);
		boolean emojiEnabled = true;

		try {
			// A missing value at index 14 keeps the default of true.
			emojiEnabled = array.hasValue(14) ? array.getBoolean(14, true) : emojiEnabled;
		} finally {
			// Recycled in finally so the TypedArray is released even if reading throws.
			array.recycle();
		}
		// The flag is applied after the array is released.
		setEmojiEnabled(emojiEnabled);
	}

	public V1.c_2 createInputConnection(InputConnection connection, EditorInfo editorInfo) {
		V1.a_2 helper = (V1.a_2)this.second;

		// A null connection returns null. getClass() still runs on the helper first and throws
		// NullPointerException if it is null.
		if (connection == null) {
			helper.getClass();
			return null;
		}

		V1.a_2.a_3 helperImpl = helper.a;
		helperImpl.getClass();

		// A connection that is already a V1.c_2 is returned unchanged. Otherwise it is wrapped
		// using the helper's a field and editorInfo.
		return connection instanceof V1.c_2 ?
			(V1.c_2)connection : new V1.c_2(helperImpl.a, connection, editorInfo);
	}

	public void setEmojiEnabled(boolean enabled) {
		V1.g_2 watcher = ((V1.a_2)second).a.b;

		// Only a change of state does anything. Setting the current value again is ignored.
		if (watcher.d != enabled) {
			// If the watcher holds a callback in c, it is removed from d_2.a()'s b collection
			// while holding the write lock. The lock is released in finally even if removal
			// throws.
			if (watcher.c != null) {
				d_2 compat = d_2.a();
				V1.g_2.a_2 callback = watcher.c;
				compat.getClass();
				A1.g_2.m(callback, "initCallback cannot be null");

				ReentrantReadWriteLock lock = compat.a;
				lock.writeLock().lock();

				try {
					compat.b.remove(callback);
				} finally {
					lock.writeLock().unlock();
				}
			}

			// The new state is stored after any callback removal.
			watcher.d = enabled;

			if (enabled) {
				// Only enabling calls V1.g_2.a with the watcher's a field and d_2.a().b().
				// Disabling stops after clearing the callback.
				V1.g_2.a(watcher.a, d_2.a().b());
			}
		}
	}
}

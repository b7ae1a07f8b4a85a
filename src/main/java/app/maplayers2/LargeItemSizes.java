/*
 * Fixes a CymeMexMapLayer's icon width, icon height and label offset at 38.2, 79 and 10, and hands
 * the fragment manager and storage name to the base constructor.
 */
package app.maplayers2;

import androidx.fragment.app.FragmentManager;

public final class LargeItemSizes extends CymeMexMapLayer {

	@Override
	public final float getIconWidth() {
		return 38.2f;
	}

	@Override
	public final float getIconHeight() {
		return 79.0f;
	}

	@Override
	public final float getLabelOffset() {
		return 10.0f;
	}

	public LargeItemSizes(final FragmentManager fragmentManager, final String storageName) {
		super(fragmentManager, storageName);
	}

}

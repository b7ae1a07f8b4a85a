/*
 * Fixes a CymeMexMapLayer's icon width, icon height and label offset at 31, 64 and 8, and hands
 * the fragment manager and storage name to the base constructor.
 */
package app.maplayers2;

import androidx.fragment.app.FragmentManager;

public final class SmallItemSizes extends CymeMexMapLayer {

	@Override
	public final float getIconWidth() {
		return 31f;
	}

	@Override
	public final float getIconHeight() {
		return 64f;
	}

	@Override
	public final float getLabelOffset() {
		return 8f;
	}

	public SmallItemSizes(final FragmentManager fragmentManager, final String storageName) {
		super(fragmentManager, storageName);
	}

}

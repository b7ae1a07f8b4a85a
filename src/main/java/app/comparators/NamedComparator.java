/*
 * Orders PoiType values by their localized names, using the names' own compareTo.
 */
package app.comparators;

import app.poi2.PoiType;

import java.util.Comparator;

public final class NamedComparator implements Comparator<PoiType> {
	@Override
	public final int compare(PoiType lhs, PoiType rhs)
	{
		return lhs.getLocalizedName().compareTo(rhs.getLocalizedName());
	}
}

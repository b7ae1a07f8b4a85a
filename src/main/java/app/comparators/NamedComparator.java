package app.comparators;

import app.poi2.PoiType2;

import java.util.Comparator;

/**
 * Orders by localized name with String.compareTo, which compares UTF-16 code units, so it is
 * case-sensitive and ignores locale.
 */
public final class NamedComparator implements Comparator<PoiType2> {
	@Override
	public final int compare(PoiType2 lhs, PoiType2 rhs)
	{
		return lhs.getLocalizedName().compareTo(rhs.getLocalizedName());
	}
}

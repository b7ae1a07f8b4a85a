/*
 * Two constants, STAR and CLOCK, name a search card cell's image variant.
 */
package com.zendanex.itraffic.ui.adapters;

public enum SearchCardAdapter$CellImageFlavour
{
    STAR,
    CLOCK
}

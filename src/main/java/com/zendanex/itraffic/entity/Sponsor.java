package com.zendanex.itraffic.entity;

import androidx.annotation.Keep;

/**
 * One entry of the sponsors list that SponsorsOperationResult reads from the "sponsors" JSON
 * field. No caller reads a sponsor's own fields.
 */
@Keep
public class Sponsor {
}

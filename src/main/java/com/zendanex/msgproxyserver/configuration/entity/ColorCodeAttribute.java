package com.zendanex.msgproxyserver.configuration.entity;

import java.io.Serializable;

/**
 * One attribute of a congestion colour code, kept in {@link CongestionColorCode}'s list.
 */
public class ColorCodeAttribute implements Serializable {

    private static final long serialVersionUID = 1L;
}

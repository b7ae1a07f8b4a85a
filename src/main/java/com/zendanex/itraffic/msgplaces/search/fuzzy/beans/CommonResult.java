package com.zendanex.itraffic.msgplaces.search.fuzzy.beans;

/**
 * Has no fields, so Gson ignores whatever JSON content arrives here.
 */
public class CommonResult {}

/*
 * Checked exception carrying no message or cause; callers must catch or declare it.
 */
package com.zendanex.itraffic.msgplaces.search.fuzzy.exceptions;

public class AuthenticationException extends Exception {}

/*
 * Declares no methods, so adapters cast the listener to a concrete facade type.
 */
package qds.adapter;

public interface ConnectionAdapterListener<CommandType> {
}

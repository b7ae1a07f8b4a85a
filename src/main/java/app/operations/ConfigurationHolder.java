/*
 * A change set that carries one ConfigurationUpdate, created new for each holder and never
 * replaced, since the field is final.
 */
package app.operations;

import com.zendanex.msgproxyserver.configuration.entity.ConfigurationUpdate;

import model.ChangeSet;

public final class ConfigurationHolder implements ChangeSet
{
	public final ConfigurationUpdate configurationUpdate;

	public ConfigurationHolder()
	{
		configurationUpdate = new ConfigurationUpdate();
	}
}

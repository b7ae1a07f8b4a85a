/*
 * An operation whose two factory methods return the networkOperation and requestBody fields
 * unchanged. Both fields must be assigned after construction, or these methods return null.
 */
package app.operations;

import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import network.MessageNetworkOperation;
import requests.MessageRequestBody;

public final class MessageOperation extends Operation
{
	public MessageNetworkOperation networkOperation;
	public MessageRequestBody requestBody;

	public MessageOperation()
	{
	}

	@Override
	public final NetworkOperation createNetworkOperation()
	{
		return networkOperation;
	}

	@Override
	public final SessionFactory createResultConverter()
	{
		return requestBody;
	}
}

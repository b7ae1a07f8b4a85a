package app.user.model;

import com.zendanex.msgproxyserver.entity.DataChangeOperation;

/** A data change with what the server asks to do with it (add, update or delete). */
public final class ContactChange {
    public DataChangeOperation operation;
    public DataChange contact;
}

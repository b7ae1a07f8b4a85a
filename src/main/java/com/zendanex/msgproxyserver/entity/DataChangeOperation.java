package com.zendanex.msgproxyserver.entity;

import java.util.HashMap;
import java.util.Map;

public enum DataChangeOperation  {

    /**
     * Ids are not in declaration order, so UPDATE is 2 though declared third; lookups always go by
     * id, never by ordinal.
     */
    ADD(1),DELETE(3),UPDATE(2),NONE(0),UNKNOWN(-1);

    private static final Map<Integer, DataChangeOperation> INT_TO_TYPE_MAP = new HashMap<Integer, DataChangeOperation>();
    static
    {
        // Enum constants exist before this block runs, so every id is registered; a duplicate id
        // would overwrite the earlier entry.
        for (DataChangeOperation op : values())
            INT_TO_TYPE_MAP.put(op.id, op);
    }

    /**
     * Gets the DataChangeOperation instance from its integer representation
     * @param integer the integer representation Integer converted to int
     * @return the instance of DataChangeOperation if Integer matches its id, returns DataChangeOperation.UNKNOWN otherwise
     */
    public static DataChangeOperation fromInt(int integer)
    {
        // -1 also maps to UNKNOWN, so it reads the same as an unmatched id.
        DataChangeOperation toReturn = INT_TO_TYPE_MAP.get(integer);

        if (toReturn!=null)
        {
            return  toReturn;
        }

        return DataChangeOperation.UNKNOWN;
    }

    public int getId() {
        return id;
    }
    private DataChangeOperation(int id)
    {
        this.id = id;
    }
    private int id;
}

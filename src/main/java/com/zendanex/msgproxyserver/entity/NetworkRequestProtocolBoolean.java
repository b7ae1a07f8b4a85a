package com.zendanex.msgproxyserver.entity;

/**
 * Conversion between Java Boolean and NetworkRequestProtocol boolean implementation
 */
public final class NetworkRequestProtocolBoolean {

    /**
     * Converts from a Java boolean to its respective NetworkRequestProtocol boolean
     * @param inBoolean input Java boolean
     * @return the NetworkRequestProtocol equivalent of inBoolean
     */
    public static int fromBooleanToProtocol(boolean inBoolean)
    {
        // Only 0 or 1 is ever produced.
        if (inBoolean)
            return 1;
        else
            return 0;
    }

    /**
     * Converts from NetworkRequestProtocol boolean to its respective Java boolean
     * @param inProtocolBoolean input NetworkRequestProtocol boolean
     * @return the Java boolean equivalent of inProtocolBoolean
     */
    public static boolean fromProtocolBooleanToNormal(int inProtocolBoolean)
    {
        // Any nonzero value reads as true, so 5 becomes true and converts back as 1.
        if (inProtocolBoolean == 0)
            return false;
        else
            return true;
    }
}

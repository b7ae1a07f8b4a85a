/*
 * Result wrapper that pairs a numeric status with optional data, message and error code. Each
 * constructor fixes the status, and equality compares only status, message and data.
 */
package net.norderel;

public final class Resource<T> {

    // String resource of the error message, or 0 when none
    public final int messageResId;

    public final int status;

    public String message;

    public T data;

    public Integer code;

    /**
     * code and messageResId are ignored, so two status-92 results with different codes compare
     * equal when their message and data match.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (other != null) {
            if (Resource.class == other.getClass()) {
                Resource resource = (Resource) other;
                if (status != resource.status) {
                    return false;
                }
                String str = resource.message;
                if (message != null ? !message.equals(str) : str != null) {
                    return false;
                }
                Object obj = resource.data;
                if (data != null) {
                    z = data.equals(obj);
                } else if (obj != null) {
                    z = false;
                }
                return z;
            }
        }
        return false;
    }

    /**
     * The caller gives the status, and the message stays null.
     */
    public Resource(int i, T t) {
        messageResId = 0;
        status = i;
        data = t;
        message = null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Resource{status=");
        sb.append(status);
        sb.append(", message='");
        sb.append(message);
        sb.append("', data=");
        sb.append(data);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Creates a result with status 90 and no data, message or code.
     */
    public Resource() {
        messageResId = 0;
        status = 90;
    }

    /**
     * Status 92 with a code and message from the caller; messageResId stays 0.
     */
    public Resource(Integer num, String message) {
        messageResId = 0;
        status = 92;
        code = num;
        this.message = message;
    }

    /**
     * Status 92 with a code; the message stays null and messageResId is set to a fixed resource
     * ID.
     */
    public Resource(Integer num) {
        status = 92;
        code = num;
        messageResId = 2131952512;
    }
}

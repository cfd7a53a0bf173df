/*
 * Value object pairing a log file id with a status; both start as NOT_DEF. equals and hashCode use
 * both fields and tolerate nulls.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class LogFileStatus
        implements JsonModel {

    private String logFileId = "NOT_DEF";

    private LogStatus      status    = LogStatus.NOT_DEF;

    public enum LogStatus {
        /**
         * Each constant carries a string equal to its own name.
         */
        SUCCESS("SUCCESS"), DUPLICATE("DUPLICATE"), ERROR("ERROR"), MAP_NOT_FOUND("MAP_NOT_FOUND"), NOT_DEF("NOT_DEF"), AUTH_ERROR(
                "AUTH_ERROR");

        private final String status;

        LogStatus(String statusString) {
            status = statusString;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        LogFileStatus other = (LogFileStatus) obj;
        // Null-safe comparison: two null ids are equal.
        if (logFileId == null) {
            if (other.logFileId != null) {
                return false;
            }
        } else if (!logFileId.equals(other.logFileId)) {
            return false;
        }
        // Enum constants are singletons, so identity comparison is enough.
        if (status != other.status) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((logFileId == null) ? 0 : logFileId.hashCode());
        result = prime * result + ((status == null) ? 0 : status.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Requires a non-null status; unlike equals and hashCode, this line does not guard against
        // null.
        return "logFileId: " + logFileId + ", status: " + status.toString();
    }

}

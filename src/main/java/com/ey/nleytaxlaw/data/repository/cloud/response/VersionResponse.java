/*
 * Gson-mapped JSON object. Both dates go through the DateTime adapter that AppComponent registers,
 * and a null or missing date stays null.
 */
package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Validity period of one version of a part.
 */
public class VersionResponse {
    @SerializedName("id")
    private Long id = null;

    @SerializedName("validFrom")
    private DateTime validFrom = null;

    /**
     * Null when the key is absent; callers must check before comparing dates.
     */
    @SerializedName("validTo")
    private DateTime validTo = null;

    public Long getId() {
        return id;
    }

    public DateTime getValidFrom() {
        return validFrom;
    }

    public DateTime getValidTo() {
        return validTo;
    }
}

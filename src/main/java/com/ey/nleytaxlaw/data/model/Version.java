/*
 * Wraps a cloud VersionResponse as a serializable validity window, made of an id and Joda from/to
 * dates, and exposes both dates as day-month-year text for display. Both formatted getters go
 * through one shared static formatter.
 */
package com.ey.nleytaxlaw.data.model;

import com.ey.nleytaxlaw.data.repository.cloud.response.VersionResponse;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class Version implements Serializable {
    private Long id;
    private DateTime validFrom;
    private DateTime validTo;
    /**
     * Joda formatters are immutable and thread-safe, so one static instance serves every Version;
     * being static it is also left out of serialized state. The pattern prints a two-digit day, a
     * two-digit month and a four-digit year, joined by dashes.
     */
    private static final DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy");

    public Version(VersionResponse response){
        this.id = response.getId();
        this.validFrom = response.getValidFrom();
        this.validTo = response.getValidTo();
    }

    public final Long getId() {
        return id;
    }

    public final String getValidFromFormatted(){
        // Joda treats a null instant as the current time, so a missing date gives an empty string
        // rather than today's date.
        return this.validFrom != null ? dtf.print(this.validFrom) : "";
    }

    public final String getValidToFormatted(){
        // Uses the same null guard as getValidFromFormatted, for the same reason.
        return this.validTo != null ? dtf.print(this.validTo) : "";
    }

    public final void setId(Long id) {
        this.id = id;
    }


}

package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a filter. The search screen reads the types "domein", "type" and "jurisdictie".
 */
public class FilterTypeResponse {
    @SerializedName("id")
    private Long id = null;

    @SerializedName("type")
    private String type = null;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}

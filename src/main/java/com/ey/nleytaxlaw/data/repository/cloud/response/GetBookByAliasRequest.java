package com.ey.nleytaxlaw.data.repository.cloud.response;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the alias look-up. Not final: BookAliasRequest extends it and sets the alias.
 */
public class GetBookByAliasRequest {
    @SerializedName("alias")
    private String alias = null;

    public void setAlias(String alias) {
        this.alias = alias;
    }
}

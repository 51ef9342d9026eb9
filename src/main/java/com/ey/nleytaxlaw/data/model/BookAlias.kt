/*
 * Copies the IDs from a cloud BookAliasResponse into mutable fields at construction, but equality
 * and hashing compare only the response.
 */
package com.ey.nleytaxlaw.data.model

import com.ey.nleytaxlaw.data.repository.cloud.response.BookAliasResponse

data class BookAlias(val response : BookAliasResponse)
{
    var bookId : Long = 0
    var setId : Long = 0
    var relatedFilterId: Long = 0
    var tocId : Long = 0

    init {
        bookId = response.bookID
        setId = response.setID
        relatedFilterId = response.filterID
        // A null tocID leaves tocId at 0.
        if(response.tocID != null){
            tocId = response.tocID
        }
    }
}

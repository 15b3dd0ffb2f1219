package com.dorrorel.activity.ui.shortvideo.edit.record

data class FilterRecord (
    var filterName:String? = null,
    var filterCode:String? = null
){
    /**
     * Both fields go back to null, matching a new FilterRecord().
     */
    fun clear() {
        filterCode = null
        filterName = null
    }

    // Copies this record's values into the given record
    fun copy(record : FilterRecord) {
        record.filterName = this.filterName
        record.filterCode = this.filterCode
    }
}

/*
 * One saved draft, keyed by uuid, with updateTime setting its place in the list.
 */
package com.dalrivio.veeditor.edit.draft

data class DraftItem(var draftData: String,
                     var duration: Long,
                     var icon: String,
                     var createTime: Long,
                     var updateTime: Long,
                     var uuid:String)

/*
 * One page of comments, with counts and untyped next and previous fields.
 */
package com.lanrinia.android.kotlin.comment_module.comment.model

data class GetComment(
    val count: Int,
    val next: Any,
    val previous: Any,
    val results: List<Result>,
    val totalCount: Int
)

/*
 * Declares an empty class with no properties, so its instances carry no data.
 */
package com.lanrinia.android.kotlin.comment_module.data

class PostCommentResponseModel

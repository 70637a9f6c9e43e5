/*
 * Resolves a content URI to a file through the view model, returning its file or null.
 */
package com.galnobex.live.ui.room.viewmodels

import android.content.Context
import android.net.Uri

import java.io.File

internal suspend fun loadTempFile(
    viewModel: RoomViewModel,
    context: Context,
    uri: Uri
): File? = viewModel.getFileFromUri(context, uri)

/*
 * Holds drafts in a map keyed by uuid, loaded lazily from a JSON file in the external cache dir.
 * Every save or delete rewrites the whole file from that map. Reads come from memory, and drafts
 * hands out a sorted copy. flush uses Files.write on API 26 and above, and a FileOutputStream
 * fallback below that, which reports errors by toast.
 */
package com.dalrivio.veeditor.edit.draft

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.dalrivio.vebase.ToastUtils
import com.dalrivio.vebase.util.GsonUtil
import com.dalrivio.veeditor.edit.base.LifecycleViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardOpenOption
import java.util.HashMap

class DraftViewModel(application: Application) : LifecycleViewModel(application) {

    /**
     * The file is created empty if it is missing, so readText in loadDrafts always has a file to
     * read.
     */
    private val draftsFile: File by lazy {
        File(application.externalCacheDir, "DalriVio-drafts.txt").apply {
            if (!exists()) {
                createNewFile()
            }
        }
    }

    /**
     * The file is read only on first access, so later outside changes to it are not picked up.
     */
    private val cacheDrafts: HashMap<String, DraftItem> by lazy {
        loadDrafts()
    }

    val drafts: ArrayList<DraftItem>
        get() {
            // For example, updateTimes 5, 9 and 7 come out as 9, 7 and 5.
            return ArrayList(cacheDrafts.values.sortedByDescending { it.updateTime })
        }

    @Synchronized
    fun saveDraft(draft: DraftItem) {
        // A draft with an existing uuid replaces the stored one.
        cacheDrafts[draft.uuid] = draft
        flush()
    }

    @Synchronized
    fun deleteDraft(draftItem: DraftItem) {
        // Removing an unknown uuid changes nothing, but the file is still rewritten.
        cacheDrafts.remove(draftItem.uuid)
        flush()
    }

    fun getDraft(uuid: String?): DraftItem? {
        return cacheDrafts[uuid]
    }


    @Synchronized
    fun loadDrafts(): HashMap<String, DraftItem> {
        return let {
            // A new or empty file yields an empty map, and Gson is not called.
            val json = draftsFile.readText()
            if (TextUtils.isEmpty(json)) {
                HashMap()
            } else {
                // The TypeToken keeps the generic map type so Gson builds DraftItem values.
                GsonUtil.fromJson(json, object : TypeToken<HashMap<String, DraftItem>>() {}.type)
            }
        }
    }

    @Synchronized
    fun flush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val path: Path = draftsFile.toPath()
            // TRUNCATE_EXISTING drops the old content, so a shorter JSON leaves no stale trailing
            // bytes.
            Files.write(path, GsonUtil.toJson(cacheDrafts).toByteArray(), StandardOpenOption.TRUNCATE_EXISTING)
        } else {
            writeFileData()
        }
    }

    private fun writeFileData() {
        if (!draftsFile.exists()) {
            draftsFile.createNewFile()
        }
        var fos: FileOutputStream? = null
        try {
            // FileOutputStream(File) opens in overwrite mode and replaces the old content.
            fos = FileOutputStream(draftsFile)
            fos.write(GsonUtil.toJson(cacheDrafts).toByteArray())
        } catch (e: FileNotFoundException) {
            // Errors show a toast and are not rethrown, so the in-memory map stays as it is.
            ToastUtils.show("草稿文件不存在")
        } catch (e: IOException) {
            ToastUtils.show("草稿写入出错")
        } finally {
            fos?.apply {
                try {
                    close()
                } catch (e: IOException) {
                    ToastUtils.show("草稿文件关闭出错")
                }
            }
        }
    }

}

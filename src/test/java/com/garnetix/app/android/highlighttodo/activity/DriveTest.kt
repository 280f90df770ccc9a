/*
 * Runs backup and restore end to end, with the Drive requests going to a LocalDriveServer whose
 * root URL is put in the drive.root.url system property before each test. submit opens a
 * DialogHostActivity, enters the password 123456, presses the given button, optionally confirms
 * the ActionDialogFragment, and waits for the result message. backUp is submit for BackUpActivity.
 * The tests then check the server's files map, the entries inside the uploaded zip, and the
 * database rows after a restore.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.widget.EditText
import android.widget.TextView
import app.ui.handlers.DialogHostActivity
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.Todo
import dialog.ActionDialogFragment
import drive.LocalDriveServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.zip.ZipInputStream

/** Backup and restore through the real Drive client, pointed at the local Drive stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCredentialService::class, AccountTokenOnDevice::class])
class DriveTest {
    /**
     * lateinit: start must assign it before a test or stop touches it, otherwise access throws.
     */
    private lateinit var drive: LocalDriveServer

    @Before
    fun start() {
        Rows.reset()
        drive = LocalDriveServer.start()
        // rootUrl is only available once the server has started, so the property is set after
        // start.
        System.setProperty("drive.root.url", drive.rootUrl)
    }

    @After
    fun stop() {
        drive.stop()
        // Cleared so that tests run later in the same JVM don't inherit this URL.
        System.clearProperty("drive.root.url")
    }

    private fun submit(activity: Class<out DialogHostActivity>, button: Int, confirm: Boolean): DialogHostActivity {
        val a = Robolectric.buildActivity(activity).setup().get()
        // The same password the tests give to googleUser.
        a.findViewById<EditText>(R.id.et_pw).setText("123456")
        a.findViewById<android.view.View>(button).performClick()
        // The tests pass true when the server already holds a backup, where a confirmation dialog
        // comes first. With false, no dialog is looked for.
        if (confirm) {
            waitFor { a.supportFragmentManager.fragments.any { it is ActionDialogFragment } }
            a.supportFragmentManager.fragments.filterIsInstance<ActionDialogFragment>().single()
                .requireView().findViewById<TextView>(R.id.tv_ok_btn).performClick()
        }
        // Waits until the activity has a message, so callers read messageText only after the
        // backup or restore has finished.
        waitFor { a.message() != null }
        return a
    }

    private fun backUp(confirm: Boolean) = submit(BackUpActivity::class.java, R.id.btn_backup, confirm)

    /**
     * Collects entry names by calling nextEntry until it returns null; use closes the stream
     * afterwards.
     */
    private fun zipEntries(content: ByteArray) = ZipInputStream(content.inputStream()).use { z ->
        generateSequence { z.nextEntry?.name }.toList()
    }

    @Test
    fun backupUploadsTheZipToAppDataThenUpdatesItAndDeletesOtherFiles() {
        val user = googleUser("drive@example.com", "123456")
        Rows.todo("milk", listOf(20240110L))
        val a = backUp(confirm = false)
        assertEquals(a.getString(R.string.backup_success_msg), a.messageText())
        val first = drive.files.values.single()
        // The backup is named from the user's uid plus _backup.zip and sits in appDataFolder.
        assertEquals("${user.uid}_backup.zip" to listOf("appDataFolder"), first.name to first.parents)
        assertEquals(true, "event.db" in zipEntries(first.content))

        // A second file in appDataFolder, and emptying the first file's content, let the next
        // backup show two things. It rewrites the same file, because first remains with event.db
        // back in it. It removes the other file, because only first is left.
        drive.files["stray"] = LocalDriveServer.DriveFile("stray", "other.zip", listOf("appDataFolder"), "application/zip", "2024-01-01T00:00:00.000Z", "2024-01-01T00:00:00.000Z")
        first.content = ByteArray(0)
        val again = backUp(confirm = true)
        assertEquals(again.getString(R.string.backup_success_msg), again.messageText())
        assertEquals(first, drive.files.values.single())
        assertEquals(true, "event.db" in zipEntries(first.content))
    }

    @Test
    fun restoreBringsTheTodosOfTheBackupBack() {
        googleUser("restore@example.com", "123456")
        val restore = submit(RestoreActivity::class.java, R.id.btn_recovery, confirm = false)
        // With no backup on the server yet, restore reports the not-found message.
        assertEquals(restore.getString(R.string.back_up_file_not_found_msg), restore.messageText())

        val id = Rows.todo("milk", listOf(20240110L))
        backUp(confirm = false)
        // Deleting the to-day row (one row removed) makes its return after the restore observable.
        assertEquals(1, runBlocking { Rows.dao.deleteTodo(Todo(id, "milk", "#FF8800", 0)) })
        val a = submit(RestoreActivity::class.java, R.id.btn_recovery, confirm = true)
        assertEquals(a.getString(R.string.restore_success_msg), a.messageText())
        a.answerMessage()
        // Once the message is answered, EventDB.instance must be null; the following Rows.dao call
        // then finds milk again.
        assertNull(EventDB.instance)
        assertEquals(listOf("milk"), runBlocking { Rows.dao.getTodosWithSubs(longArrayOf(id)).keys.map { it.name } })
    }
}

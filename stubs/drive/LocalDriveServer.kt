// Stand-in for Google Drive (the Drive v3 REST server), which can't be reached here. A small HTTP server on this
// machine's loopback that keeps its files in memory and answers the Drive v3 calls the app makes through the real
// client (google-api-services-drive): files.list (spaces, fields, pageToken), files.create and files.update with a
// resumable media upload, files.delete, and files.get with alt=media. The app reaches it when the system property
// drive.root.url holds its rootUrl. Requests without a bearer token are refused with 401, as Drive does.
package drive

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves Drive v3 calls from an in-memory map: start() binds a free loopback port and hands each
 * exchange to handle(), which checks the bearer header and then routes to listing, the two steps
 * of a resumable upload (a session kept in uploads, then content chunks until the last byte), a
 * media download, a metadata get or a delete.
 */
class LocalDriveServer private constructor(private val server: HttpServer) {
    class DriveFile(val id: String, var name: String, val parents: List<String>, var mimeType: String,
                    val createdTime: String, var modifiedTime: String, var content: ByteArray = ByteArray(0))

    private class Upload(val fileId: String?, val metadata: Map<*, *>, val type: String, val body: java.io.ByteArrayOutputStream = java.io.ByteArrayOutputStream())

    /** The stored files by id, in the order they were created. */
    val files: MutableMap<String, DriveFile> = java.util.Collections.synchronizedMap(LinkedHashMap())
    private val uploads = ConcurrentHashMap<String, Upload>()
    private val gson = Gson()

    val rootUrl = "http://${InetAddress.getLoopbackAddress().hostName}:${server.address.port}/"

    fun stop() = server.stop(0)

    private fun handle(x: HttpExchange) {
        val method = x.requestHeaders.getFirst("X-HTTP-Method-Override") ?: x.requestMethod
        val path = x.requestURI.path
        val query = (x.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val gzip = x.requestHeaders.getFirst("Content-Encoding") == "gzip"
        val body = (if (gzip) java.util.zip.GZIPInputStream(x.requestBody) else x.requestBody).readBytes()
        // Any token after "Bearer " is accepted here, while Drive checks the token and answers 401
        // to one that is not valid.
        if (x.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true) return error(x, 401, "Login Required.")
        val id = path.substringAfter("/files/", "").ifEmpty { null }
        when {
            path == "/drive/v3/files" && method == "GET" -> list(x, query)
            path.startsWith("/upload/drive/v3/files") && query["upload_id"] != null -> uploadContent(x, query["upload_id"]!!, body)
            // Only a resumable upload opens a session here; a multipart or media upload, which
            // Drive accepts, falls through to the 404 or 405 below.
            path.startsWith("/upload/drive/v3/files") && query["uploadType"] == "resumable" && method in listOf("POST", "PATCH") -> {
                if (id != null && id !in files) return error(x, 404, "File not found: $id.")
                val metadata = if (body.isEmpty()) emptyMap<Any, Any>() else gson.fromJson(String(body), Map::class.java)
                val uploadId = UUID.randomUUID().toString()
                uploads[uploadId] = Upload(id, metadata, x.requestHeaders.getFirst("X-Upload-Content-Type") ?: "application/octet-stream")
                x.responseHeaders.add("Location", "$rootUrl${path.substring(1)}?uploadType=resumable&upload_id=$uploadId")
                send(x, 200, "")
            }
            id == null -> error(x, 404, "Not Found")
            files[id] == null -> error(x, 404, "File not found: $id.")
            method == "DELETE" -> { files.remove(id); x.sendResponseHeaders(204, -1); x.close() }
            method == "GET" && query["alt"] == "media" -> {
                val content = files[id]!!.content
                x.responseHeaders.add("Content-Type", files[id]!!.mimeType)
                x.sendResponseHeaders(200, content.size.toLong().takeIf { it > 0 } ?: -1)
                x.responseBody.use { it.write(content) }
            }
            method == "GET" -> send(x, 200, gson.toJson(fileJson(files[id]!!, query["fields"])))
            else -> error(x, 405, "Method not allowed")
        }
    }

    /** Files in the requested space (appDataFolder: the files whose parent it is), a page at a time. */
    private fun list(x: HttpExchange, query: Map<String, String>) {
        // The q search parameter is ignored here, unlike in Drive, so every file of the space is
        // listed.
        val inAppData = (query["spaces"] ?: "drive").split(",").contains("appDataFolder")
        val all = synchronized(files) { files.values.filter { ("appDataFolder" in it.parents) == inAppData } }
        val start = query["pageToken"]?.toInt() ?: 0
        val size = query["pageSize"]?.toInt() ?: 100
        val page = all.drop(start).take(size)
        val next = if (start + size < all.size) (start + size).toString() else null
        val fields = query["fields"]
        val fileFields = fields?.let { Regex("files(\\(([^)]*)\\))?").find(it)?.let { m -> m.groupValues[2] } }
        val answer = LinkedHashMap<String, Any>()
        if (fields == null || "kind" in fields.split(",").map { it.trim() }) answer["kind"] = "drive#fileList"
        if (next != null && (fields == null || "nextPageToken" in fields)) answer["nextPageToken"] = next
        if (fields == null || fileFields != null) answer["files"] = page.map { fileJson(it, fileFields?.ifEmpty { "*" }) }
        send(x, 200, gson.toJson(answer))
    }

    /** One chunk of a resumable upload (Content-Range bytes a-b/total): 308 until the last byte, then the file. */
    private fun uploadContent(x: HttpExchange, uploadId: String, chunk: ByteArray) {
        val upload = uploads[uploadId] ?: return error(x, 404, "No such upload session.")
        upload.body.write(chunk)
        val total = x.requestHeaders.getFirst("Content-Range")?.substringAfter("/")?.toLongOrNull()
        if (total != null && upload.body.size() < total) {
            x.responseHeaders.add("Range", "bytes=0-${upload.body.size() - 1}")
            return send(x, 308, "")
        }
        uploads.remove(uploadId)
        val now = now()
        val file = upload.fileId?.let { files[it] }?.apply { modifiedTime = now }
            ?: DriveFile(UUID.randomUUID().toString().replace("-", ""), upload.metadata["name"] as? String ?: "Untitled",
                (upload.metadata["parents"] as? List<*>)?.map { it.toString() } ?: listOf("root"),
                upload.metadata["mimeType"] as? String ?: upload.type, now, now).also { files[it.id] = it }
        (upload.metadata["name"] as? String)?.let { file.name = it }
        file.content = upload.body.toByteArray()
        // The fields query is ignored here, so the reply carries only the default fields even
        // where Drive would return the ones asked for.
        send(x, 200, gson.toJson(fileJson(file, null)))
    }

    /** The file's resource with the fields asked for (Drive's default: kind, id, name, mimeType). */
    private fun fileJson(f: DriveFile, fields: String?): Map<String, Any> {
        val all = linkedMapOf("kind" to "drive#file", "id" to f.id, "name" to f.name, "mimeType" to f.mimeType,
            "parents" to f.parents, "createdTime" to f.createdTime, "modifiedTime" to f.modifiedTime, "size" to f.content.size.toString())
        val wanted = if (fields == "*") all.keys else (fields ?: "kind,id,name,mimeType").split(",").map { it.trim() }
        return all.filterKeys { it in wanted }
    }

    private fun error(x: HttpExchange, code: Int, message: String) =
        send(x, code, gson.toJson(mapOf("error" to mapOf("code" to code, "message" to message,
            "errors" to listOf(mapOf("message" to message, "domain" to "global"))))))

    private fun send(x: HttpExchange, code: Int, json: String) {
        val bytes = json.toByteArray()
        if (bytes.isNotEmpty()) x.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        x.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        x.responseBody.use { it.write(bytes) }
    }

    private fun now() = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

    companion object {
        /** Starts a server on a free port of the loopback interface. */
        fun start(): LocalDriveServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val drive = LocalDriveServer(http)
            http.createContext("/") { x -> try { drive.handle(x) } finally { x.close() } }
            http.start()
            return drive
        }
    }
}

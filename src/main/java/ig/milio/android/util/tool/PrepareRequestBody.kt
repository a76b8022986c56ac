/*
 * Supplies an OkHttp request body that streams a file in 2048-byte chunks and reports upload
 * progress to UploadCallbacks on the main thread. Constructing it fires uploadStart. writeTo then
 * copies the file to the sink and posts one ProgressUpdater per chunk. Each updater turns the
 * running byte total into a percentage and reports it through onProgressUpdate, or onFinish at
 * 100, along with onProgressUpload for that chunk's size.
 */
package ig.milio.android.util.tool

import android.os.Handler
import android.os.Looper

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class PrepareRequestBody(private val mFile: File, private val mListener: UploadCallbacks?) : RequestBody() {

    /**
     * Last percentage reported; read and changed only inside updaters, which all run on the main
     * thread.
     */
    private var currentProgress = 0
    private var currentByteUploaded: Long = 0

    init {
        // Fires during construction, before any bytes are written.
        mListener?.uploadStart()
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("multipart/form-data")
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        // Reporting the file size lets OkHttp send a known content length.
        return mFile.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileLength = mFile.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val `in` = FileInputStream(mFile)


        try {
            var uploaded: Long = 0
            val handler = Handler(Looper.getMainLooper())
            var read: Int

            do {
                read = `in`.read(buffer)
                if (read == -1) {
                    break
                }
                uploaded += read.toLong()
                sink.write(buffer, 0, read)

                // The totals are captured per chunk, so each runnable reports the state at the
                // moment it was posted.
                handler.post(ProgressUpdater(uploaded, read.toLong(), fileLength))

                // update progress on UI thread
            } while (read != -1)
        } finally {
            `in`.close()
        }

    }

    private inner class ProgressUpdater(private val mUploaded: Long, private val byteUploaded: Long, private val mTotal: Long) : Runnable {

        override fun run() {
            // For example, 4096 of 10000 bytes gives (100 * 4096) / 10000 = 40 with integer
            // division.
            val i = (100 * mUploaded / mTotal).toInt()
            if (i > currentProgress) { // update progress
                try {
                    if (i == 100) {
                        mListener?.onFinish()
                    } else {
                        mListener?.onProgressUpdate(i)
                    }
                } catch (ae: ArithmeticException) {
                    mListener?.onError()
                    ae.printStackTrace()
                }

                currentProgress++
            }
            // Runs for every chunk and passes that chunk's byte count, not the running total.
            mListener?.onProgressUpload(byteUploaded)
        }
    }

    /**
     * Every callback has an empty default body, so implementers override only the ones they need.
     */
    interface UploadCallbacks {
        fun uploadStart(){}
        fun onProgressUpdate(percentage: Int){}
        fun onProgressUpload(byteUploaded: Long){}
        fun onError(){}
        fun onFinish(){}
    }

    companion object {
        private val DEFAULT_BUFFER_SIZE = 2048
    }
}

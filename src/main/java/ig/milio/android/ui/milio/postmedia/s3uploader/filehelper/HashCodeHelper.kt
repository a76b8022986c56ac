package ig.milio.android.ui.milio.postmedia.s3uploader.filehelper

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object HashCodeHelper {

    /**
     * Returns null for a missing file; a fresh digest per call keeps hashes independent.
     */
    private fun getFileChecksum(digest: MessageDigest, file: File): String? {
        if(!file.exists()){
            return null
        }
        //Get file input stream for reading the file content
        val fis = FileInputStream(file)

        //Create byte array to read data in chunks
        val byteArray = ByteArray(1024)
        var bytesCount = 0

        //Read file data and update in message digest
        while (fis.read(byteArray).also { bytesCount = it } != -1) {
            digest.update(byteArray, 0, bytesCount)
        }; //close the stream; We don't need it now.
        fis.close()

        //Get the hash's bytes
        val bytes = digest.digest()

        //Convert it to hexadecimal format
        val sb = StringBuilder()
        for (i in bytes.indices) {
            // Adding 0x100 forces three hex digits, and dropping the first keeps a leading zero:
            // 0x0A gives "10a", then "0a". SHA-256 yields 64 characters.
            sb.append(((bytes[i].toInt() and 0xFF) + 0x100).toString(16).substring(1))
        }

        //return complete hash
        return sb.toString()
    }

    fun getHashFile(file : File): String? {
        return getFileChecksum(MessageDigest.getInstance("SHA-256"), file)
    }
}

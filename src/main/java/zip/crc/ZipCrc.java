/*
 * Computes a CRC32 over a ZIP file's central directory. readCentralDirectory finds the End Of
 * Central Directory record near the file's end and reads the directory's size and offset, and
 * computeCrc then seeks to that offset and checksums that many bytes. computeZipCrc opens and
 * closes the file around both steps and rethrows any failure unchecked.
 */
package zip.crc;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrc {

    static class CentralDirectory {

        long size;

        long offset;

    }

    static long computeZipCrc(File file) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                CentralDirectory centralDirectory = readCentralDirectory(raf);
                return computeCrc(raf, centralDirectory);
            } finally {
                raf.close();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    static long computeCrc(RandomAccessFile raf, final CentralDirectory centralDirectory) throws IOException {
        CRC32 crc = new CRC32();
        long streamLength = centralDirectory.size;
        raf.seek(centralDirectory.offset);
        // Reads at most 16 KiB at a time, so a 40000-byte directory is read as 16384, 16384 and
        // 7232 bytes. Reading stops early at end of file, and a size of 0 gives the CRC of no
        // bytes.
        int readChunk = (int) Math.min(16 * 1024, streamLength);
        final byte[] buffer = new byte[16 * 1024];
        while (true) {
            int bytesRead = raf.read(buffer, 0, readChunk);
            if (bytesRead != -1) {
                crc.update(buffer, 0, bytesRead);
                streamLength -= bytesRead;
                if (streamLength != 0) {
                    readChunk = (int) Math.min(16 * 1024, streamLength);
                    continue;
                }
            }
            break;
        }
        return crc.getValue();
    }

    static CentralDirectory readCentralDirectory(RandomAccessFile raf) throws IOException {
        // Scan backwards from the end of the file for the ZIP
        // "End Of Central Directory" signature.
        long footerStart = raf.length() - 22;

        // The record is at least 22 bytes long, so a shorter file cannot contain it.
        if (footerStart < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // The record's trailing comment can be up to 65535 bytes long, so the scan reaches back
        // that far. For a 100-byte file it checks offsets 78 down to 0.
        long baseFooterStart = footerStart - 65536;
        if (baseFooterStart < 0) {
            baseFooterStart = 0;
        }

        // readInt is big-endian while ZIP fields are little-endian, so the signature is
        // byte-reversed for the comparison; the size and offset below are reversed the same way
        // and masked to unsigned values.
        final int END_FILE_ENTRY_SIGN = Integer.reverseBytes(0x06054b50);

        boolean found = false;
        do {
            raf.seek(footerStart);
            if (raf.readInt() == END_FILE_ENTRY_SIGN) {
                found = true;
                break;
            }
            footerStart--;
        } while (footerStart >= baseFooterStart);

        if (!found) {
            throw new ZipException("End Of Central Directory signature not found");
        }

        raf.skipBytes(2); /* diskNumber */
        raf.skipBytes(2); /* diskWithCentralDir */
        raf.skipBytes(2); /* numEntriesOnDisk */
        raf.skipBytes(2); /* numEntries */
        CentralDirectory dir = new CentralDirectory();
        dir.size = ((long) Integer.reverseBytes(raf.readInt())) & 0xFFFFFFFFL;
        dir.offset = ((long) Integer.reverseBytes(raf.readInt())) & 0xFFFFFFFFL;
        return dir;
    }
    
    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // Type erasure makes this cast unchecked at run time, so checked exceptions such as
        // IOException leave computeZipCrc without being wrapped.
        throw (T) throwable;
    }

}

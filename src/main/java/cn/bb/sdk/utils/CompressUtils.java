/*
 * Packs files into a zip archive and gzips byte arrays in memory, reporting IO failures through
 * ErrorReporter instead of throwing.
 */
package cn.bb.sdk.utils;

import cn.bb.sdk.core.log.ErrorReporter;
import cn.bb.sdk.crash.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CompressUtils {
    /**
     * 压缩成ZIP 方法
     *
     * @param srcFiles 需要压缩的文件列表
     * @param zipFile 压缩文件路径
     */
    public static void zipFiles(File[] srcFiles, String zipFile) {
        zipFilesInternal(srcFiles, zipFile, -1);
    }

    private static void zipFilesInternal(File[] srcFiles, String zipFile, int level) {
        // 创建Zip包
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));

            // 将需要压缩的文件打包
            byte data[] = new byte[4096];
            // The whole loop sits in one try, so the first failing file ends the archive there and
            // the zip is closed with only the entries written so far.
            for (int i = 0; i < srcFiles.length; i++) {
                FileInputStream fi = new FileInputStream(srcFiles[i]);
                origin = new BufferedInputStream(fi, 4096);
                String name = srcFiles[i].getAbsolutePath();
                // The entry name keeps only the part after the last "/", e.g. "/data/logs/a.txt"
                // becomes "a.txt"; two sources with the same file name collide and putNextEntry
                // throws a ZipException.
                ZipEntry entry =
                        new ZipEntry(name.substring(name.lastIndexOf("/") + 1, name.length()));
                out.putNextEntry(entry);
                int count;
                // Copies in 4096-byte chunks until read returns -1 at end of file.
                while ((count = origin.read(data, 0, 4096)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
        } catch (Exception e) {
            ErrorReporter.printStackTrace(e);
        } finally {
            IoUtils.closeQuietly(origin);
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Returns null for null input or on IOException, otherwise the complete gzip stream.
     */
    public static byte[] gzipCompress(byte[] data) {
        byte[] compressedData = null;
        if (null != data) {
            try (ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(data.length)) {
                // Closing the gzip stream at the end of this inner block writes its trailer, so
                // toByteArray must come after it or the output would be cut short.
                try (GZIPOutputStream gzipOutput = new GZIPOutputStream(byteOutput)) {
                    gzipOutput.write(data);
                    gzipOutput.flush();
                }
                byteOutput.flush();
                compressedData = byteOutput.toByteArray();
            } catch (IOException e) {
                ErrorReporter.printStackTrace(e);
            }
        }
        return compressedData;
    }
}
